/*
 * Saves two log records, one 49 hours old and one an hour old, switches uploading on in the
 * server's store, and asks for the upload status as home does. It waits until the records are
 * deleted, then reads the uploaded file back from the server to check which record was sent. A
 * second request right after, with one new record, must upload nothing and keep that record.
 */
package dranonor.travel.passenger.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import dranonor.travel.network.entity.LogRecordEntity;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import standin.server.Store;

/** What the log upload sends (the last two days), what it then deletes, and how often it runs (once an hour). */
@RunWith(RobolectricTestRunner.class)
public class LogUploadRuleTest {

    /**
     * One hour is 3,600,000 ms; 49 * HOUR is 176,400,000 ms, just past the two-day window of 48
     * hours.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void sendsTheLastTwoDaysDeletesThemAndWaitsAnHour() throws Exception {
        Store store = StandIns.api().store();
        Store.User me = store.userByMobile(Login.as("13900400101").getMobile());
        long now = System.currentTimeMillis();
        new LogRecordEntity(now - 49 * HOUR, "网络状况", "两天前的记录").save();
        new LogRecordEntity(now - HOUR, "网络状况", "一小时前的记录").save();
        LogUploadPresenter logs = Application.initLogging().getPaymentRepository();
        store.logUploadOn = true;
        try {
            logs.fetchUploadStatus(); // as home asks when it opens
            // The app deletes the records after it uploads them, so their deletion marks the end
            // of the upload.
            Screens.until("the upload", () -> DataSupport.where("title = ?", "网络状况").find(LogRecordEntity.class).isEmpty(), 5000);
            // The file name is made from the user's uuid and the fileName of the first upload the
            // store recorded.
            String sent = read(store.baseUrl + "/standin/files/log-" + me.uuid + "-" + me.uploadedLogs.get(0).getString("fileName") + ".txt");
            assertTrue(sent, sent.contains("一小时前的记录"));
            assertFalse(sent, sent.contains("两天前的记录"));

            new LogRecordEntity(System.currentTimeMillis(), "网络状况", "上传之后的记录").save();
            logs.fetchUploadStatus();
            // One second of looper time gives any second upload its chance; the upload count
            // staying at 1 and the new record surviving show it didn't run within the hour.
            Screens.idleFor(1000);
            assertEquals(1, me.uploadedLogs.size());
            assertEquals(1, DataSupport.where("title = ?", "网络状况").find(LogRecordEntity.class).size());
        } finally {
            // Switched off even when an assertion fails, so later tests don't find uploading on.
            store.logUploadOn = false;
        }
    }

    /**
     * Reads the whole response in 4096-byte chunks until read returns -1 and decodes it as UTF-8;
     * try-with-resources closes the stream.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
