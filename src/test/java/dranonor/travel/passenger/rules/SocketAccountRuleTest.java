/*
 * Logs a first passenger in, starts the socket service as the system starts one, opens home, and
 * waits until the push server reports that passenger logged in. It then logs a second passenger
 * in, pauses and resumes home, and waits until only the second one is logged in on the socket.
 * Last, it clears the passenger and moves the main looper on by one heartbeat interval, expecting
 * the socket to close.
 */
package dranonor.travel.passenger.rules;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.TimeUnit;

import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;

/** The push socket belongs to the passenger logged in: it logs in anew for another one and closes after logout. */
@RunWith(RobolectricTestRunner.class)
public class SocketAccountRuleTest {

    private ServiceController<SocketService> socket;

    @After
    public void stop() {
        Home.close();
        EventBus.getDefault().post(new BusEvent(2));
        socket.destroy();
    }

    @Test
    public void socketFollowsTheLoggedInPassenger() {
        String first = Login.as("13900400001").getUuid();
        // startCommand(0, 1) passes no flags and start id 1, as a first start from the system
        // would.
        socket = Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        ActivityController<MainActivity> home = Home.track(Robolectric.buildActivity(MainActivity.class).setup());
        Screens.until("the first passenger's socket", () -> StandIns.push().isLoggedIn(first), 5000);

        String second = Login.as("13900400002").getUuid(); // another passenger logs in on this phone
        home.pause().resume();
        Screens.until("the socket of the second passenger", () -> StandIns.push().isLoggedIn(second)
                && !StandIns.push().isLoggedIn(first), 5000);

        Application.initLogging().getAccountRepository().clearPassenger(); // as the settings' logout does
        // Advances the main looper's clock by one heartbeat interval, so work timed by the
        // heartbeat runs now that no passenger is stored.
        shadowOf(Looper.getMainLooper()).idleFor(SocketService.HEARTBEAT_INTERVAL_MS, TimeUnit.MILLISECONDS);
        Screens.until("the socket closed", () -> !StandIns.push().isLoggedIn(second), 5000);
    }
}
