/*
 * Deletes apk files from the app's external Downloads folder whose modification time is earlier
 * than the app's last install or update time.
 */
package dranonor.travel.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * 删除以前下载的安装包: 下载目录中早于当前版本安装时间的 apk 文件都已安装过
 */
public class ApkCleaner {

    private ApkCleaner() {
    }

    public static void clean(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // No external storage or no folder: nothing to clean.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        long installTime;
        try {
            // lastUpdateTime is when this package was last installed or updated.
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // listFiles returns null on an I/O error.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only names ending in .apk that are older than that time; the result of delete is not
            // checked.
            if (file.getName().endsWith(".apk") && file.lastModified() < installTime) {
                file.delete();
            }
        }
    }
}
