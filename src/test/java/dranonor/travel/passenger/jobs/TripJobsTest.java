/*
 * Drives the trip screens end to end under Robolectric. Each test logs a distinct phone number in,
 * books a ride, opens home and has the driver side accept the order. It then taps through the
 * order detail, call, cancel or history screens and checks them against the shared store. The
 * order id lives in the field `order`, which accepted sets and the history test replaces with a
 * second booking. The @After hook reads that field to close a leftover order. Pushes and server
 * replies reach the screens asynchronously, so every check of changed state goes through
 * Screens.until with a millisecond timeout.
 */
package dranonor.travel.passenger.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.menu.route.RouteActivity;
import dranonor.travel.passenger.module.order.cancel.cancelorderreason.CancelOrderReasonActivity;
import dranonor.travel.passenger.module.order.detail.OrderDetailActivity;
import dranonor.travel.passenger.module.vo.DriverCarVO;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.support.Trips;
import dranonor.travel.passenger.view.dialog.AnonymousDialog;
import dranonor.travel.passenger.view.dialog.CancelOrderDialog;
import standin.server.DriverSide;
import standin.server.Store;

/** J33 follow an accepted trip, J34 call its driver, J35 cancel it with a reason, J43 the trip history; each
 *  trip is booked through the app's order repository and driven from the stand-in's driver side. */
@RunWith(RobolectricTestRunner.class)
public class TripJobsTest {

    /**
     * Driver actions and the orders and drivers tables come from the one StandIns.api(), so all
     * tests book into the same store, which is why each uses its own phone number.
     */
    private final DriverSide driver = StandIns.api().driver();
    private final Store store = StandIns.api().store();
    /**
     * Both fields stay null until accepted runs, and freeDriver relies on `order` being null when
     * a test failed before booking.
     */
    private MainActivity home;
    private String order;

    /** logs in, books a ride and opens home with the push socket; the driver then accepts */
    private void accepted(String phone) {
        String me = Login.as(phone).getUuid();
        order = Trips.rideNow();
        home = Trips.home(me);
        // The accept comes only after home is open, so its change can reach the screen by push
        // instead of being loaded already accepted.
        driver.accept(order);
    }

    /** customer service closes a trip still under way, so that its driver is free for the next test */
    @After
    public void freeDriver() {
        // Map lookup yields null for an id the store no longer holds; a null order or a missing
        // record skips the close.
        Store.Order o = order == null ? null : store.orders.get(order);
        // Only main status 20 triggers a close, and any other status is left as it is; Trips.close
        // runs in every case.
        if (o != null && o.mainStatus == 20) {
            driver.close(order, "测试结束");
        }
        Trips.close();
    }

