/*
 * Fills AppConfig's name and version from this package's installed info; meant to run once at
 * startup.
 */
package dranonor.travel.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import dranonor.travel.base.AppConfig;

/**
 * 启动时从安装包读取应用名称和版本号, 填入 AppConfig
 */
public class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Application application) {
        // The label the manifest gives the application.
        AppConfig.name = application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // If the package lookup fails, the stack trace is printed and version keeps its
            // previous value.
            AppConfig.version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
