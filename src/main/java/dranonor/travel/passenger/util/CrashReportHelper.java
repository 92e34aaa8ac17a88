package dranonor.travel.passenger.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import dranonor.travel.utils.Logger;

/**
 * Crash reporting. The crash-report SDK is not part of this build, so init installs a local
 * handler that logs an uncaught exception with its stack trace and then passes it on to the
 * handler that was there before (which ends the process as usual). The SDK's app id, upgrade icon
 * and upgrade activity are taken and have no use without the SDK.
 */
public final class CrashReportHelper {

    private static final String TAG = "CrashReport";

    private static boolean installed;

    private CrashReportHelper() {
    }

    public static synchronized void init(Context context, String appId, int iconRes,
                                         Class<? extends Activity> upgradeActivity) {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Logger.e(TAG, "uncaught exception in " + thread.getName() + ": " + Log.getStackTraceString(throwable));
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