    /** the trip's detail, opened with the intent the app builds, once it shows the driver */
    private OrderDetailActivity detail() {
        // start builds the app's own intent for this order, and Trips.opened picks up the started
        // detail screen within 3000 ms. The wait on the driver name covers the asynchronous load
        // of the order's driver.
        OrderDetailActivity.start(home, order);
        OrderDetailActivity detail = Trips.opened(OrderDetailActivity.class, 3000);
        Screens.until("driver shown", () -> text(detail, R.id.tv_driver_info_name).length() > 0, 5000);
        return detail;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the screen
     * lacks it.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Compares the title bar with a string resource, which lets the tests follow the order's state
     * through the screen title.
     */
    private static boolean titled(Activity a, int title) {
        return a.getString(title).equals(text(a, R.id.tx_head_title));
    }

    /**
     * Needs an assigned driverUuid, so it only works after an accept; it throws
     * NullPointerException if the order is gone.
     */
    private Store.Driver driverOf(String orderUuid) {
        return store.drivers.get(store.orders.get(orderUuid).driverUuid);
    }

    /** where the map shows the driver's car */
    private static LatLng car(View view) {
        // Depth-first search. A TextureMapView's on-screen markers are scanned for one whose
        // object is a DriverCarVO; otherwise each ViewGroup child is searched in order. The first
        // hit wins, and null means no car marker anywhere below view.
        if (view instanceof TextureMapView) {
            for (Marker m : ((TextureMapView) view).getMap().getMapScreenMarkers()) {
                if (m.getObject() instanceof DriverCarVO) {
                    return m.getPosition();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            LatLng found = car(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** on a phone's screen, where the map fits the trip's markers in view */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void tracksAcceptedTrip() {
        accepted("13900033001");
        OrderDetailActivity detail = detail();
        Store.Driver d = driverOf(order);
        // Right after the accept, the title is come_over_title and the driver card shows the
        // assigned driver's name and plate from the store.
        assertTrue(titled(detail, R.string.come_over_title));
        assertEquals(d.name, text(detail, R.id.tv_driver_info_name));
        assertEquals(d.plateNumber, text(detail, R.id.tv_driver_info_car_number));

        // Each driver step is followed by a wait on the title, because the new state arrives by
        // push, not when the call returns.
        driver.arrive(order);
        Screens.until("arrived", () -> titled(detail, R.string.arrived_title), 5000);
        assertEquals("管家已到达上车点，请尽快前往上车点", text(detail, R.id.tv_order_stutus_title));
        driver.start(order);
        Screens.until("on trip", () -> titled(detail, R.string.ongoing_title), 5000);
        // Once the trip has started, the cancel button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel_order).getVisibility());

        driver.move(order, 24.4950, 118.1100);
        View map = detail.findViewById(R.id.fl_map_container);
        // the car glides to its new place in 15 s, and the map fits the trip to the screen
        Screens.until("car moved", () -> {
            // Each poll advances the main looper 16 s, past the 15 s glide, so the marker can
            // settle. The match is exact LatLng equality with the coordinates given to move.
            ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
            return new LatLng(24.4950, 118.1100).equals(car(map));
        }, 5000);
    }

    @Test
    public void callsDriverAfterVirtualNumberNotice() {
        accepted("13900034001");
        OrderDetailActivity detail = detail();
        // CALL_PHONE is granted before the tap, since the test expects an ACTION_CALL intent to be
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.tv_driver_info_call).performClick();
        // The first tap only shows AnonymousDialog, and its tv_call button is what starts the
        // call, with data tel: followed by the driver's mobile.
        Trips.dialog(AnonymousDialog.class, 2000).findViewById(R.id.tv_call).performClick();
        String number = "tel:" + driverOf(order).mobile;
        assertEquals(number, Trips.started(i -> Intent.ACTION_CALL.equals(i.getAction()), 2000).getDataString());

        // the notice comes once per order: the next tap calls at once
        ShadowDialog.reset();
        // ShadowDialog.reset clears the record of shown dialogs, so the check below only sees
        // dialogs from this second tap.
        detail.findViewById(R.id.tv_driver_info_call).performClick();
        assertEquals(number, Trips.started(i -> Intent.ACTION_CALL.equals(i.getAction()), 2000).getDataString());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(AnonymousDialog.class::isInstance));
    }

    @Test
    public void cancelsAcceptedTripWithReason() {
        accepted("13900035001");
        OrderDetailActivity detail = detail();
        detail.findViewById(R.id.tv_cancel_order).performClick();
        // Confirming sends the cancel before CancelOrderReasonActivity opens, so the store's sub
        // status is already 90201 when the reason screen is found.
        Trips.dialog(CancelOrderDialog.class, 3000).findViewById(R.id.tv_confirm_cancel).performClick();
        CancelOrderReasonActivity reasons = Trips.opened(CancelOrderReasonActivity.class, 5000);
        assertEquals(90201, store.orders.get(order).subStatus);
        View screen = reasons.getWindow().getDecorView();
        reasons.findViewById(R.id.ll_user_reason_section).performClick();
        // The reason rows are loaded after tapping ll_user_reason_section, so Trips.tap is retried
        // until the row 行程有变 exists.
        Screens.until("reasons", () -> Trips.tap(screen, "行程有变"), 5000);
        reasons.findViewById(R.id.tv_submit).performClick();
        // Submitting finishes the screen. The stored cancelReason is the full text of the chosen
        // row, not the short label that was tapped.
        Screens.until("reason sent", reasons::isFinishing, 5000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("行程有变，暂时不需要用车", store.orders.get(order).cancelReason);
    }

    @Test
    public void cancelAfterFreeMinutesCharges() {
        accepted("13900035003");
        // Moves acceptTime 5 * 60 * 1000 = 300000 ms into the past. It runs before detail() opens,
        // so the loaded order already carries it and the confirm dialog shows a fee of 8.00.
        store.orders.get(order).acceptTime -= 5 * 60 * 1000L;
        OrderDetailActivity detail = detail();
        detail.findViewById(R.id.tv_cancel_order).performClick();
        CancelOrderDialog confirm = Trips.dialog(CancelOrderDialog.class, 3000);
        assertTrue(Trips.text(confirm.getWindow().getDecorView(), "需支付取消费8.00元") != null);
        confirm.findViewById(R.id.tv_confirm_cancel).performClick();
        // With a fee, the screen stays open and turns to paying_title, and the order records
        // payStatus 200 and a totalFare of 8.0.
        Screens.until("to pay", () -> titled(detail, R.string.paying_title), 5000);
        assertEquals(200, store.orders.get(order).payStatus);
        assertEquals(8.0, store.orders.get(order).totalFare, 0.001);
    }

    @Test
    public void cancelRefusedOnceTripStarted() {
        accepted("13900035002");
        OrderDetailActivity detail = detail();
        detail.findViewById(R.id.tv_cancel_order).performClick();
        CancelOrderDialog confirm = Trips.dialog(CancelOrderDialog.class, 3000);
        // The driver starts the trip while the confirm dialog is still open, so the confirm tapped
        // afterwards must be refused.
        driver.start(order);
        // the push reaches the screen while the dialog stays open (the app re-reads the order from its cache then)
        Screens.until("on trip", () -> titled(detail, R.string.ongoing_title), 5000);
        confirm.findViewById(R.id.tv_confirm_cancel).performClick();
        Screens.until("screen closed", detail::isFinishing, 5000);
        assertEquals("订单已不可取消", ShadowToast.getTextOfLatestToast());
        // The refusal closes the detail screen, and the sub status stays 20400 instead of becoming
        // a cancel status.
        assertEquals(20400, store.orders.get(order).subStatus);
    }

    @Test
    public void listsTripHistoryAndOpensTrip() {
        accepted("13900043001");
        // The driver cancels the first order and a second one is booked and accepted, so the
        // history holds one cancelled and one ongoing trip. From here `order` is the second one,
        // which freeDriver may close.
        driver.cancel(order, "车辆故障");
        order = Trips.rideNow();
        driver.accept(order);

        home.findViewById(R.id.tv_menu_trip).performClick();
        RouteActivity trips = Trips.opened(RouteActivity.class, 3000);
        View list = trips.findViewById(R.id.refresh_view);
        // The list loads asynchronously; once the cancelled row shows, the ongoing row is expected
        // in the same load.
        Screens.until("trips listed", () -> Trips.text(list, trips.getString(R.string.order_canceled)) != null, 5000);
        assertTrue(Trips.text(list, trips.getString(R.string.order_ongoing)) != null);

        Trips.tap(list, trips.getString(R.string.order_ongoing));
        // Tapping the ongoing row must open the detail screen with the second order's id in the
        // ORDER_ID extra.
        assertEquals(order, Trips.opened(OrderDetailActivity.class, 2000).getIntent().getStringExtra("ORDER_ID"));
    }
}
