/*
 * Saves app events as database rows, writes the last two days of rows to a timestamped text file,
 * and uploads that file through PassengerApi. fetchUploadStatus asks the server whether uploading
 * is on and keeps the answer in a static flag. It then calls uploadLogData2, which exports on an
 * Rx chain and hands the export time to uploadLogFile. That export time is the shared key: it
 * names the file, and after a successful upload it bounds which rows are deleted. Export and
 * upload each keep their own Subscription, which is released when that chain ends.
 */
package dranonor.travel.passenger.data.logupload;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.base.BaseApplication;
import dranonor.travel.network.RetrofitUtil;
import dranonor.travel.network.entity.LogRecordEntity;
import dranonor.travel.passenger.api.PassengerApi;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.entity.UploadLogEntity;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.NetworkUtils;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.file.FileUtils;

import okhttp3.MultipartBody;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;

@Singleton
public class LogUploadPresenter implements LogUploadContract{
    /**
     * Static, so every instance shares it; it stays false until applyUploadStatus sees a status of
     * 1, and uploadLogData2 returns at once while it is false.
     */
    private static boolean uploadEnabled = false;
    /**
     * Built once at class load from BaseApplication.context, so that context must be set before this
     * class is first used.
     */
    private static final String logDirectory = BaseApplication.context.getExternalFilesDir(null).getAbsolutePath() +
            File.separator + "log" + File.separator;
    /**
     * Computed once at class load: 48 * 60 * 60 * 1000 = 172,800,000 ms before that moment.
     */
    private static final long cutoffTime = System.currentTimeMillis() - 48 * 60 * 60 * 1000L;

    @Inject
    AppUtils prefs;

    private PassengerApi passengerApi;
    private Subscription uploadSubscription;
    private Subscription exportSubscription;

    @Inject
    public LogUploadPresenter(PassengerApi passengerApi) {
        this.passengerApi = passengerApi;
    }

    @Override
    public void recordNetworkStatus(String info) {
        long time = System.currentTimeMillis();
        // Each call saves one row stamped with the current time under a fixed network-status
        // title; exportLogs later reads these rows.
        LogRecordEntity entity = new LogRecordEntity(time, "网络状况", info);
        entity.save();
    }

    @Override
    public void uploadLogData2() {
        if (!uploadEnabled) return;

        Long lastUpload = prefs.getLong("LOG_UPLOAD_TIME");
        long now = System.currentTimeMillis();
        // With the last upload 30 minutes ago, now - lastUpload is 1,800,000 ms, below 3,600,000,
        // so the call returns; at 61 minutes it goes on. Only onUploadSuccess writes this stored
        // time, so a failed upload does not start a new hour.
        if (now - lastUpload < 60 * 60 * 1000L) return;

        Logger.log("-----> uploadLogData() 触发");

        // Drops any export still running, so this field holds at most one export chain.
        if (exportSubscription != null) exportSubscription.unsubscribe();
        boolean isConnected = NetworkUtils.isAvailable(Application.getContext());
        if (!isConnected) return;

        // exportLogs runs under the schedulers RxSchedulers.applySchedulers sets; its returned
        // export time goes to onLogExported, and an Error it throws ends the chain in
        // logUploadError instead.
        exportSubscription = Observable.just("")
                .map(s -> exportLogs(s))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(time -> onLogExported(time),
                        throwable -> logUploadError(throwable),
                        () -> onUploadComplete());
    }
    private static Long exportLogs(String s) {
        // 在数据库中查询2天内的日志
        List<LogRecordEntity> list = DataSupport
                .where("time >= ?", "" + cutoffTime)
                .find(LogRecordEntity.class);
        // Throwing here skips both the file write and the upload when no rows fall inside the
        // window.
        if (list == null || list.isEmpty()) throw new Error("无日志需要上传");

        long time = System.currentTimeMillis();
        // The same pattern names the file and formats each row's time; uploadLogFile rebuilds the
        // file name from the returned time with an identical pattern, so the two patterns must
        // stay the same.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String strTime = format.format(time);

        // 将日志内容组合写入到txt文件
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            LogRecordEntity entity = list.get(i);
            String str = format.format(entity.getTime());
            // Each row becomes "[time] [title] content" followed by a blank line.
            sb.append("[").append(str).append("] ");
            sb.append("[").append(entity.getTitle()).append("] ");
            sb.append(entity.getContent());
            sb.append("\n\n");
            Logger.e("-----> time=" + entity.getTime()
                    + "\nstrTime=" + str + " title=" + entity.getTitle()
                    + " content=" + entity.getContent());
        }
        // 如果保存失败抛出异常
        boolean isWritten = FileUtils.writeFile(logDirectory + strTime + ".txt" , sb.toString());
        Logger.e("-----> isWritten = " + isWritten);
        // A failed write also ends the chain through onError, so uploadLogFile is never asked to
        // send a file that was not written.
        if (!isWritten) throw new Error("保存数据失败！");
        return time;
    }
    private void onLogExported(Long time) {
        // Runs in onNext, before onUploadComplete; the upload keeps its own subscription, so
        // unsubscribing the export afterwards leaves the upload running.
        uploadLogFile(time);
    }
    private static void logUploadError(Throwable e) {
        Logger.log("-----> uploadLogData() 报错：" + e.getMessage());
    }
    private void onUploadComplete() {
        Logger.log("-----> uploadLogData() 执行结束！");
        if (exportSubscription != null) {
            exportSubscription.unsubscribe();
            exportSubscription = null;
        }
    }

    @Override
    public void uploadLogFile(Long time) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        final String name = format.format(time);
        final String path = logDirectory + name + ".txt";

        // The file is read from the same directory and name exportLogs wrote for this time; the
        // name is also sent as its own request body.
        MultipartBody.Part part = RetrofitUtil.getRequestPartFile("logFile", new File(path));
        uploadSubscription = passengerApi
                .uploadLocalLog(RetrofitUtil.getRequestBody(name), part)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> onUploadSuccess(time, path, s),
                        throwable -> onUploadError(throwable));
    }
    private void onUploadSuccess(Long time, String path, String s) {
        // Stores the success time that the one-hour check in uploadLogData2 compares against.
        prefs.put("LOG_UPLOAD_TIME", System.currentTimeMillis());
        Logger.e("-----> 上传成功！");
        // Deletes rows with time at or before the export time, which includes rows older than
        // cutoffTime that were never exported; rows saved after the export remain for the next
        // file.
        int count = DataSupport.deleteAll(LogRecordEntity.class, "time <= ?", String.valueOf(time));
        Logger.e("-----> 删除" + count + "个日志！");
        FileUtils.deleteFile(path);
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
            uploadSubscription = null;
        }
    }
    private void onUploadError(Throwable e) {
        Logger.e("-----> 出现异常！\n原因：" +  e.getMessage());
        // On failure the rows and the file stay in place and LOG_UPLOAD_TIME is not updated, so a
        // later uploadLogData2 call can try again.
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
            uploadSubscription = null;
        }
    }

    @Override
    public void fetchUploadStatus() {
        passengerApi.getUploadLogConfig().compose(RxSchedulers.applySchedulers())
                .subscribe(entity -> applyUploadStatus(entity), Throwable::printStackTrace);
    }

    private void applyUploadStatus(UploadLogEntity entity) {
        // Any status other than 1 turns uploads off; the uploadLogData2 call that follows checks
        // the new value.
        uploadEnabled = entity.getUploadLogStatus() == 1;
        uploadLogData2();
    }
}
