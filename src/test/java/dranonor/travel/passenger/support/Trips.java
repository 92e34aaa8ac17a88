package dranonor.travel.passenger.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;

import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.params.SaveOrderParam;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.service.socket.SocketService;
import standin.server.Catalog;

/**
 * A trip to follow (a ride-now order placed through the app's own order repository, and home with the push socket
 * started as the OS starts the service the app asks for), and what a user does on the screens: finds what shows a
 * text, taps it, waits for the screen or dialog the app opens.
 */
public final class Trips {

    /** the pick-up (Xiamen centre) and the destination of the trips the tests book */
    private static final double[] FROM = {24.4798, 118.0894};
    private static final double[] TO = {24.5120, 118.1460};

    private static ServiceController<SocketService> socket;

    private Trips() {
    }

    /** a special-car ride-now order of the logged-in passenger, placed as the confirm step places it; its uuid */
    public static String rideNow() {
        Catalog.Business special = StandIns.api().store().catalog.cities.get(0).businesses.get(1);
        SaveOrderParam p = new SaveOrderParam();
        p.setNow(true);
        p.setOriginAddress("思明区湖滨北路");
        p.setOriginTitle("市政府");
        p.setOriginCity("厦门市");
        p.setOriginLatlng(new LatLng(FROM[0], FROM[1]));
        p.setOriginNaviLatLng(new LatLng(FROM[0], FROM[1]));
        p.setDestAddress("湖里区吕岭路");
        p.setDestTitle("湖里公园");
        p.setDestCity("厦门市");
        p.setDestLatlng(new LatLng(TO[0], TO[1]));
        p.setDestNaviLatLng(new LatLng(TO[0], TO[1]));
        p.setOriginAdCode("350203");
        p.setDestAdCode("350206");
        p.setCarType(special.levels.get(0).uuid);
        p.setFlightMeetDelay(-1);
        OrderEntity order = Application.initLogging().getUserRepository().updateOrder(special.uuid, p).toBlocking().first();
        return order.getUuid();
    }

    /** the home screen with the push socket the launcher started (as the OS starts the service it asks for), once
     *  the home screen's resume has logged it in */
    public static MainActivity home(String passengerUuid) {
        socket = Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        MainActivity main = Home.track(Robolectric.buildActivity(MainActivity.class).setup()).get();
        Screens.until("push login", () -> StandIns.push().isLoggedIn(passengerUuid), 5000);
        return main;
    }

    /** ends the screens opened here (their timers go with them) and disconnects and ends the push socket that
     *  home() started, so that they hear no later test's pushes */
    public static void close() {
        Home.close();
        if (socket != null) {
            EventBus.getDefault().post(new BusEvent(2));
            socket.destroy();
            socket = null;
        }
    }

    /** the user waits before the next tap (screens take taps within 400 ms of the last for double taps) */
    public static void pause() {
        try {
            Thread.sleep(450);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Screens.idleFor(0);
    }

    /** the next intent the app started that matches, skipping others (home also opens its pop-up ad) */
    public static Intent started(Predicate<Intent> which, long timeoutMs) {
        Intent[] found = new Intent[1];
        Screens.until("an intent started", () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (which.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        return found[0];
    }

    /** the screen of the given class the app started next, started as the system would */
    public static <T extends Activity> T opened(Class<T> type, long timeoutMs) {
        Intent intent = started(i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()), timeoutMs);
        return Home.track(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** the first shown view under root whose text contains the given text, or null */
    public static TextView text(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text));
    }

    /** the first shown field under root whose hint reads the given text, or null: what a user types into by its label */
    public static TextView field(View root, String hint) {
        return (TextView) first(root, v -> v instanceof TextView && v.isShown() && hint.equals(String.valueOf(((TextView) v).getHint())));
    }

    /** the first view under root of the given type, or null */
    public static View find(View root, Class<? extends View> type) {
        return first(root, type::isInstance);
    }

    private static View first(View root, Predicate<View> which) {
        if (which.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** waits for a shown dialog of the given class */
    public static <T extends Dialog> T dialog(Class<T> type, long timeoutMs) {
        Screens.until(type.getSimpleName(), () -> shown(type) != null, timeoutMs);
        return shown(type);
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** taps the row of the list that shows the text; false while no such row is laid out */
    public static boolean tapRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row, text) != null) {
                row.performClick();
                return true;
            }
        }
        return false;
    }

    /** taps what shows the text under root (the nearest view that takes the tap); false while nothing shows it */
    public static boolean tap(View root, String text) {
        View v = text(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            return false;
        }
        v.performClick();
        return true;
    }
}
