package dranonor.travel.passenger.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.params.SaveOrderParam;
import dranonor.travel.passenger.module.order.detail.OrderDetailActivity;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import standin.server.Catalog;
import standin.server.DriverSide;
import standin.server.Store;

/** Trips of the after-trip jobs: booked through the app's own repository, driven by the stand-in's driver side. */
final class PayJobsSupport {

    private PayJobsSupport() {
    }

    static final int ACCEPTED = 1, ON_TRIP = 3, ENDED = 4;

    /** the passenger (logged in) books a ride now; the driver takes it and drives it up to the given stage */
    static String trip(String phone, int stage) {
        Login.as(phone);
        AddressEntity from = place("软件园二期", 24.4905, 118.1800);
        AddressEntity to = place("中山路", 24.4560, 118.0800);
        Catalog.Business line = StandIns.api().store().catalog.cityAt(from.getLat(), from.getLng()).businesses.get(0);
        SaveOrderParam param = SaveOrderParam.createFrom(from, to, false, 0, 0, null, null, null,
                line.levels.get(0).uuid, 12, 0, 0, "350203", "350203", 0, null, null, null, 0);
        String order = Application.initLogging().getUserRepository().updateOrder(line.uuid, param)
                .toBlocking().first().getUuid();
        DriverSide driver = StandIns.api().driver();
        driver.accept(order);
        if (stage >= ON_TRIP) {
            driver.arrive(order);
            driver.start(order);
        }
        if (stage >= ENDED) {
            driver.end(order, 12);
        }
        return order;
    }

    /** a trip the passenger has finished and paid from the balance, through the app's own repository */
    static String paidTrip(String phone) {
        String order = trip(phone, ENDED);
        user(phone).balance = 100;
        Application.initLogging().getUserRepository().requestPayment(order, null).toBlocking().first();
        return order;
    }

    private static AddressEntity place(String title, double lat, double lng) {
        AddressEntity a = new AddressEntity();
        a.setTitle(title);
        a.setAddress("厦门市" + title);
        a.setCity("厦门市");
        a.setLat(lat);
        a.setLng(lng);
        return a;
    }

    static Store.Order order(String uuid) {
        return StandIns.api().store().orders.get(uuid);
    }

    static Store.User user(String phone) {
        return StandIns.api().store().userByMobile(phone);
    }

    /** starts a screen with the intent the app builds; close() ends it after the test */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Home.track(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** ends the screens a test opened, so that they leave the app's event bus as the system would end them */
    static void close() {
        Home.close();
    }

    /** the trip's detail screen, started with the intent OrderDetailActivity.start builds */
    static OrderDetailActivity detail(String order) {
        return open(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("ORDER_ID", order));
    }

    static void close(Activity screen) {
        Home.close(screen);
    }

    /** the dialog of that type the screen shows now */
    static <T extends Dialog> T dialog(Activity screen, Class<T> type) {
        Screens.until(type.getSimpleName(), () -> shown(screen, type) != null, 5000);
        return shown(screen, type);
    }

    private static <T extends Dialog> T shown(Activity screen, Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != screen) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (type.isInstance(d) && d.isShowing() && c == screen) {
                return type.cast(d);
            }
        }
        return null;
    }

    static void toast(String text) {
        Screens.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** ancestorId of find: the row of the list the view is in */
    static final int ROW = -1;

    /** the view with that text (laid out first, as a screen would be), or the nearest ancestor with the given id */
    static View find(View root, String text, int ancestorId) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        View v = textView(root, text);
        while (v != null && ancestorId != 0 && (ancestorId == ROW ? !(v.getParent() instanceof RecyclerView) : v.getId() != ancestorId)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        return v;
    }

    static boolean has(View root, String text) {
        try {
            return find(root, text, 0) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static View textView(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
