/*
 * Robolectric tests of the app's start-up path: LaunchActivity with the settings it fetches from
 * the StandIns server, the first-run agreement dialog, PermissionPageActivity and finally
 * MainActivity. The launch helper builds the launcher and then starts the SocketService it asked
 * for, keeping the controller so the @After step can post a BusEvent(2) and destroy the service.
 * Server settings are switched through an HTTP request and switched back in finally blocks, so
 * later tests see the warning off again. firstRunReachesHome prints the visible text of each
 * screen as it passes.
 */
package dranonor.travel.passenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;

import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.home.special.SpecialHomeFragment;
import dranonor.travel.passenger.module.launch.LaunchActivity;
import dranonor.travel.passenger.module.permissionpage.PermissionPageActivity;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.util.PermissionHelper;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.utils.AppUtils;

/**
 * J2-J4: the launcher (root check, config and safety warning from the stand-in), the agreement dialog of the first
 * run and the location permission page, on to the home page. firstRunReachesHome is the README's start command: it
 * prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * The order matters: assertArrayEquals compares it with the permissions the page requested.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<SocketService> socket;

    @After
    public void stopSocket() {
        if (socket != null) {
            // Event posted before the service is destroyed, the same order as PushSocketTest's
            // teardown.
            EventBus.getDefault().post(new BusEvent(2));
            socket.destroy();
        }
    }

    @Test
    public void firstRunReachesHome() {
        LaunchActivity launch = launch();
        Dialog agreement = shownDialog();
        print("LaunchActivity", launch.getWindow().getDecorView());
        print("agreement dialog", agreement.getWindow().getDecorView());
        // Declining must not dismiss the dialog: a toast appears and the dialog stays up, as the
        // next two asserts check.
        agreement.findViewById(R.id.dialog_cancel_button).performClick();
        assertEquals("请同意条款后使用" + app.getString(R.string.app_name) + "服务", ShadowToast.getTextOfLatestToast());
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.dialog_confirm_button).performClick();
        // Confirming stores FIRST_INSTALL, the same key returningUserGoesStraightHome presets to
        // skip the dialog.
        assertTrue(prefs().getBoolean("FIRST_INSTALL"));
        PermissionPageActivity permissions = Screens.next(launch, PermissionPageActivity.class);
        print("PermissionPageActivity", permissions.getWindow().getDecorView());
        // The shadow only records the request, so the test grants the permissions and then
        // delivers the result itself with the page's request code.
        assertArrayEquals(LOCATION, shadowOf(permissions).getLastRequestedPermission().requestedPermissions);
        System.out.println("[system permission request]\n  " + String.join("\n  ", LOCATION));
        shadowOf(app).grantPermissions(LOCATION);
        permissions.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE_PERMISSIONS, LOCATION,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        MainActivity main = Screens.next(permissions, MainActivity.class);
        // Home counts as shown once a visible SpecialHomeFragment is among the fragments, polled
        // for up to 5000 ms.
        Screens.until("the home page", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SpecialHomeFragment && f.isVisible()), 5000);
        Screens.idleFor(500);
        print("MainActivity", main.getWindow().getDecorView());
    }

    @Test
    public void splashShowsSafetyWarningFromStandIn() throws Exception {
        String server = StandIns.api().store().baseUrl;
        // Turned on before the launcher is built, so the settings it fetches include the warning;
        // finally turns it off even when an assert fails.
        safeWarn(1);
        try {
            LaunchActivity launch = launch();
            TextView skip = launch.findViewById(R.id.tv_jump);
            ImageView warning = launch.findViewById(R.id.iv_ad);
            Screens.until("the countdown", () -> skip.getVisibility() == View.VISIBLE, 5000);
            assertEquals("3秒跳过", skip.getText().toString());
            Screens.until("the warning image", () -> warning.getDrawable() != null, 5000);
            // The agreement URL the app stores is the server's base URL followed by the page path.
            assertEquals(server + "/standin/page/userAgreement", AccountManager.getInstance().getUserInfo().getUserAgreementUrl());
            assertTrue(prefs().getString("openList").contains("350200"));

            // On a first run, skipping the countdown brings up the agreement dialog rather than
            // leaving the launcher.
            skip.performClick();
            assertTrue(shownDialog().isShowing());
        } finally {
            safeWarn(0);
        }
    }

    /** a first run that opens the warning's page finds the agreement again on coming back */
    @Test
    public void warningPageKeepsTheAgreement() throws Exception {
        safeWarn(1);
        try {
            LaunchActivity launch = launch();
            ImageView warning = launch.findViewById(R.id.iv_ad);
            Screens.until("the warning image", () -> warning.getDrawable() != null, 5000);
            warning.performClick();
            // The warning opens H5Activity while the launcher stays alive, so the agreement dialog
            // is still showing on return.
            assertEquals(H5Activity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
            assertFalse(launch.isFinishing());
            assertTrue(shownDialog().isShowing());
        } finally {
            safeWarn(0);
        }
    }

    @Test
    public void rootedPhoneOnlyGetsRootWarning() {
        // Adding test-keys to the build tags is enough for the launcher to show the root warning
        // asserted below.
        ShadowBuild.setTags("release-keys,test-keys");
        // Built without launch(), because no service start is expected; the assert two lines down
        // checks that none was requested.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("检测到您的手机已root，考虑到安全性问题，不允许使用本APP",
                ((TextView) warning.findViewById(R.id.dialog_content)).getText().toString());
        assertNull(shadowOf(app).getNextStartedService());
        warning.findViewById(R.id.dialog_confirm_button).performClick();
        assertTrue(launch.isFinishing());
    }

    @Test
    public void returningUserGoesStraightHome() {
        String pages = StandIns.api().store().baseUrl + "/standin/page/";
        // The first-install flag, a version code and both agreement URLs are preset so the
        // launcher takes the returning-user path, with no dialog shown.
        prefs().put("FIRST_INSTALL", true);
        prefs().put("VERSION_CODE", 1030102);
        prefs().saveString("USERAGREEMENTURL", pages + "userAgreement");
        prefs().saveString("USERPRIVACYPOLICYURL", pages + "privacyPolicy");
        LaunchActivity launch = launch();
        Screens.until("the launcher to finish", launch::isFinishing, 5000);
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Refused for good: the app opens its settings page, and whatever comes back, the home page. */
    @Test
    public void refusedLocationStillOpensHome() {
        PermissionPageActivity page = Robolectric.buildActivity(PermissionPageActivity.class,
                new Intent(app, PermissionPageActivity.class)).setup().get();
        // Both permissions denied; the page then opens the app's details settings for a result.
        page.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE_PERMISSIONS, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Even a cancelled result from settings leads on to MainActivity and finishes the page.
        shadowOf(page).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** The launcher, with the socket service it asks for started as the system would. */
    private LaunchActivity launch() {
        // Called only for its side effect, before the launcher is built; the result is ignored.
        StandIns.api();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Robolectric only records the start request, so the service is built from that intent and
        // given create and one startCommand with flags 0 and start id 1.
        socket = Robolectric.buildService(SocketService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        return launch;
    }

    /** turns the stand-in's safety warning on (1) or off (0) */
    private static void safeWarn(int on) throws IOException {
        // Opening and closing the stream sends the GET; the body is never read, and an IOException
        // fails the test.
        new URL(StandIns.api().store().baseUrl + "/standin/settings?safeWarn=" + on).openStream().close();
    }

    private static Dialog shownDialog() {
        // Only the latest dialog is checked, so an earlier dismissed dialog does not end the wait;
        // gives up after 5000 ms.
        Screens.until("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return ShadowDialog.getLatestDialog();
    }

    private static AppUtils prefs() {
        return dranonor.travel.passenger.common.Application.initLogging().getHelper();
    }

    private static void print(String screen, View root) {
        StringBuilder shown = new StringBuilder();
        texts(root, shown);
        System.out.println("[" + screen + "]" + shown);
    }

    private static void texts(View view, StringBuilder shown) {
        // An invisible or gone view skips its whole subtree, so its children are never printed
        // even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels print too; empty texts are skipped, and children
        // are visited depth first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
