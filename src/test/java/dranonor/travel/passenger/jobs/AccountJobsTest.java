package dranonor.travel.passenger.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.home.controls.HomeControlsFragment;
import dranonor.travel.passenger.module.login.LoginActivity;
import dranonor.travel.passenger.module.login.inputverifycode.VerifyCodeActivity;
import dranonor.travel.passenger.module.login.loginnew.LoginNewActivity;
import dranonor.travel.passenger.module.menu.setting.SettingActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputActivity;
import dranonor.travel.passenger.module.menu.wallet.certification.CertActivity;
import dranonor.travel.passenger.module.user.PersonActivity;
import dranonor.travel.passenger.module.user.UserInfoActivity;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.support.Trips;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.ConfigInitializer;
import dranonor.travel.passenger.view.dialog.PhotoSelectorDialog;
import standin.server.Store;

/**
 * J12-J16: one-tap login, phone and SMS-code login, log out, the personal profile and real-name certification.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void startServers() {
        StandIns.api();
    }

    /** ends the screens the test opened */
    @After
    public void closeScreens() {
        Home.close();
    }

    @Test
    public void j12_oneTapLoginFallsBackToCodeLogin() {
        // No Login.as here, so home is built logged out and the header tap leads to login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header image lives in the HomeControlsFragment's view rather than the activity's own
        // layout, so the fragments are searched for it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeControlsFragment) {
                tap(f.getView().findViewById(R.id.img_head_left)); // the home header, logged out
            }
        }
        LoginNewActivity oneTap = open(main, LoginNewActivity.class);
        // Runs the pending main-thread work, so the one-tap screen has already finished and
        // started the code login before the checks.
        Screens.idleFor(0);
        assertTrue(oneTap.isFinishing());
        assertNotNull(PlatformJobsTest.started(oneTap, LoginActivity.class.getName()));
        assertNull(PlatformJobsTest.started(oneTap, LoginActivity.class.getName())); // opened once
    }

    @Test
    public void j13_phoneAndSmsCodeLogIn() {
        String phone = "13800001301";
        VerifyCodeActivity verify = askCode(phone);
        assertEquals("+86 " + phone, text(verify, R.id.tv_phone));
        enterCode(verify, StandIns.api().smsCode(phone));
        Screens.until("login", verify::isFinishing, 8000);
        assertNotNull(PlatformJobsTest.started(verify, MainActivity.class.getName()));
        assertEquals(string(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // The token the app saved in its helper storage must belong, on the server, to the user
        // with this phone number.
        String token = RetrofitRequestTool.getToken(Application.initLogging().getHelper());
        assertEquals(StandIns.api().store().userByMobile(phone).uuid, StandIns.api().passengerOfToken(token));
    }

    @Test
    public void j13_wrongCodeOrBadNumberIsRefused() {
        VerifyCodeActivity verify = askCode("13800001302");
        String sent = StandIns.api().smsCode("13800001302");
        // Chooses a code that cannot match: if the server sent "1234" the test types "4321",
        // otherwise "1234".
        enterCode(verify, sent.equals("1234") ? "4321" : "1234");
        Screens.until("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertFalse(verify.isFinishing());
        // A refused code must leave the app logged out as well as on the code screen.
        assertFalse(Application.initLogging().getAccountRepository().isLoggedIn());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A number starting with 2 fails the phone check on the login screen itself: the toast
        // shows, the server holds no code for it and no screen is started.
        requestCode(login, "23800001302");
        assertEquals(string(R.string.phone_number_error), ShadowToast.getTextOfLatestToast());
        assertNull(StandIns.api().smsCode("23800001302"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j14_logOut() {
        // The returned entity's token is checked at the end, when the server must no longer know
        // it.
        PassengerEntity me = Login.as("13800001401");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_menu_setting));
        SettingActivity settings = open(main, SettingActivity.class);
        tap(settings.findViewById(R.id.ll_logout));
        // The confirm dialog is found by its message, the log-out question.
        PlatformJobsTest.dialog(string(R.string.sure_logout)).findViewById(R.id.dialog_confirm_button).performClick();
        Screens.until("logout", () -> string(R.string.logout_success).equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertNotNull(PlatformJobsTest.started(settings, MainActivity.class.getName()));
        // After log out the settings screen hides its log-out row.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_logout).getVisibility());
        assertFalse(Application.initLogging().getAccountRepository().isLoggedIn());
        assertNull(StandIns.api().passengerOfToken(me.getToken()));
    }

    @Test
    public void j15_profileIsShownAndNicknameEdited() {
        String phone = "13800001501";
        Login.as(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_menu_head)); // the drawer's header
        PersonActivity person = open(main, PersonActivity.class);
        // Waits until the profile has loaded the phone number, before the nickname is compared
        // with the store's.
        Screens.until("profile", () -> phone.equals(text(person, R.id.tv_phone)), 8000);
        String name = StandIns.api().store().userByMobile(phone).nickname;
        assertEquals(name, text(person, R.id.tv_name));

        tap(person.findViewById(R.id.ll_nice_name));
        // The edit dialog is found by the current nickname it shows.
        android.app.Dialog edit = PlatformJobsTest.dialog(name);
        ((EditText) edit.findViewById(R.id.et_nice_name)).setText("  小明 ");
        // The typed name "  小明 " has spaces around it; the checks below expect "小明" on screen and
        // on the server, so saving trims it.
        edit.findViewById(R.id.tv_confirm).performClick();
        Screens.until("saved", () -> "小明".equals(text(person, R.id.tv_name)), 8000);
        assertEquals("小明", text(person, R.id.tv_name_title));
        assertEquals("小明", StandIns.api().store().userByMobile(phone).nickname);

        tap(person.findViewById(R.id.img_avatar));
        // The avatar tap asks for a permission first; only once it is granted does the photo sheet
        // open, within 2000 ms.
        MenuJobsTest.grant(person); // the system's permission prompt: the first tap opens the photo sheet
        assertNotNull(Trips.dialog(PhotoSelectorDialog.class, 2000));
    }

    @Test
    public void j16_nameOnRecordIsCertified() {
        String phone = "13800001601";
        Login.as(phone);
        Store store = StandIns.api().store();
        Store.User user = store.userByMobile(phone);
        synchronized (store) { // the name and ID number the back office holds for the passenger
            user.actualName = "王小明";
            user.idcard = "350203199001011234";
        }
        UserInfoActivity info = userInfo();
        tap(info.findViewById(R.id.ll_cert));
        CertActivity cert = open(info, CertActivity.class);
        tap(cert.findViewById(R.id.ll_cert));
        // The confirm dialog's message is the notice text formatted with the name on record, so it
        // only matches if the server's name reached the screen.
        PlatformJobsTest.dialog(string(R.string.cert_dialog_notice, "王小明")).findViewById(R.id.dialog_confirm_button).performClick();
        Screens.until("certified", cert::isFinishing, 8000);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        // certStatus 1 on the server's user marks the passenger as certified.
        assertEquals(1, user.certStatus);
        // the profile summary shows the certified name and the ID number with its middle hidden
        assertNotNull(PlatformJobsTest.dialog("王小明\n3502**********1234"));
    }

    @Test
    public void j16_withoutNameOnRecordCertificationStartsWithABankCard() {
        // This passenger has no name or ID number on record, so the certification row leads to
        // bank-card input instead of a confirm dialog.
        Login.as("13800001602");
        UserInfoActivity info = userInfo();
        tap(info.findViewById(R.id.ll_cert));
        CertActivity cert = open(info, CertActivity.class);
        tap(cert.findViewById(R.id.ll_cert));
        assertNotNull(PlatformJobsTest.started(cert, CardInputActivity.class.getName()));
    }

    /** the screen that the given one started, as the system starts it */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Delegates to WalletSupport.open, shared with the wallet tests.
        return WalletSupport.open(from, screen);
    }

    /** taps a view and lets the main thread run (Butterknife's click handlers take the next tap only then) */
    private static void tap(View v) {
        v.performClick();
        Screens.idleFor(0);
    }

    /**
     * Formats a resource string with the given arguments through the test application.
     */
    private static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** the code screen after the phone was entered on the login screen, once its countdown runs */
    private static VerifyCodeActivity askCode(String phone) {
        // A fresh login screen, so the code request starts from an empty phone field.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        requestCode(login, phone);
        // peekNextStartedActivity leaves the started screen in place, so open can still take it
        // afterwards.
        Screens.until("code sent", () -> shadowOf(login).peekNextStartedActivity() != null, 8000);
        VerifyCodeActivity verify = open(login, VerifyCodeActivity.class);
        // The resend button is disabled while its text begins with the resend wording, which is
        // when the countdown is running and the screen is ready for a code.
        Screens.until("countdown", () -> !verify.findViewById(R.id.tv_time).isEnabled()
                && text(verify, R.id.tv_time).startsWith("重新获取"), 8000);
        return verify;
    }

    private static void requestCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        // The terms box is ticked before the get-code tap; the tap comes last so its click is
        // followed by a main-looper run.
        login.findViewById(R.id.cb_select).performClick(); // agrees to the terms
        tap(login.findViewById(R.id.btn_getcode));
    }

    private static void enterCode(VerifyCodeActivity verify, String code) {
        ((EditText) verify.findViewById(R.id.verify_new)).setText(code);
    }

    /** the profile summary with the certification row, after the app's configuration was loaded at start */
    private static UserInfoActivity userInfo() {
        // Loads the app's configuration as the app does at start, then waits up to 8000 ms until
        // the account manager holds the user info built from it.
        ConfigInitializer.getInstance().load(ApiUrls.getAndroidConfigUrl());
        Screens.until("configuration", () -> AccountManager.getInstance().getUserInfo() != null, 8000);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The profile summary is ready once its certification text is enabled; only then is the
        // certification row checked as visible.
        Screens.until("profile", () -> info.findViewById(R.id.tv_cert).isEnabled(), 8000);
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_cert).getVisibility());
        return info;
    }
}
