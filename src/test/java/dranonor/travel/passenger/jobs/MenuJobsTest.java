/*
 * Drives the passenger app's menu screens end to end under Robolectric: each test logs a phone in
 * (or stays logged out), seeds or reads the server's store through StandIns, taps through real
 * activities and asserts on views, toasts, loaded web addresses and what the store recorded.
 * Screens are chained by open(), which takes from the previous screen the intent it started and
 * builds the target activity from it. Every screen is registered with Home.track, so that
 * closeScreens can end them after each test. screen() reaches screens that the app opens only
 * through its own start methods, and Screens.until polls conditions that depend on asynchronous
 * loading, with a timeout in milliseconds.
 */
package dranonor.travel.passenger.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.function.Consumer;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.car.SysConfigManager;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.module.activitycenter.ActCenterActivity;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.menu.custom.CustomActivity;
import dranonor.travel.passenger.module.menu.custom.feedback.FeedbackActivity;
import dranonor.travel.passenger.module.menu.custom.feedbacklist.FeedbackListActivity;
import dranonor.travel.passenger.module.menu.message.MessageActivity;
import dranonor.travel.passenger.module.menu.message.messagedetail.MessageDetailActivity;
import dranonor.travel.passenger.module.menu.rule.ProtocolRuleActivity;
import dranonor.travel.passenger.module.menu.setting.SettingActivity;
import dranonor.travel.passenger.module.vo.FeedbackImgVo;
import dranonor.travel.passenger.share.ShareBridge;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.support.Trips;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.ConfigInitializer;
import dranonor.travel.passenger.util.account.UserInfo;
import dranonor.travel.passenger.view.dialog.PhotoSelectorDialog;
import dranonor.travel.view.refreshview.ExRefreshView;
import standin.server.Store;

