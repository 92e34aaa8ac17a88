/*
 * Starts the app's third-party SDKs from one init call: crash reporting through CrashReportHelper,
 * then JPush push messaging, then Sensors Data analytics. The class is a lazily created singleton,
 * and init takes the Context each SDK needs.
 */
package dranonor.travel.passenger.common;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.util.CrashReportHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 用于初始化第三方库的工具
 */

public class SdkInitializer {
    private static SdkInitializer instance;

    private SdkInitializer() {
    }

    /**
     * Checks again inside the lock, so two threads that both see null on the first check do not
     * both create an instance.
     */
    public static SdkInitializer getInstance() {
        if (instance == null) {
            synchronized (SdkInitializer.class) {
                if (instance == null) {
                    instance = new SdkInitializer();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        initBugly(context);
        initJPush(context);
        initSensorsData(context);
    }

    private void initBugly(Context context) {
        // The crash-reporting key comes from the app_config_bugly_key string resource. The
        // launcher icon and MainActivity are passed along to the helper.
        CrashReportHelper.init(context, context.getResources().getString(R.string.app_config_bugly_key),
                R.mipmap.ic_launcher, MainActivity.class);
    }

    private void initJPush(Context context) {
        JPushInterface.init(context);     		// 初始化 JPush
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
    }

    private void initSensorsData(Context context) {
        SAConfigOptions saConfigOptions = new SAConfigOptions("https://analytics.example/sa?project=demo");
        saConfigOptions.setAutoTrackEventType(15)
                .enableLog(true);
        // The options are set before startWithConfigOptions because the SDK reads them at start.
        // Super properties can only be registered afterwards, through sharedInstance.
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
        // The AppName super property is attached by the SDK to each event it records from here on.
        // A JSON error is only printed.
        try {
            JSONObject properties = new JSONObject();
            properties.put("AppName", AppInfoUtils.getAppName(context));
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
