/*
 * Reads device and app identity. The device id, push alias and device token all return the same
 * ANDROID_ID. Model and OS version come from Build. Version name and code come from this package's
 * PackageInfo, with "" and 0 when the lookup fails.
 */
package dranonor.travel.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备和应用版本信息
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 设备标识 (ANDROID_ID)
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // ANDROID_ID from secure settings.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 推送使用的别名, 即设备标识
     */
    public static String getAliasId(Context context) {
        // Same value as getDeviceId.
        return getDeviceId(context);
    }

    /**
     * 登录时上报的设备 token, 即设备标识
     */
    public static String getDeviceToken(Context context) {
        // Same value as getDeviceId.
        return getDeviceId(context);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // "" when the package info cannot be read.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Null tells both version getters to return their defaults.
            return null;
        }
    }
}
