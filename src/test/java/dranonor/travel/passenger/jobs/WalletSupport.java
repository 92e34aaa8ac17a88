package dranonor.travel.passenger.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.launch.LaunchActivity;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.support.Trips;

/** The wallet, invoice and card screens as the user reaches them: the drawer, then taps and typed text. */
final class WalletSupport {

    private WalletSupport() {
    }

    /** a screen started with the intent the app builds for it (an empty one for screens that take no extras) */
    static <T extends Activity> ActivityController<T> show(Class<T> screen, Intent intent) {
        return Home.track(Robolectric.buildActivity(screen, intent == null
                ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent).setup());
    }

    /** ends the screens the test opened, as the system would, so that none stays on the app's event bus */
    static void closeAll() {
        Home.close();
    }

    /** the home page after the launcher has stored the stand-in's wallet switch */
    static MainActivity home() {
        String wallet = StandIns.api().store().walletOn ? "1" : "0";
        show(LaunchActivity.class, null);
        Screens.until("wallet switch", () -> wallet.equals(Application.initLogging().getHelper().getString("SHOW_MONEY")), 5000);
        return show(MainActivity.class, null).get();
    }

    /** the screen that the given one started (the app may have started others first) */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return start(from, screen).get();
    }

    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> screen) {
        Intent intent = PlatformJobsTest.started(from, screen.getName());
        if (intent == null) {
            throw new AssertionError(screen.getSimpleName() + " was not started");
        }
        return show(screen, intent);
    }

    /** taps the row of the screen's list that shows the text, once the list shows it */
    static void tapRow(RecyclerView list, String text) {
        Screens.until("a row with " + text, () -> Trips.tapRow(list, text), 5000);
    }

    /** taps the right button of the screen's title bar */
    static void titleRight(Activity screen) {
        screen.findViewById(R.id.tx_head_right).performClick();
    }

    /** waits until the screen shows the text somewhere; returns that view */
    static TextView shows(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        Screens.until("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> Trips.text(root, text) != null, 5000);
        return Trips.text(root, text);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
