package dranonor.travel.passenger.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dranonor.passenger.AlipayActivity;
import com.dranonor.passenger.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.LibBaseActivity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.login.loginnew.LoginNewActivity;
import dranonor.travel.passenger.module.menu.message.MessageActivity;
import dranonor.travel.passenger.module.menu.setting.SettingActivity;
import dranonor.travel.passenger.module.menu.wallet.recharge.RechargeActivity;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.support.Trips;
import standin.server.Store;

/**
 * J6-J11: push-SDK notifications, session expiry, network record and log upload, app update, device report and
 * payment results from outside payment apps.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {

    /**
     * Prefix of the push SDK's intent actions; push() appends the action name to it.
     */
    private static final String PUSH = "cn.jpush.android.intent.";

    @Test
    public void j6_pushMessageShowsNotificationThatOpensTheApp() {
        push("MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "您预约的行程即将开始");
        // The shadow lists every notification posted, and exactly one must come from this message.
        List<Notification> shown = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("您预约的行程即将开始", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app().getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // contentIntent is a PendingIntent, and the intent its shadow saved must open
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // the user taps a message-centre notice that the push SDK showed
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"type\":1,\"title\":\"系统通知\"}");
        // A notice of type 1 opens the message centre. started() reads the application-wide queue
        // of started activities.
        assertEquals(MessageActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void j6_openedNotificationWithoutMessageTypeGoesHome() {
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"type\":0}");
        // A notice of type 0, and a broadcast with no EXTRA at all, both fall back to home.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        push("NOTIFICATION_OPENED", "cn.jpush.android.ALERT", "无附加数据");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void j7_sessionTakenOverElsewhereForcesRelogin() {
        String phone = "13800000701";
        Login.as(phone);
        Store store = StandIns.api().store();
        // Issues the new token while holding the store's monitor, so it cannot interleave with
        // other code that synchronizes on the same store.
        synchronized (store) {
            store.issueToken(store.userByMobile(phone)); // the passenger logs in on another phone
        }
        // The socket service is created without a start command, and the finally block destroys it
        // even when an assertion fails.
        ServiceController<SocketService> socket = Robolectric.buildService(SocketService.class).create();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog prompt = dialog("登录状态失效，请重新登录");
            // By the time the prompt shows, the account repository already reports logged out; the
            // tap only moves on to the login screen.
            assertFalse(Application.initLogging().getAccountRepository().isLoggedIn());
            prompt.findViewById(R.id.dialog_confirm_button).performClick();
            // started(main, ...) passes over the other intents home started, such as adverts.
            assertNotNull(started(main, LoginNewActivity.class.getName()));
        } finally {
            socket.destroy();
        }
    }

    @Test
    public void j8_networkStateIsRecordedAndLogsUploaded() throws Exception {
        Store store = StandIns.api().store();
        PassengerEntity me = Login.as("13800000801");
        Store.User user = store.userByMobile(me.getMobile());
        Robolectric.buildActivity(SettingActivity.class).setup();
        // The connectivity broadcast arrives while SettingActivity is up.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idleFor(0);
        // logUploadOn is set only around opening home and is cleared in the finally block, so the
        // flag is off again for other tests.
        store.logUploadOn = true;
        try {
            Robolectric.buildActivity(MainActivity.class).setup(); // the next time home opens
            Screens.until("log upload", () -> !user.uploadedLogs.isEmpty(), 8000);
        } finally {
            store.logUploadOn = false;
        }
        JSONObject upload = user.uploadedLogs.get(0);
        // The uploaded file is read back from a URL built from baseUrl, the user's uuid and the
        // fileName in the first upload record.
        String log = read(store.baseUrl + "/standin/files/log-" + user.uuid + "-" + upload.getString("fileName") + ".txt");
        // The log must hold both network-state and network-request entries, including the
        // config/pass/logBtn request, and must not contain the session token.
        assertTrue(log, log.contains("] [网络状况] "));
        assertTrue(log, log.contains("] [网络请求] ") && log.contains("config/pass/logBtn"));
        assertFalse(log, log.contains(me.getToken()));
    }

    @Test
    public void j9_newVersionIsOfferedDownloadedAndInstalled() throws Exception {
        byte[] apk = "passenger 1.3.2 package".getBytes("UTF-8");
        Signature key = new Signature("3082016a30820113a0030201");
        // The installed package now carries this key, and offerUpdate gives the downloaded archive
        // the same package name and key, so the install goes ahead. The forced test uses a
        // different package name and key.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[]{key};
        MainActivity main = offerUpdate("1.3.2", false, apk, app().getPackageName(), key);
        try {
            Dialog offer = dialog("发现新版本 1.3.2");
            // The optional offer has a cancel button labelled 暂不升级.
            assertEquals("暂不升级", ((TextView) offer.findViewById(R.id.dialog_cancel_button)).getText().toString());
            offer.findViewById(R.id.dialog_confirm_button).performClick();
            Screens.idleFor(0);
            // Among the intents home started, the install is the one with ACTION_VIEW and the
            // package-archive MIME type.
            Intent install = started(main, Intent.ACTION_VIEW);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file at the download path must match the published bytes exactly.
            assertArrayEquals(apk, Files.readAllBytes(Paths.get(downloaded())));
        } finally {
            // Runs even on failure and puts the published version back to the one j10 expects.
            StandIns.api().publishVersion("1.3.1.2", false, null, null);
        }
    }

    @Test
    public void j9_forcedUpdateCannotBeDismissedAndForeignPackageIsNotInstalled() throws Exception {
        MainActivity main = offerUpdate("1.4.0", true, "other package".getBytes("UTF-8"), "com.example.other",
                new Signature("0102"));
        try {
            Dialog offer = dialog("发现新版本 1.4.0");
            // A forced offer has no cancel button, and a back press leaves it showing.
            assertNull(offer.findViewById(R.id.dialog_cancel_button));
            offer.onBackPressed();
            assertTrue(offer.isShowing());
            offer.findViewById(R.id.dialog_confirm_button).performClick();
            Screens.idleFor(0);
            // With a different package name and key, no file is left at the download path and no
            // install is started.
            assertFalse(new File(downloaded()).exists());
            assertNull(started(main, Intent.ACTION_VIEW));
        } finally {
            StandIns.api().publishVersion("1.3.1.2", false, null, null);
        }
    }

    @Test
    public void j10_deviceIsReportedAfterLogin() {
        PassengerEntity me = Login.as("13800001001");
        Store.User user = StandIns.api().store().userByMobile(me.getMobile());
        Robolectric.buildActivity(MainActivity.class).setup();
        // deviceVersion joins the model and the SDK level: a model X on SDK 28 gives "X - 28".
        String model = Build.MODEL + " - " + Build.VERSION.SDK_INT;
        // user.device stays null until the report arrives after home opens, hence the poll of up
        // to 8000 ms.
        Screens.until("device report", () -> user.device != null && model.equals(user.device.getString("deviceVersion")), 8000);
        assertEquals("1", user.device.getString("deviceType"));
        assertEquals("1.3.1.2", user.device.getString("appVersion"));
        assertEquals("9774d56d682e549c", user.device.getString("deviceToken"));
    }

    @Test
    public void j11_chatAppPaymentResultReachesTheWaitingScreen() {
        Login.as("13800001101");
        Activity recharge = recharge();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = 0;
        resp.extMsg = "2"; // the mini program's "paid"
        // errCode 0 with extMsg "2" is the success case, and fromChatApp wraps it the way the chat
        // app's reply arrives.
        Robolectric.buildActivity(WXEntryActivity.class, fromChatApp(resp)).setup();
        Screens.idleFor(100);
        // Once that result comes in, the waiting recharge screen finishes and shows the 充值成功
        // toast.
        assertTrue(recharge.isFinishing());
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j11_failedOrForgedResultsLeaveTheScreenWaiting() {
        Login.as("13800001102");
        Activity recharge = recharge();
        // the aggregated-payment app reports "user cancelled" through the app's URI scheme
        Robolectric.buildActivity(AlipayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("limaocxandroid://pay?errCode=1000&errStr=cancel"))).setup();
        // a "paid" result that does not come from the chat app
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "2";
        // putExtra replaces the checksum that fromChatApp set, so the checksum no longer goes with
        // the message content.
        Intent forged = fromChatApp(resp).putExtra("_mmessage_checksum", new byte[]{1, 2, 3});
        Robolectric.buildActivity(WXEntryActivity.class, forged).setup();
        Screens.idleFor(100);
        // Neither the cancel nor the result with the altered checksum may finish the recharge
        // screen.
        assertFalse(recharge.isFinishing());
    }

    /** a permission asked with its reasons first and then refused in the system prompt is reported as refused */
    @Test
    public void permissionRefusedAfterReasonsIsReported() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};
        // One-element arrays let the lambdas record their results, since captured locals must be
        // effectively final.
        String[][] refused = new String[1][];
        boolean[] granted = {false};
        screen.requestPermissionWithRationale(camera[0], () -> granted[0] = true, "权限申请", "拍照需要相机权限",
                "去授权", "取消", p -> refused[0] = p);
        // Tapping confirm in the reasons dialog is what leads on to the system prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        shadowOf(app()).denyPermissions(camera);
        // The system prompt's answer is delivered by calling onRequestPermissionsResult directly,
        // with the request code LibBaseActivity uses.
        screen.onRequestPermissionsResult(LibBaseActivity.REQUEST_CODE_PERMISSIONS, camera,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(granted[0]);
        // Only the refused callback runs, and it receives the same permission array.
        assertArrayEquals(camera, refused[0]);
    }

    /**
     * Publishes a version and opens home, which offers it. The download runs at once when started, and the OS
     * reads the downloaded package as the given package signed with the given key.
     */
    private static MainActivity offerUpdate(String version, boolean forced, byte[] apk, String pkg, Signature key) {
        PackageInfo archive = new PackageInfo();
        archive.packageName = pkg;
        archive.signatures = new Signature[]{key};
        // Registers the archive info under the download path, so reading the package file there
        // reports pkg signed with key.
        shadowOf(app().getPackageManager()).setPackageArchiveInfo(downloaded(), archive);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        // AsyncTasks now run inline on the calling thread, so the download finishes within the
        // confirm click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StandIns.api().publishVersion(version, forced, "更新说明", apk);
        // setup() takes home through create, start and resume; the offer then shows as a dialog.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** what the screen started for the given screen class or action, passing over the rest (home opens adverts) */
    static Intent started(Activity from, String screenOrAction) {
        // Each getNextStartedActivity call removes the intent it returns, so skipped intents are
        // gone for later calls. A null means the queue is empty.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            // && binds tighter than ||, so the component name is only read when the intent has a
            // component.
            if (screenOrAction.equals(i.getAction())
                    || i.getComponent() != null && screenOrAction.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private static String downloaded() {
        // offerUpdate registers the archive under this path and the tests read or check the file
        // here, so all of them must agree on it.
        return app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/passenger.apk";
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** the push SDK hands the app one of its broadcasts */
    private static void push(String action, String extra, String value) {
        // The app's package name goes in as the category, and idleFor(0) lets the receiver's work
        // run before the caller checks anything.
        app().sendBroadcast(new Intent(PUSH + action).addCategory(app().getPackageName()).putExtra(extra, value));
        Screens.idleFor(0);
    }

    private static Intent started() {
        // Unlike started(from, ...), this reads the application's queue and skips nothing.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** the showing dialog with the given text, waiting for it */
    static Dialog dialog(String text) {
        // A one-element array, so the polling lambda can hand the dialog back.
        Dialog[] found = new Dialog[1];
        Screens.until("dialog " + text, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Scans from the most recently shown dialog backwards. The found check ends the loop
            // at the newest showing dialog that holds the text.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && Trips.text(d.getWindow().getDecorView(), text) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        }, 8000);
        return found[0];
    }

    /** the wallet's recharge screen, started as RechargeActivity.start builds it */
    private static Activity recharge() {
        Intent intent = new Intent(app(), RechargeActivity.class).putExtra("PARAMS", false);
        return Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
    }

    /** the intent the chat app sends back to the app's entry activity with a response */
    private static Intent fromChatApp(WXLaunchMiniProgram.Resp resp) {
        Bundle extras = new Bundle();
        // The response writes its fields into the bundle that becomes the intent's extras.
        resp.toBundle(extras);
        // The content names the app's configured chat-app key. The same content, number and
        // package also go into the checksum extra at the end.
        String content = "weixin://sendresp?appid=" + app().getString(R.string.app_config_wechat_app_key);
        return new Intent(app(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", resp.getType())
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
    }

    private static String read(String url) throws Exception {
        try (java.util.Scanner in = new java.util.Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body. An empty body makes next() throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }
}
