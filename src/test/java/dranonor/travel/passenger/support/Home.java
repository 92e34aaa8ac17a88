package dranonor.travel.passenger.support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.ad.AdActivity;
import dranonor.travel.passenger.module.home.MainActivity;

/**
 * The home screen as a logged-in user reaches it once location is granted (the permission page's
 * outcome), and the lifecycle the system drives while another screen covers it. Screens opened
 * here are destroyed by close(), so their event-bus subscribers don't outlive the test.
 */
public final class Home {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** The pop-up ad screen that the last open() home asked for (the user closes it; J18 opens it). */
    public static Intent popup;

    private Home() {
    }

    /**
     * Logs the phone in (none: logged out) and opens home, waiting for the located origin and the pop-up ad
     * screen it asks for (kept in popup, not started), then for the rest of its loading: each business list
     * that arrives rebuilds the header's tabs and resets the chosen line, so a tap before then may be undone.
     */
    public static ActivityController<MainActivity> open(String phone) {
        if (phone != null) {
            Login.as(phone);
        } else {
            StandIns.api();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> home = track(Robolectric.buildActivity(MainActivity.class).setup());
        MainActivity main = home.get();
        Screens.until("home located", () -> ((TextView) main.findViewById(R.id.tv_home_origin_address)).length() > 0
                && shadowOf(main).peekNextStartedActivity() != null, 10000);
        popup = shadowOf(main).getNextStartedActivity();
        if (!AdActivity.class.getName().equals(popup.getComponent().getClassName())) {
            throw new AssertionError("expected the pop-up ad, got " + popup);
        }
        Screens.settle();
        return home;
    }

    /** The service line's tab in home's header, by its label. */
    public static TabLayout.Tab line(MainActivity main, String label) {
        TabLayout lines = main.findViewById(R.id.tl_car_types);
        for (int i = 0; i < lines.getTabCount(); i++) {
            if (label.equals(String.valueOf(lines.getTabAt(i).getText()))) {
                return lines.getTabAt(i);
            }
        }
        throw new AssertionError("no line " + label);
    }

    /** Starts the screen that `from` asked for, pausing and stopping `from` as the system does. */
    public static <T extends Activity> ActivityController<T> leave(ActivityController<? extends Activity> from, Class<T> next) {
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        if (intent == null || !next.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + next.getSimpleName() + " to start, got " + intent);
        }
        from.pause().stop();
        return track(Robolectric.buildActivity(next, intent).setup());
    }

    /**
     * Taps the view until `from` asks for the next screen, as a user taps again after the app's "please wait"
     * (e.g. while the pickup is still being located), then starts that screen as leave() does.
     */
    public static <T extends Activity> ActivityController<T> tapToOpen(ActivityController<? extends Activity> from,
                                                                      View view, Class<T> next) {
        Screens.until(next.getSimpleName() + " asked for", () -> {
            view.performClick();
            if (shadowOf(from.get()).peekNextStartedActivity() == null) {
                Screens.idleFor(450); // the user's pause before tapping again, longer than the double-tap guards
            }
            return shadowOf(from.get()).peekNextStartedActivity() != null;
        }, 5000);
        return leave(from, next);
    }

    /** Brings a stopped screen back to the front once the screen above it has finished. */
    public static void back(ActivityController<? extends Activity> to) {
        to.restart().resume();
    }

    public static <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        OPEN.add(c);
        return c;
    }

    /** Destroys every screen opened here. */
    public static void close() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            end(OPEN.get(i));
        }
        OPEN.clear();
    }

    /** Destroys the one screen, opened here, as the system does once the user has left it. */
    public static void close(Activity screen) {
        OPEN.stream().filter(c -> c.get() == screen).forEach(Home::end);
    }

    private static void end(ActivityController<?> c) {
        for (Runnable step : new Runnable[]{c::pause, c::stop, c::destroy}) {
            try {
                step.run();
            } catch (RuntimeException alreadyPast) {
                // the screen had passed that step already
            }
        }
    }
}
