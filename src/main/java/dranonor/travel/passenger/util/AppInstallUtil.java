/*
 * Checks by package name whether the Alipay or WeChat app is on the device. The differently cased
 * variants forward to the same two checks.
 */
package dranonor.travel.passenger.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the payment apps are installed.
 */
public final class AppInstallUtil {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private AppInstallUtil() {
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, ALIPAY_PACKAGE);
    }

    /** as isAlipayInstalled */
    public static boolean isAliPayInstalled(Context context) {
        return isAlipayInstalled(context);
    }

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    /** as isWechatInstalled */
    public static boolean isWeChatInstalled(Context context) {
        return isWechatInstalled(context);
    }

    /**
     * Asks the PackageManager for the package's info with no flags. Getting an answer means
     * installed. NameNotFoundException means not installed, and nothing else from the answer is
     * read.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
