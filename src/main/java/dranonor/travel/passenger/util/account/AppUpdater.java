/*
 * Downloads an APK over HTTP into the app's external downloads folder, shows progress in a custom
 * notification, and on success checks the file's package name and signatures against the installed
 * app before offering and starting installation. One shared instance holds the context, expected
 * byte length, notification objects and target path. startDownload must set these before the
 * AsyncTask callbacks read them. The task builds the notification first and streams bytes in the
 * background while publishing throttled progress. Then, on the main thread, it either deletes the
 * file and reports failure, deletes it silently on a signature mismatch, or shows the install
 * notification and opens the installer.
 */
package dranonor.travel.passenger.util.account;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import dranonor.travel.passenger.R;

public final class AppUpdater {

    public static final int HTTP_OK_CODE = 200;
    private static final String KEYSTORE_TYPE = "PKCS12";
    public static final String CERT_FILE_NAME = "client.p12";
    public static final String CERT_PASSWORD = "YOUR_CERT_PASSWORD";
    /**
     * Eager singleton: every caller shares one set of fields, so another startDownload replaces
     * the context, length and path that a running task reads.
     */
    private static AppUpdater INSTANCE = new AppUpdater();

    private Context context;
    private int totalLength;

    private RemoteViews notificationView;
    private Notification notification;
    private NotificationManager notificationManager;
    /**
     * Set by each startDownload; the download, signature check, install intent and install
     * notification all read this same path.
     */
    private static String apkPath = null;
    /**
     * Captured when the singleton is created; finishDownload restores it as the process-wide
     * default HTTPS socket factory.
     */
    private SSLSocketFactory sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    private AppUpdater() {
    }

    public static AppUpdater getInstance() {
        return INSTANCE;
    }

    /**
     * totalLength is the expected size in bytes and is used as the divisor for every percentage,
     * so it must be non-zero. The file name is fixed, so each download overwrites the previous
     * APK.
     */
    public void startDownload(Context context, int totalLength, final String url) {
        this.context = context;
        this.totalLength = totalLength;
        apkPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/passenger.apk";
        new DownloadTask().execute(url);
    }

    private class DownloadTask extends AsyncTask<String, Integer, String> {
        /** 在后台执行此方法 **/
        @Override
        protected String doInBackground(String... params) {
            return downloadFile(params);
        }

        /** 结束时执行 **/
        @Override
        protected void onPostExecute(String result) {
            finishDownload(result);
        }

        /** 更新文件下载进度 **/
        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgressUi(values);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the notification manager, view and
            // notification exist before any progress or completion update touches them.
            initNotification();
        }

