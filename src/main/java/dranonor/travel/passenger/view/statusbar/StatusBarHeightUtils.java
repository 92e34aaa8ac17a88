/*
 * Reads the system status bar height in pixels from the platform "status_bar_height" dimension,
 * with a 25dp fallback when it cannot be read. One method looks it up on every call; the other
 * keeps the result in a static field shared by all callers.
 */
package dranonor.travel.passenger.view.statusbar;

import android.content.Context;

import dranonor.travel.utils.ScreenUtils;

public class StatusBarHeightUtils {

    public static int cachedStatusBarHeight = 0;

    /**
     * 获取状态栏的高度
     */
    public static int getStatusHeight(Context context) {
        int statusHeight = 0;
        try {
            // getIdentifier gives 0 for an unknown name, and getDimensionPixelSize then throws;
            // the empty catch absorbs that and leaves 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
        }
        // 获取不到时使用默认高度
        if (statusHeight == 0) {
            statusHeight = ScreenUtils.dp2px(context, 25.0F);
        }
        return statusHeight;
    }

    public static int getCachedStatusBarHeight(Context context) {
        // Zero also means "not yet computed", so the lookup repeats only while the stored value is
        // still zero.
        if (cachedStatusBarHeight == 0) { // 第一次获取才发起解析查询
            try {
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                cachedStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
            }

            if (cachedStatusBarHeight == 0) {
                cachedStatusBarHeight = ScreenUtils.dp2px(context, 25.0F);
            }
        }
        return cachedStatusBarHeight;
    }
}
