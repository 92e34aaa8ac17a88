/*
 * Robolectric tests that drive the passenger app's intercity bus screens against the in-memory
 * store behind StandIns, and check both what the screens show and what the store then holds. One
 * test buys a ticket through home's bus panel, city picker, route list and pay dialog. The refund
 * tests buy a ticket straight through the car repository, then refund it from the records screen.
 * Other tests cover refusals: a refund too close to departure, seats sold out while the passenger
 * confirms, and a city picker opened with no extras. Helpers set a user's balance before a run and
 * find that user's one ticket afterwards.
 */
package dranonor.travel.passenger.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.bustransport.confirmticket.ConfirmTicketActivity;
import dranonor.travel.passenger.module.bustransport.home.BusTransportFragment;
import dranonor.travel.passenger.module.bustransport.selectcity.BusSelectCityActivity;
import dranonor.travel.passenger.module.bustransport.selectroute.SelectRouteActivity;
import dranonor.travel.passenger.module.bustransport.ticketrecord.TicketRecordActivity;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.support.Trips;
import dranonor.travel.passenger.view.dialog.ConfirmDialog;
import dranonor.travel.passenger.view.dialog.PayTypeDialog;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.passenger.widget.tablayout.TabLayout;
import dranonor.travel.utils.DateUtils;
import standin.server.Store;

/** J31 buy an intercity bus ticket, J32 see the tickets and refund one, and the refusals they rest on.
 *  Departures are taken tomorrow, so that the day's timetable is never over. */
@RunWith(RobolectricTestRunner.class)
public class BusJobsTest {

    /**
     * One day in milliseconds (86,400,000); the route search adds it to the current time to get
     * tomorrow's timetable.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** ends the screens the test opened, with their timers */
    @After
    public void close() {
        Trips.close();
    }

    /**
     * Logs in with the phone, then writes the balance onto the store's own user record. The test
     * starts with known funds, and later reads of balance see what payments and refunds changed.
     */
    private static Store.User passenger(String phone, double balance) {
        PassengerEntity me = Login.as(phone);
        Store.User u = StandIns.api().store().users.get(me.getUuid());
        u.balance = balance;
        return u;
    }

