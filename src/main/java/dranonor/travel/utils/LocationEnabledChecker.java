/*
 * Checks whether the app holds either location permission and opens the screens to change it: the
 * app's details page for permissions, or the system location settings.
 */
package dranonor.travel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * 检查应用能否定位 (是否授予了定位权限), 并打开相应的设置页
 */
public class LocationEnabledChecker {

    private LocationEnabledChecker() {
    }

    /**
     * 没有定位权限时为 true
     */
    public static boolean isLocationDisabled(Context context) {
        // True only when neither fine nor coarse location is granted; either one is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 需要提示开启定位权限时为 true
     */
    public static boolean checkLocation(Context context) {
        // Same result as isLocationDisabled.
        return isLocationDisabled(context);
    }

    /**
     * 打开本应用的详情页, 在其中授予权限
     */
    public static void openAppSettings(Activity activity) {
        // A package: URI opens the details page of this app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * 打开系统的定位设置
     */
    public static void openLocationSettings(Activity activity) {
        // The device-wide location switch, apart from the app's own permission.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
