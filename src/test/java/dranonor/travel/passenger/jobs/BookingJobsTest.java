package dranonor.travel.passenger.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressActivity;
import dranonor.travel.passenger.module.airport.AirportActivity;
import dranonor.travel.passenger.module.airport.selectcity.AirportSelectCityActivity;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.order.costdetail.CostDetailActivity;
import dranonor.travel.passenger.module.order.detail.AppointDriverActivity;
import dranonor.travel.passenger.module.order.detail.OrderDetailActivity;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.utils.DateUtils;
import standin.server.Store;

/**
 * Booking from the home page (jobs J23 to J28 and J30): the passenger picks a tab and a destination on
 * MainActivity, the CONFIRM panel prices the route, "call car" creates the order on the stand-in server
 * and the WAITING panel waits for a driver.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    private static final String EXPRESS = "ENTCITYBUSI135020000000000000011";
    private static final String SPECIAL = "ENTCITYBUSI135020000000000000012";

    private ActivityController<MainActivity> home;
    private MainActivity main;
    private String passenger;

    private boolean away;
    private Intent asked;

    @After
    public void closeHome() {
        if (home != null) {
            if (!away) {
                home.pause().stop();
            }
            home.destroy();
        }
    }

    @Test
    public void rideNowFromHomeWaitsForDriver() {
        confirm("13900230001", "现在");
        assertEquals("现在用车", text(main, R.id.tv_now_car));
        Store.Order o = call();
        assertEquals(1, o.typeTime);
        assertEquals(EXPRESS, o.busiUuid);
        assertEquals("万象城", o.destTitle);
        assertEquals(0, o.barrierFree);
        assertEquals("正在为您派车，请耐心等待", text(main, R.id.tv_title));
        assertEquals(o.originTitle, text(main, R.id.tv_map_address));
    }

    /** J23: the header's 专车 line books a 专车 order with the 专车 fare */
    @Test
    public void specialCarLineBooksSpecialCar() {
        open("13900230014");
        Home.line(main, "专车").select();
        Screens.settle();
        confirmOn("现在");
        Store.Order o = call();
        assertEquals(SPECIAL, o.busiUuid);
        assertEquals("专车", StandIns.api().store().catalog.levelByUuid(o.vehLvUuid).business.label);
    }

    @Test
    public void bookingTabLeavesAtTheShownTime() {
        confirm("13900230002", "预约");
        String shown = text(main, R.id.tv_now_car);
        Store.Order o = call();
        assertEquals(2, o.typeTime);
        assertEquals(shown, DateUtils.format(o.departTime, "M月d日 HH:mm"));
        assertTrue(o.departTime > System.currentTimeMillis() + 15 * 60000L);
        assertEquals(0, o.barrierFree);
    }

    @Test
    public void barrierFreeTabBooksBarrierFreeRide() {
        confirm("13900230003", "无障碍");
        Store.Order o = call();
        assertEquals(2, o.typeTime);
        assertEquals(1, o.barrierFree);
    }

    @Test
    public void callCarForAnotherPassenger() {
        confirm("13900230004", "现在");
        passengerDialog("小王", "13811112222");
        assertEquals("13811112222", text(main, R.id.tv_for_other));
        Store.Order o = call();
        assertEquals("小王", o.actualName);
        assertEquals("13811112222", o.actualMobile);
        assertEquals(2, o.typeSelf);
    }

    /** J24: the contact button asks for the contacts permission and, once it is granted, opens the contacts */
    @Test
    public void passengerDialogOpensContactsOnceAllowed() {
        confirm("13900230019", "现在");
        openPassengerDialog().findViewById(R.id.iv_select_contact).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_CONTACTS, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
    }

    /** J24: a number that is no phone number is refused; the passenger's own number makes no other passenger */
    @Test
    public void passengerDialogRefusesBadNumberAndDropsOwnNumber() {
        confirm("13900230012", "现在");
        View dialog = passengerDialog("", "1381111");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pass_phone_error), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText("13900230012");
        dialog.findViewById(R.id.tv_submit).performClick();
        Store.Order o = call();
        assertEquals(null, o.actualMobile);
        assertEquals(1, o.typeSelf);
    }

    @Test
    public void appointFavouriteDriverForBooking() {
        confirm("13900230005", "预约");
        Store store = StandIns.api().store();
        String level = store.catalog.businessByUuid(EXPRESS).levels.get(0).uuid;
        Store.Driver driver = null;
        for (Store.Driver d : store.drivers.values()) {
            if (driver == null && d.levels.contains(level)) {
                driver = d;
            }
        }
        store.users.get(passenger).collectedDrivers.add(driver.uuid);
        AppointDriverActivity appoint = leave(AppointDriverActivity.class, () -> main.findViewById(R.id.tv_now_driver).performClick());
        RecyclerView drivers = recycler(appoint.findViewById(R.id.refresh_driver));
        String name = driver.name; // the list shows its "load more" row before the drivers come
        Screens.until("favourite driver", () -> {
            layout(drivers);
            return dump(drivers).contains(name);
        }, 10000);
        row(drivers, name).performClick();
        Screens.until("driver checked", appoint::isFinishing, 5000);
        shadowOf(main).receiveResult(asked, shadowOf(appoint).getResultCode(), shadowOf(appoint).getResultIntent());
        back();
        assertEquals(driver.name, text(main, R.id.tv_now_driver));
        Store.Order o = call();
        assertEquals(driver.uuid, o.appointedDriver);
    }

    @Test
    public void fareEstimateBreakdownAndPricingRules() {
        confirm("13900230006", "现在");
        String price = text(main, R.id.tv_cost);
        CostDetailActivity detail = leave(CostDetailActivity.class, () -> main.findViewById(R.id.tv_cost).performClick());
        assertEquals(price + "元", text(detail, R.id.tv_money));
        RecyclerView items = detail.findViewById(R.id.refresh_view);
        layout(items);
        String rows = dump(items);
        assertTrue(rows, rows.startsWith("起步价 10元 里程费(1.7公里) "));
        // the coupon is listed once, as the app's own row
        assertEquals(rows, rows.indexOf("-"), rows.lastIndexOf("-"));
        assertTrue(rows, rows.contains("优惠券抵扣 -"));
        detail.findViewById(R.id.tv_goto_price).performClick();
        Intent h5 = shadowOf(detail).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("URL"), h5.getStringExtra("URL").contains("pricingRule?busiUuid=" + EXPRESS));
    }

    @Test
    public void cancelWhileWaitingReturnsHome() {
        confirm("13900230007", "现在");
        Store.Order o = call();
        tap(R.id.tv_cancel_order);
        PlatformJobsTest.dialog("确定要取消用车吗").findViewById(R.id.tv_confirm_cancel).performClick();
        Screens.until("home panel", () -> shown(R.id.rl_home_lay_new), 5000);
        assertEquals(90101, o.subStatus);
    }

    /** J26: a driver took the order and no push told home: coming back to the app leaves the waiting panel for the trip */
    @Test
    public void acceptedWithoutPushOpensTheTrip() {
        confirm("13900230015", "现在");
        Store.Order o = call();
        StandIns.api().driver().accept(o.uuid);
        home.pause().stop().restart().start().resume(); // the passenger comes back to the app
        assertEquals(o.uuid, trip().getStringExtra("ORDER_ID"));
    }

    /** J26: a driver takes the order while the passenger confirms the cancel: home tells that the order changed */
    @Test
    public void cancelAfterAcceptTellsOrderChanged() {
        confirm("13900230016", "现在");
        Store.Order o = call();
        tap(R.id.tv_cancel_order);
        View confirmCancel = PlatformJobsTest.dialog("确定要取消用车吗").findViewById(R.id.tv_confirm_cancel);
        StandIns.api().driver().accept(o.uuid);
        confirmCancel.performClick();
        assertEquals(o.uuid, trip().getStringExtra("ORDER_ID"));
        assertEquals("订单状态变化,请重新确认", ShadowToast.getTextOfLatestToast());
        assertEquals(20200, o.subStatus);
    }

    @Test
    public void recallWhenNobodyResponds() {
        confirm("13900230008", "现在");
        Store.Order first = call();
        Store store = StandIns.api().store();
        synchronized (store) {
            store.setClock(System.currentTimeMillis() + 6 * 60000L);
            StandIns.api().driver().expireUnanswered();
            store.setClock(-1);
        }
        home.pause().stop().restart().start().resume(); // the passenger comes back to the app
        Screens.until("no driver", () -> "重新叫车".equals(text(main, R.id.tv_cancel_order)), 5000);
        assertEquals("抱歉，当前暂无司机接单", text(main, R.id.tv_title));
        tap(R.id.tv_cancel_order);
        Screens.until("priced again", () -> shown(R.id.rl_confirm_lay_new) && text(main, R.id.tv_cost).matches("[0-9.]+"), 5000);
        Store.Order second = call();
        assertTrue(first != second);
        assertEquals(first.destTitle, second.destTitle);
    }

    @Test
    public void resumeWaitingOrderFromHomeCard() {
        confirm("13900230009", "现在");
        Store.Order o = call();
        main.onBackPressed();
        Screens.until("order card", () -> shown(R.id.sl_taxi_home_state), 5000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.waiting_order), dump(main.findViewById(R.id.sf_state)).trim());
        tap(R.id.ll_taxi_home_state);
        Screens.until("waiting again", () -> shown(R.id.rl_waiting_lay), 5000);
        assertEquals(o.originTitle, text(main, R.id.tv_map_address));
    }

    /** J28, error 31002: a second ride while one waits offers the waiting one */
    @Test
    public void secondRideOffersTheUnfinishedOne() {
        confirm("13900230010", "现在");
        Store.Order o = call();
        main.onBackPressed();
        Screens.until("order card", () -> shown(R.id.sl_taxi_home_state), 5000);
        pickDestination("中山路步行街");
        Screens.until("price", () -> text(main, R.id.tv_cost).matches("[0-9.]+"), 5000);
        tap(R.id.tv_confirm_call_taxi);
        PlatformJobsTest.dialog("您有一个未完成的订单").findViewById(R.id.dialog_confirm_button).performClick();
        Screens.until("waiting again", () -> shown(R.id.rl_waiting_lay), 5000);
        assertEquals(1, StandIns.api().store().ordersOf(passenger).size());
        assertEquals(o.originTitle, text(main, R.id.tv_map_address));
    }

    /** J28, error 31001: a trip still to pay blocks a new ride and leads to its payment */
    @Test
    public void unpaidTripBlocksNewRide() {
        confirm("13900230013", "现在");
        Store.Order o = call();
        StandIns.api().driver().accept(o.uuid);
        StandIns.api().driver().arrive(o.uuid);
        StandIns.api().driver().start(o.uuid);
        StandIns.api().driver().end(o.uuid);
        main.onBackPressed();
        Screens.until("order card", () -> shown(R.id.sl_taxi_home_state), 5000);
        pickDestination("中山路步行街");
        Screens.until("price", () -> text(main, R.id.tv_cost).matches("[0-9.]+"), 5000);
        tap(R.id.tv_confirm_call_taxi);
        PlatformJobsTest.dialog("您有行程还未支付").findViewById(R.id.dialog_confirm_button).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(o.uuid, detail.getStringExtra("ORDER_ID"));
        assertEquals(1, StandIns.api().store().ordersOf(passenger).size());
    }

    @Test
    public void airportPickupWithFlightLookup() {
        AirportActivity airport = airport("13900230011");
        EditText flight = airport.findViewById(R.id.et_pick_air);
        flight.setText("MF8109"); // no such flight
        flight.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.until("no flight", () -> "未获取到航班信息".equals(ShadowToast.getTextOfLatestToast()), 5000);
        flight.setText("MF8102");
        flight.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // the flight lands at Fuzhou: its airport is where the driver waits, and the trip is Fuzhou's
        Screens.until("arrival", () -> "福州长乐国际机场".equals(text(airport, R.id.tv_pick_place)), 5000);
        Screens.settle();
        airport.findViewById(R.id.ll_dest_address).performClick();
        choosePlace(Screens.next(airport, SelectAddressActivity.class), "三坊七巷");
        back();
        Screens.until("price", () -> shown(R.id.rl_confirm_lay_new) && text(main, R.id.tv_cost).matches("[0-9.]+"), 5000);
        Store.Order o = call();
        assertEquals("MF8102", o.flightUuid);
        assertEquals(2, o.typeTrip);
        assertEquals("ENTCITYBUSI135010000000000000021", o.busiUuid);
        assertEquals("福州长乐国际机场", o.originTitle);
        assertEquals("三坊七巷", o.destTitle);
        assertEquals(null, o.remark);
    }

    /** drop-off "现在" at a terminal picked from the airport list */
    @Test
    public void airportDropOffNow() {
        AirportActivity airport = airport("13900230017");
        TabLayout modes = airport.findViewById(R.id.tl_air);
        modes.getTabAt(1).select();
        airport.findViewById(R.id.ll_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick(); // the first row, "现在"
        assertEquals("", text(airport, R.id.tv_time)); // its hint, 现在用车, shows
        Screens.idleFor(450);
        airport.findViewById(R.id.ll_dest_address).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "厦门高崎国际机场T4").performClick();
        back();
        Screens.until("price", () -> shown(R.id.rl_confirm_lay_new) && text(main, R.id.tv_cost).matches("[0-9.]+"), 5000);
        assertEquals("现在用车", text(main, R.id.tv_now_car));
        Store.Order o = call();
        assertEquals(1, o.typeTime);
        assertEquals("厦门高崎国际机场T4", o.destTitle);
    }

    /** the airport list's city switch opens the airport city picker */
    @Test
    public void airportListSwitchesCity() {
        AirportActivity airport = airport("13900230020");
        airport.findViewById(R.id.rl_pick_place).performClick();
        Screens.idleFor(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_remark_confirm).performClick();
        AirportSelectCityActivity cities = Screens.next(airport, AirportSelectCityActivity.class);
        assertEquals("当前城市暂未开通", text(cities, R.id.tv_empty));
    }

    /** the airport page's destination picker shows its first list again once its search is cleared */
    @Test
    public void airportDestinationSearchClearedShowsFirstList() {
        AirportActivity airport = airport("13900230021");
        airport.findViewById(R.id.ll_dest_address).performClick();
        SelectAddressActivity dest = Screens.next(airport, SelectAddressActivity.class);
        RecyclerView list = dest.findViewById(R.id.rv_address_list);
        Screens.until("first list", () -> list.getAdapter().getItemCount() > 0, 5000);
        Screens.settle();
        layout(list);
        String first = dump(list);
        EditText input = dest.findViewById(R.id.et_select_address_input);
        input.setText("万象城");
        Screens.until("search results", () -> !dump(list).equals(first), 5000);
        input.setText("");
        Screens.until("first list again", () -> {
            layout(list);
            return dump(list).equals(first);
        }, 5000);
    }

    /** the home shortcut picker that the airport page's origin picker opens is left by cancel and by back */
    @Test
    public void airportOriginShortcutPickerCanBeLeft() {
        AirportActivity airport = airport("13900230018");
        airport.findViewById(R.id.ll_origin_address).performClick();
        SelectAddressActivity origin = Screens.next(airport, SelectAddressActivity.class);
        origin.findViewById(R.id.lay_home).performClick();
        SelectAddressActivity home = Screens.next(origin, SelectAddressActivity.class);
        home.findViewById(R.id.tv_select_address_cancel).performClick();
        assertTrue(home.isFinishing());
        origin.findViewById(R.id.lay_home).performClick();
        home = Screens.next(origin, SelectAddressActivity.class);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** the airport page from home's tab, its terminals loaded */
    private AirportActivity airport(String phone) {
        open(phone);
        AirportActivity airport = leave(AirportActivity.class, () -> {
            tab("现在").select();
            tab("接送机").select();
        });
        Screens.settle();
        return airport;
    }

    /** logs in and opens home with its service tabs */
    private void open(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        passenger = Login.as(phone).getUuid();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        Screens.until("home tabs", () -> tab("现在") != null, 5000);
        Screens.settle(); // each business list that comes in rebuilds the tabs
    }

    /** opens home on the tab and picks 万象城 as destination: the CONFIRM panel with its price */
    private void confirm(String phone, String tabName) {
        open(phone);
        confirmOn(tabName);
    }

    /** picks 万象城 as destination on the tab of the chosen line: the CONFIRM panel with its price */
    private void confirmOn(String tabName) {
        tab(tabName).select();
        pickDestination("万象城");
        Screens.until("price", () -> shown(R.id.rl_confirm_lay_new) && text(main, R.id.tv_cost).matches("[0-9.]+"), 5000);
    }

    /** the destination row of the home panel, through the address screen and back */
    private void pickDestination(String place) {
        choosePlace(leave(SelectAddressActivity.class, () -> main.findViewById(R.id.rl_home_dest_address).performClick()), place);
        back();
    }

    /**
     * The tap on home that opens the screen, again while home still says it is getting ready (locating,
     * loading the service line); home then goes to the background. Pop-up ads are passed over.
     */
    private <T extends Activity> T leave(Class<T> screen, Runnable tap) {
        long end = System.currentTimeMillis() + 20000;
        asked = null;
        while (asked == null && System.currentTimeMillis() < end) {
            tap.run();
            Screens.idleFor(450); // a person's next tap; the panels take quicker ones for a double tap
            for (Intent next = shadowOf(main).getNextStartedActivity(); next != null && asked == null;
                 next = shadowOf(main).getNextStartedActivity()) {
                asked = next.getComponent().getClassName().endsWith(".AdActivity") ? null : next;
            }
        }
        home.pause().stop();
        away = true;
        assertEquals(screen.getName(), asked == null ? null : asked.getComponent().getClassName());
        return Robolectric.buildActivity(screen, asked).setup().get();
    }

    /** a tap on home, after the pause a person leaves between taps */
    private void tap(int id) {
        Screens.idleFor(450);
        main.findViewById(id).performClick();
    }

    private void back() {
        home.restart().start().resume();
        away = false;
    }

    private static void choosePlace(SelectAddressActivity select, String place) {
        RecyclerView list = select.findViewById(R.id.rv_address_list);
        // the suggestions come first; the search results then replace them
        Screens.until("suggestions", () -> list.getAdapter().getItemCount() > 0, 5000);
        ((EditText) select.findViewById(R.id.et_select_address_input)).setText(place);
        Screens.until(place, () -> {
            layout(list);
            return list.getChildCount() > 0 && dump(list.getChildAt(0)).startsWith(place);
        }, 5000);
        list.getChildAt(0).performClick();
        assertTrue(select.isFinishing());
    }

    /** "call car" on CONFIRM: the order the stand-in server now holds, once the WAITING panel shows */
    private Store.Order call() {
        tap(R.id.tv_confirm_call_taxi);
        Screens.until("waiting panel", () -> shown(R.id.rl_waiting_lay), 5000);
        return StandIns.api().store().ordersOf(passenger).get(0); // the newest
    }

    /** the trip screen that home opens for the order */
    private Intent trip() {
        Screens.until("trip screen", () -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** the passenger dialog of CONFIRM, submitted with the name and number */
    private View passengerDialog(String name, String mobile) {
        View dialog = openPassengerDialog();
        ((EditText) dialog.findViewById(R.id.et_passenger)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText(mobile);
        dialog.findViewById(R.id.tv_submit).performClick();
        Screens.idleFor(100);
        return dialog;
    }

    /** the passenger dialog that CONFIRM's passenger row opens */
    private View openPassengerDialog() {
        tap(R.id.tv_for_other);
        Screens.idleFor(100);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("change_passenger")).getView();
    }

    private TabLayout.Tab tab(String name) {
        TabLayout tabs = main.findViewById(R.id.tl_now_booking);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            if (name.equals(tabs.getTabAt(i).getTag())) {
                return tabs.getTabAt(i);
            }
        }
        return null;
    }

    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void layout(View list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (dump(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + dump(list));
    }

    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** the texts a view shows, in order */
    private static String dump(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(dump(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