/**
 * J57-J61, J65, J66: messages, the activity centre, customer service and feedback, inviting friends and the rule
 * pages. Screens are reached from the drawer or the home header where the app leads there.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    @After
    public void closeScreens() {
        Screens.idleFor(0); // lets the taps' debouncing end, as it would before the next tap
        // Ends the screens this test registered through Home.track, so the next test starts
        // without them.
        Home.close();
    }

    @Test
    public void j57_messageCenterListsNoticesAndOpensOne() {
        Login.as("13800005701");
        // The body carries a bold tag, and the detail check further down expects plain text, so
        // the tag must be rendered rather than shown raw.
        StandIns.api().driver().notice(user("13800005701").uuid, "节日出行提示", "节日期间请<b>提前</b>叫车", null);
        MainActivity main = home();
        // The icon is looked up inside the header's controls container only, not across the whole
        // home screen.
        main.findViewById(R.id.fl_controls_container).findViewById(R.id.img_head_right).performClick();
        MessageActivity messages = open(main, MessageActivity.class);
        // The condition holds once Trips.tapRow finds and taps a row containing the text, so the
        // wait covers the list's asynchronous load of up to 8000 ms.
        Screens.until("the notice", () -> Trips.tapRow(list(messages, R.id.refresh_view), "节日期间请"), 8000);
        ImageView unread = list(messages, R.id.refresh_view).getChildAt(0).findViewById(R.id.img_type);
        // The unread notice's row shows the red message icon; the check compares the resource id
        // the drawable was created from.
        assertEquals(R.drawable.xiaoxizhongxi_icon_xiaoxi_red, shadowOf(unread.getDrawable()).getCreatedFromResId());
        MessageDetailActivity detail = open(messages, MessageDetailActivity.class);
        assertEquals("节日出行提示", text(detail, R.id.tv_title));
        assertEquals("节日期间请提前叫车", text(detail, R.id.tv_content));
    }

    /** Nothing in the app leads to the activity centre: it is started as its own start() builds the intent. */
    @Test
    public void j58_activityCentreOpensActivityPage() {
        Login.as("13800005801");
        // The activity links to a page on the store's own base URL, so the page the web screen
        // loads can be compared exactly.
        String page = StandIns.api().store().baseUrl + "/standin/page/spring";
        Store.User me = user("13800005801");
        synchronized (StandIns.api().store()) {
            JSONObject act = new JSONObject();
            act.put("type", 3);
            act.put("title", "春季出行节");
            act.put("content", "全场快车八折");
            act.put("linkUrl", page);
            act.put("pushTime", System.currentTimeMillis());
            me.actMessages.add(act);
        }
        ActCenterActivity centre = screen(ActCenterActivity.class, ActCenterActivity::start).get();
        Screens.until("the activity", () -> Trips.tapRow(list(centre, R.id.refresh_view), "全场快车八折"), 8000);
        H5Activity web = open(centre, H5Activity.class);
        // The web screen is titled with the activity centre's heading, not with the activity's own
        // title.
        assertEquals("活动中心", text(web, R.id.tx_head_title));
        assertEquals(page, loaded(web));
    }

    @Test
    public void j59_helpShowsQuestionsAndCallsHotline() {
        MainActivity main = drawer("13800005901", R.id.tv_menu_help);
        CustomActivity help = open(main, CustomActivity.class);
        Screens.until("the questions", () -> Trips.tapRow(help.findViewById(R.id.recyclerView), "如何取消订单"), 8000);
        H5Activity answer = open(help, H5Activity.class);
        assertEquals("常见问题", text(answer, R.id.tx_head_title));
        assertEquals(StandIns.api().store().baseUrl + "/standin/page/faq2", loaded(answer));

        // The call button reads the server phone from SysConfigManager, so the test waits for the
        // configuration; otherwise the confirm dialog's number would not match.
        Screens.until("the service configuration", () -> SysConfigManager.getInstance().getConfig().getServerPhone() != null, 8000);
        help.findViewById(R.id.ll_call).performClick();
        grant(help); // the system's permission prompt
        PlatformJobsTest.dialog("确定要拨打4000000000吗？").findViewById(R.id.dialog_confirm_button).performClick();
        // Confirming starts a direct ACTION_CALL intent for the number shown in the dialog.
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void j60_feedbackWithPicturesFromAlbumAndCamera() throws Exception {
        Login.as("13800006001");
        CustomActivity help = screen(CustomActivity.class, CustomActivity::start).get();
        help.findViewById(R.id.ll_feedback).performClick();
        FeedbackActivity form = open(help, FeedbackActivity.class);
        ((EditText) form.findViewById(R.id.et_advice)).setText("车内空调太冷了");
        // The counter shows the characters typed against the 400-character limit; the advice text
        // has 7 characters.
        assertEquals("7/400", text(form, R.id.tv_count));

        // A small file in the app's cache directory serves as the picture chosen from the album.
        File album = picture("receipt.png");
        // Tile 0 is the only tile while no picture has been added; pickPicture handles the
        // permission prompt.
        Intent pick = pickPicture(form, 0, R.id.dialog_from_album_button);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album result returns the file's URI as the intent data.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        // With one picture added, the tile that adds more moves to position 1.
        Intent camera = pickPicture(form, 1, R.id.dialog_take_photo_button);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Files.copy(album.toPath(), new File(PhotoSelectorDialog.getPicturePath()).toPath()); // what the camera app writes
        // The camera result carries no data; the app reads the file at the path it gave the
        // camera, which is why the copy above must come first.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // Three items: the two pictures plus the tile that adds more.
        assertEquals(3, ((RecyclerView) form.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        form.findViewById(R.id.btn_advice).performClick();
        Screens.until("sent", () -> "提交成功，可在历史反馈中查看".equals(ShadowToast.getTextOfLatestToast()), 8000);
        JSONObject sent = user("13800006001").feedback.get(0);
        assertEquals("车内空调太冷了", sent.getString("content"));
        JSONArray pictures = sent.getJSONArray("pictures");
        assertEquals(2, pictures.size());
        // Only the album picture is checked by name, because the camera file's name comes from
        // PhotoSelectorDialog.
        assertTrue(pictures.getString(0).endsWith("receipt.png"));
        // A successful submission empties the advice field.
        assertEquals(0, text(form, R.id.et_advice).length());
    }

    @Test
    public void j60_shortFeedbackIsRefused() {
        Login.as("13800006002");
        FeedbackActivity form = screen(FeedbackActivity.class, FeedbackActivity::start).get();
        ((EditText) form.findViewById(R.id.et_advice)).setText("太慢");
        // Two characters are below the five-character minimum, so the button is disabled.
        assertFalse(form.findViewById(R.id.btn_advice).isEnabled());
        // performClick runs the click listener even on a disabled view, which lets the refusal
        // toast be checked.
        form.findViewById(R.id.btn_advice).performClick();
        assertEquals("请输入5个字以上的建议描述，帮助我们更好改进", ShadowToast.getTextOfLatestToast());
        assertTrue(user("13800006002").feedback.isEmpty());
    }

    /** The back office answers; the answer arrives as a message whose tap opens the feedback history. */
    @Test
    public void j61_replyToFeedbackIsShownInMyFeedback() throws Exception {
        Login.as("13800006101");
        ArrayList<FeedbackImgVo> none = new ArrayList<>();
        // Submits through the app's own repository and blocks until the response arrives.
        Application.initLogging().getSafetyRepository().submitFeedback("司机绕路了，请核实", none).toBlocking().first();
        Application.initLogging().getSafetyRepository().submitFeedback("希望增加夜间优惠", none).toBlocking().first();
        // The store keeps feedback newest first: index 1 is the first submission, which the later
        // checks confirm is the answered one.
        String answered = user("13800006101").feedback.get(1).getString("uuid");
        // The whole response is read, so the store has the reply before the app asks for messages.
        read(new URL(StandIns.api().store().baseUrl + "/standin/feedback/reply?uuid=" + answered + "&result="
                + URLEncoder.encode("已核实，退还多收费用", "UTF-8")).openStream()); // the back office answers

        MessageActivity messages = screen(MessageActivity.class, MessageActivity::start).get();
        Screens.until("the answer", () -> Trips.tapRow(list(messages, R.id.refresh_view), "已核实，退还多收费用"), 8000);
        FeedbackListActivity mine = open(messages, FeedbackListActivity.class);
        RecyclerView rows = list(mine, R.id.recyclerView);
        // Waiting on tapRow both waits for the history to load and taps the answered row.
        Screens.until("my feedback", () -> Trips.tapRow(rows, "司机绕路了，请核实"), 8000);
        ((View) Trips.text(rows, "已回复").getParent()).performClick(); // unfolds the answer
        View reply = Trips.text(rows, "回复：已核实，退还多收费用");
        // The reply view must exist and be visible once its row is unfolded.
        assertTrue(reply != null && reply.isShown());
        View open = Trips.text(rows, "希望增加夜间优惠");
        assertNull(Trips.text((View) open.getParent(), "已回复")); // not answered yet
    }

    @Test
    public void j65_invitePageSharesToChatApp() {
        MainActivity main = drawer("13800006501", R.id.tv_menu_share);
        H5Activity invite = open(main, H5Activity.class);
        // The invite URL carries the token held by the app's request helper.
        String token = RetrofitRequestTool.getToken(Application.initLogging().getHelper());
        assertEquals(StandIns.api().store().baseUrl + "/standin/page/share?adcode=350206&token=" + token, loaded(invite));
        // the invite page's script asks to share to a chat-app session; no chat app is installed here
        ShareBridge bridge = (ShareBridge) shadowOf((WebView) invite.findViewById(R.id.web_view))
                .getJavascriptInterface("NativeObject");
        // Calls the page's JavaScript interface directly, as the page's script would.
        bridge.shareAwards("邀请好友", "送你出行券", loaded(invite), null, "1");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j66_settingsOpenAgreementPrivacyRulesAndAbout() {
        MainActivity main = drawer(null, R.id.tv_menu_setting);
        SettingActivity settings = open(main, SettingActivity.class);
        UserInfo config = AccountManager.getInstance().getUserInfo();
        int[] rows = {R.id.ll_user_protocol, R.id.ll_private_protocol, R.id.ll_rules, R.id.ll_about};
        // The expected URLs come from the configuration that home() loaded; rows, urls and titles
        // are index-aligned, entry for entry.
        String[] urls = {config.getUserProtocolUrl(), config.getPrivacyProtocolUrl(), config.getLegalProvisionsUrl(), config.getAboutUsUrl()};
        String[] titles = {"用户协议", "隐私政策", "法律条款", "关于我们"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // Each pass consumes the intent its click started, so every page is built from its own
            // row's intent.
            H5Activity page = open(settings, H5Activity.class);
            assertEquals(titles[i], text(page, R.id.tx_head_title));
            assertEquals(urls[i], loaded(page));
        }
    }

    /** Without a network the rule pages are the ones bundled with the app. */
    @Test
    public void j66_offlineRulesShowBundledPages() throws Exception {
        MainActivity main = drawer(null, R.id.tv_menu_protocol);
        ProtocolRuleActivity rules = open(main, ProtocolRuleActivity.class);
        // The network is removed after the rules screen opens but before the tap, so only the tap
        // sees no active network.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        rules.findViewById(R.id.ll_conceal_protocol).performClick();
        H5Activity page = open(rules, H5Activity.class);
        assertEquals("file:///android_asset/private_protocol.html", loaded(page));
        // The bundled asset must really contain the privacy heading, not just be named so.
        assertTrue(read(rules.getAssets().open("private_protocol.html")).contains("<h1>隐私政策</h1>"));
    }

    // ---------------------------------------------------------------- shared by the menu and safety tests

    /** home, with the app's configuration loaded as at launch (none: logged out) */
    static MainActivity home() {
        StandIns.api();
        // Loads the configuration as the app does at launch, then waits up to 8000 ms until user
        // info is set.
        ConfigInitializer.getInstance().load(ApiUrls.getAndroidConfigUrl());
        Screens.until("configuration", () -> AccountManager.getInstance().getUserInfo() != null, 8000);
        // setup() takes MainActivity through create, start and resume before it is tracked.
        return Home.track(Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    /** home for the logged-in phone (none: logged out), and a tap on a row of its drawer */
    static MainActivity drawer(String phone, int row) {
        if (phone != null) {
            Login.as(phone);
        }
        MainActivity main = home();
        // The row is looked up within the drawer's menu container.
        main.findViewById(R.id.fl_menu_container).findViewById(row).performClick();
        return main;
    }

    /** the screen that the given one started (home may also have opened an advert first) */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Home.track(Robolectric.buildActivity(screen, next(from, screen)).setup()).get();
    }

    /** the intent with which the given screen asked for another one */
    static Intent next(Activity from, Class<?> screen) {
        // Drains started intents in order until one targets the screen; skipped intents, such as
        // an advert's, are discarded and no later call sees them.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            // Implicit intents have no component and are skipped.
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** the screen as the app's own start(context) asks for it */
    static <T extends Activity> ActivityController<T> screen(Class<T> screen, Consumer<Activity> start) {
        // A bare Activity is the caller, so start() has a context whose started intents can be
        // read back.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        Intent i = shadowOf(caller).getNextStartedActivity();
        // Fails if start() launched some other screen first.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Home.track(Robolectric.buildActivity(screen, i).setup());
    }

    /** the row at the position, once the list is laid out on a phone's screen */
    static View row(RecyclerView list, int position) {
        // Exact measure and layout at 1080 by 1920 make the RecyclerView create its children;
        // before layout, getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The position is an index among laid-out children, which equals the adapter position only
        // while the list is unscrolled.
        return list.getChildAt(position);
    }

    /** the user allows what the screen last asked for in the system's permission prompt */
    static void grant(FragmentActivity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The shadow application records the permissions as granted, so later permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
        // requested permission is reported as granted.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Store.User user(String phone) {
        return StandIns.api().store().userByMobile(phone);
    }

    /** the list of a screen, whether a plain one or inside the app's refresh view */
    static RecyclerView list(Activity screen, int id) {
        View v = screen.findViewById(id);
        // ExRefreshView wraps its RecyclerView, so the inner list is unwrapped; any other view is
        // cast directly.
        return v instanceof ExRefreshView ? ((ExRefreshView) v).getRecyclerView() : (RecyclerView) v;
    }

    private static String loaded(H5Activity page) {
        // The web view's shadow reports the last URL it was asked to load.
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** taps the picture tile at the position, allows the prompt and picks the source; the intent the app sent */
    private static Intent pickPicture(FeedbackActivity form, int tile, int source) {
        // Checked before the tap, because the prompt appears only while the camera permission is
        // still missing; for the second picture it is already granted and no prompt is answered.
        boolean asks = form.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        row(form.findViewById(R.id.recyclerView), tile).performClick();
        if (asks) {
            grant(form);
        }
        // Waits up to 2000 ms for the picture source dialog, then taps the album or camera button.
        Trips.dialog(PhotoSelectorDialog.class, 2000).findViewById(source).performClick();
        // The intent the app started for a result, which the caller answers with receiveResult.
        return shadowOf(form).getNextStartedActivityForResult().intent;
    }

    private static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Eight fixed bytes are written so the file exists and has content.
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        return f;
    }

    private static String read(InputStream in) {
        try (Scanner all = new Scanner(in, "UTF-8")) {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // stream; an empty stream makes Scanner throw NoSuchElementException.
            return all.useDelimiter("\\A").next();
        }
    }
}