    /**
     * Scans every bus ticket in the store for this user's uuid and fails if a second one matches.
     * It returns null when the user has none, which the sold-out test checks. Otherwise it returns
     * the object held in the store's map, so later status reads and edits act on the stored
     * ticket.
     */
    private static JSONObject onlyTicket(Store.User u) {
        JSONObject found = null;
        for (JSONObject t : StandIns.api().store().busTickets.values()) {
            if (t.getString("passengerUuid").equals(u.uuid)) {
                assertEquals("one ticket", null, found);
                found = t;
            }
        }
        return found;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void buysBusTicketFromHome() {
        Store.User me = passenger("13900031001", 200);
        MainActivity main = Home.track(Robolectric.buildActivity(MainActivity.class).setup()).get();
        TabLayout tabs = main.findViewById(R.id.tl_car_types);
        // More than three tabs means the business list has arrived and the bus line can be chosen.
        Screens.until("business tabs", () -> tabs.getTabCount() > 3, 8000);
        Screens.settle(); // each business list that comes in rebuilds the tabs and resets the chosen line
        Home.line(main, "客运专线").select();
        Screens.until("bus panel", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.fl_home_car_container) instanceof BusTransportFragment, 3000);
        View panel = main.getSupportFragmentManager().findFragmentById(R.id.fl_home_car_container).getView();
        // The start city comes from the location, so the destination is picked only after 厦门市
        // shows on the panel.
        Screens.until("start city located", () -> Trips.text(panel, "厦门市") != null, 8000);
        panel.findViewById(R.id.tv_dest_city).performClick();
        BusSelectCityActivity cities = Trips.opened(BusSelectCityActivity.class, 3000);
        Screens.until("city row", () -> Trips.tap(cities.findViewById(R.id.recyclerView), "泉州市"), 3000);
        Screens.until("destination", () -> Trips.text(panel, "泉州市") != null, 3000);
        Trips.pause();
        panel.findViewById(R.id.ll_date).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        ((NumberPicker) Trips.find(days.getWindow().getDecorView(), NumberPicker.class)).setValue(1);
        Trips.tap(days.getWindow().getDecorView(), "确定");
        Trips.pause();
        panel.findViewById(R.id.tv_search).performClick();
        SelectRouteActivity routes = Trips.opened(SelectRouteActivity.class, 3000);
        Screens.until("tomorrow's first bus", () -> Trips.tap(routes.findViewById(R.id.recyclerView), "泉州客运中心站"), 5000);
        ConfirmTicketActivity confirm = Trips.opened(ConfirmTicketActivity.class, 3000);
        // Kept as the screen shows it, date then time. It is later compared with the ticket's
        // departTime formatted as yyyy-MM-dd HH:mm, so the two views must show those parts.
        String departure = text(confirm, R.id.tv_date) + " " + text(confirm, R.id.tv_time);
        confirm.findViewById(R.id.tv_pay).performClick();
        PayTypeDialog payTypes = Trips.dialog(PayTypeDialog.class, 5000);
        ViewGroup rows = payTypes.findViewById(R.id.ll_pay_type_container);
        rows.getChildAt(1).performClick(); // 微信, then the balance again
        rows.getChildAt(0).performClick();
        payTypes.findViewById(R.id.tv_confirm_pay).performClick();
        // the screen may reload the paid ticket before the payment's own answer comes with its toast
        Screens.until("paid ticket", () -> "申请退票".equals(text(confirm, R.id.tv_apply_for_refund))
                && "支付成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        JSONObject ticket = onlyTicket(me);
        assertEquals(2000, ticket.getIntValue("status"));
        assertEquals("泉州客运中心站", ticket.getString("destStation"));
        assertEquals(departure, DateUtils.format(ticket.getLongValue("departTime"), "yyyy-MM-dd HH:mm"));
        // The balance started at 200 and 165 is left, so the ticket took 35 from it.
        assertEquals(165.0, me.balance, 0.001);
        confirm.finish();
        // once paid, leaving the ticket goes back home
        Trips.started(i -> MainActivity.class.getName().equals(i.getComponent().getClassName()), 1000);
    }

    /** tomorrow's first departure between the cities, as the route list loads it */
    private static BusTransportRouteBean tomorrowsBus(String from, String to) {
        // Searches from, to at now plus one day, then blocks on the first emission and takes the
        // first route. An empty list would throw here instead of returning null.
        return Application.initLogging().getCarRepository()
                .searchRoutes(from, to, System.currentTimeMillis() + DAY, 1).toBlocking().first().get(0);
    }

    /** a seat on tomorrow's first bus to Fuzhou paid from the balance, as the confirm screen pays it; the ticket */
    private static JSONObject boughtToFuzhou(Store.User me) {
        BusTransportRouteBean departure = tomorrowsBus("厦门市", "福州市");
        // Blocks until the repository's order call answers, so the ticket is in the store before
        // onlyTicket reads it.
        Application.initLogging().getCarRepository().createOrder(departure.getUuid(), 1, departure).toBlocking().first();
        return onlyTicket(me);
    }

    /** opens the ticket from the records and asks for its refund */
    private static ConfirmTicketActivity askRefund() {
        // Built without extras. The wait retries the tap until a row naming the Fuzhou station is
        // there.
        TicketRecordActivity records = Robolectric.buildActivity(TicketRecordActivity.class).setup().get();
        Screens.until("ticket row", () -> Trips.tap(records.findViewById(R.id.recyclerView), "福州汽车北站"), 5000);
        ConfirmTicketActivity detail = Trips.opened(ConfirmTicketActivity.class, 5000);
        assertEquals("申请退票", text(detail, R.id.tv_apply_for_refund));
        detail.findViewById(R.id.tv_apply_for_refund).performClick();
        // Confirms in the two-button dialog and returns the detail screen, so callers can wait on
        // its refund button or on a refusal dialog.
        Trips.dialog(TwoButtonDialog.class, 2000).findViewById(R.id.dialog_confirm_button).performClick();
        return detail;
    }

    private static boolean shows(Dialog dialog, String text) {
        return Trips.text(dialog.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void refundsBusTicketFromRecords() {
        Store.User me = passenger("13900032001", 100);
        JSONObject ticket = boughtToFuzhou(me);
        ConfirmTicketActivity detail = askRefund();
        Screens.until("refunded", () -> "已退票".equals(text(detail, R.id.tv_apply_for_refund)), 5000);

        // The store's ticket itself has changed; the refund button text alone does not prove this.
        assertEquals(9000, ticket.getIntValue("status"));
        // Back to the starting 100, so the whole fare came back.
        assertEquals(100.0, me.balance, 0.001);
    }

    @Test
    public void refundRefusedWithinHalfHourOfDeparture() {
        Store.User me = passenger("13900032002", 100);
        JSONObject ticket = boughtToFuzhou(me);
        // Moves departure to 20 minutes from now, inside the 30-minute window. This works because
        // the ticket is the store's own object.
        ticket.put("departTime", System.currentTimeMillis() + 20 * 60 * 1000L);
        askRefund();
        assertTrue(shows(Trips.dialog(ConfirmDialog.class, 5000), "发车前30分钟内不可退票"));

        assertEquals(2000, ticket.getIntValue("status"));
        // The status is unchanged and 5 of the starting 100 is left, so the fare of 95 stayed
        // taken.
        assertEquals(5.0, me.balance, 0.001);
    }

    /** the city picker's plain start, which gives no type and no city list, still opens */
    @Test
    public void cityPickerOpensFromItsPlainStart() {
        // A bare Activity starts the picker with no extras.
        BusSelectCityActivity.start(Robolectric.setupActivity(Activity.class));
        assertTrue(Trips.opened(BusSelectCityActivity.class, 3000).findViewById(R.id.recyclerView).isShown());
    }

    @Test
    public void soldOutWhileConfirmingShowsWhy() {
        Store.User me = passenger("13900031002", 200);
        BusTransportRouteBean departure = tomorrowsBus("泉州市", "厦门市");
        ConfirmTicketActivity.startWithRoute(Robolectric.setupActivity(Activity.class), departure);
        ConfirmTicketActivity confirm = Trips.opened(ConfirmTicketActivity.class, 3000);
        // meanwhile others buy the seats left
        StandIns.api().store().busSeatsSold.merge(departure.getUuid(), departure.getRemindTicket(), Integer::sum);
        confirm.findViewById(R.id.tv_pay).performClick();

        assertTrue(shows(Trips.dialog(ConfirmDialog.class, 5000), "该班次余票不足"));
        // After the refusal the screen reloads the route and shows no seats left.
        Screens.until("seats reloaded", () -> text(confirm, R.id.tv_remain_count).equals("剩余 0张"), 3000);
        // A failed payment leaves no ticket for the user.
        assertNull(onlyTicket(me));
    }
}
