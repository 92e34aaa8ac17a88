package dranonor.travel.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import dranonor.travel.passenger.data.params.SaveOrderParam;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;

/**
 * J5: the socket service, started as the system starts it for a logged-in passenger, connects to the stand-in push
 * socket on its periodic check, logs in, keeps the connection with heartbeats, and acknowledges a push and hands it
 * on as the app's BusEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSocketTest {

    private final List<BusEvent> heard = new CopyOnWriteArrayList<>();
    private ServiceController<SocketService> socket;

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new BusEvent(2));
        socket.destroy();
    }

    @Subscribe
    public void onBusEvent(BusEvent event) {
        heard.add(event);
    }

    @Test
    public void pushedOrderReachesItsConsumers() {
        String me = Login.as("13900005001").getUuid();
        Application app = RuntimeEnvironment.getApplication();
        SocketService.start(app);
        socket = Robolectric.buildService(SocketService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        EventBus.getDefault().register(this);

        nextCheck();
        Screens.until("the socket login", () -> StandIns.push().isLoggedIn(me), 5000);
        nextCheck();
        Screens.until("a heartbeat", () -> StandIns.push().heartbeats(me) == 1, 5000);

        String order = rideNow();
        StandIns.api().driver().accept(order);
        Screens.until("the accepted-order event", () -> heard.stream().anyMatch(e -> e.type == 101 && order.equals(e.data)), 5000);
        Screens.until("the push acknowledged", () -> StandIns.push().unacknowledged(me).isEmpty(), 5000);
        StandIns.api().driver().close(order, "测试结束"); // frees the driver for the other tests
    }

    /** The service's periodic check comes round (it runs every HEARTBEAT_INTERVAL_MS on the main looper). */
    private static void nextCheck() {
        shadowOf(Looper.getMainLooper()).idleFor(SocketService.HEARTBEAT_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    /** A ride now in Xiamen, booked through the app's own order repository. */
    private static String rideNow() {
        SaveOrderParam ride = new SaveOrderParam();
        ride.setNow(true);
        ride.setOriginAddress("厦门火车站");
        ride.setOriginCity("厦门市");
        ride.setOriginLatlng(new LatLng(24.4698, 118.1146));
        ride.setDestAddress("中山公园");
        ride.setDestCity("厦门市");
        ride.setDestLatlng(new LatLng(24.4589, 118.0905));
        return dranonor.travel.passenger.common.Application.initLogging().getUserRepository()
                .createOrder(ride).toBlocking().first().getUuid();
    }
}