        /** 文件下载开始 **/
        protected String downloadFile(String... params) {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(25000);
                connection.setReadTimeout(25000);
                // Any status other than 200 skips the body and reaches the final return null,
                // which finishDownload treats as a failure.
                if (connection.getResponseCode() == HTTP_OK_CODE) {
                    inputStream = connection.getInputStream();

                    int len;
                    //已发布的进度次数
                    int percent = 0;
                    byte[] buff = new byte[1024];
                    File createTempFile;
                    createTempFile = new File(apkPath);

                    // Only the parent folders are created; FileOutputStream then creates the file
                    // or truncates an existing one.
                    if (!createTempFile.exists()) {
                        createTempFile.getParentFile().mkdirs();
                    }

                    fileOutputStream = new FileOutputStream(apkPath);
                    //已下载总长度
                    int totalByteLength = 0;
                    while (-1 != (len = inputStream.read(buff))) {
                        totalByteLength += len;
                        fileOutputStream.write(buff, 0, len);
                        // Progress is published on the first read and then each time the
                        // percentage reaches the next multiple of 8. For example, with totalLength
                        // 10000 and 1024-byte reads: read one gives 10 >= 0 (publish), read two
                        // gives 20 >= 8, read three gives 30 >= 16. At most one publish happens
                        // per read.
                        int tmp = (int) ((long) totalByteLength * 100 / totalLength);
                        if (tmp >= (percent * 8)) {
                            percent++;
                            publishProgress(totalByteLength);
                        }
                    }
                    // Marks the notification complete before returning the path; install or
                    // deletion follows in onPostExecute.
                    showDownloadComplete();
                    return apkPath;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (null != inputStream)
                        inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (null != fileOutputStream)
                        fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached on a non-200 status or on a caught exception; the null result sends
            // finishDownload down its delete-and-report-failure branch.
            return null;
        }

        /** 文件下载中，更新进度条 **/
        protected void updateProgressUi(Integer... values) {
            AppUpdater.this.updateProgress(values[0]);
        }

        /** 文件下载结束，自动安装 **/
        protected void finishDownload(String result) {
            // Restores the default socket factory on every outcome, before any early return below.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
            File apkFile = new File(apkPath);
            if (result == null) {
                apkFile.delete();
                showDownloadFailed();
                return;
            }
            // On a mismatch the file is removed without a new notification, so the notification
            // keeps its last state.
            if (!hasSameSignature(apkFile)) {
                apkFile.delete();
                return;
            }
            showInstallNotification();
            installApk();
        }
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean hasSameSignature(File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            // Reads package metadata straight from the downloaded archive; null means the file
            // could not be parsed as a package.
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !context.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null) {
                return false;
            }
            // Compares as sets, so signature order and duplicates do not matter; both apps must
            // carry exactly the same distinct signatures.
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 调用下载好的程序安装包进行安装
     */
    private void installApk() {
        File appFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // On API 24 and above a content URI from FileProvider is used, and its authority (the
        // package name) must match a provider declared for the app. Older versions pass a plain
        // file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            data = FileProvider.getUriForFile(context, context.getPackageName(), appFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            data = Uri.fromFile(appFile);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 显示下载完成通知
     */
    private void showDownloadComplete() {
        notificationView.setProgressBar(R.id.progressBar1, 100, 100, false);
        notificationView.setTextViewText(R.id.textView1, 100 + "%");
        notificationView.setTextViewText(R.id.textView2, "已完成下载");
        // Each notify call uses the same id, so it replaces the single download notification
        // rather than adding another.
        notificationManager.notify(123456, notification);
    }

    /**
     * 显示下载失败通知
     */
    private void showDownloadFailed() {
        notificationView.setTextViewText(R.id.textView2, "下载失败");
        // Auto-cancel replaces the ongoing flag, so the user can now dismiss the failure
        // notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(123456, notification);
    }

    /**
     * 更新下载进度通知
     */
    private void updateProgress(int progress) {
        int tmp = (int) ((long) progress * 100 / totalLength);
        // The bar's maximum is the byte total, while the label is a percentage capped at 100 in
        // case more bytes arrive than expected. For example, 500 of 2000 bytes shows 25%.
        notificationView.setProgressBar(R.id.progressBar1, totalLength, progress, false);
        notificationView.setTextViewText(R.id.textView1, (tmp < 100 ? tmp : 100) + "%");
        notificationView.setTextViewText(R.id.textView2, "正在下载最新版本");
        notificationManager.notify(123456, notification);
    }

    /**
     * 下载完成时更新通知，点击通知可安装
     */
    private void showInstallNotification() {
        File file = new File(apkPath);

        // Unlike installApk, this always builds a FileProvider URI regardless of API level.
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setDataAndType(fileUri, "application/vnd.android.package-archive");
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, it, 0);
        notification.contentIntent = contentIntent;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Tapping the notification reopens the installer for the saved file and then dismisses it.
        notificationManager.notify(123456, notification);
    }

    /**
     * 初始化通知
     */
    private void initNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        notification = new NotificationCompat.Builder(context, "notify_")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("下载新版本")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setContent(notificationView).build();
        // Marks the notification as ongoing until showDownloadFailed or showInstallNotification
        // replaces the flags with auto-cancel.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must equal the "notify_" id given to the builder. On Android O and
            // later the channel's null sound governs, so the builder's default sound does not play
            // there.
            NotificationChannel mChannel = new NotificationChannel("notify_", "通知", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(123456, notification);
    }
}
