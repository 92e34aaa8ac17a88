/*
 * Tests invoicing under Robolectric: invoices for chosen trips, for an amount, and from a company
 * title found by lookup, plus the invoice history and its detail. Each test first makes a trip
 * paid online through paidTrip, for its own phone number. It then drives the screens and checks
 * the invoice JSON saved in the user's Store record and the invoiceUuid on the trip.
 * submitPersonal finishes a personal-title request and requires the success page.
 * companyTitleAsked seeds an earlier company invoice so that the title lookup finds it, and it
 * returns the controller so one test can recreate the screen.
 */
package dranonor.travel.passenger.jobs;

import static dranonor.travel.passenger.jobs.PayJobsSupport.order;
import static dranonor.travel.passenger.jobs.PayJobsSupport.text;
import static dranonor.travel.passenger.jobs.PayJobsSupport.toast;
import static dranonor.travel.passenger.jobs.PayJobsSupport.user;
import static dranonor.travel.passenger.jobs.WalletSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.SysConfigManager;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.menu.route.RouteActivity;
import dranonor.travel.passenger.module.menu.route.TaxRouteActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.InvoiceActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.InvoiceSuccessActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.detail.InvoiceDetailActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice.HistoryInvoiceActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo.InvoiceInfoActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice.MoneyInvoiceActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice.RouteInvoiceActivity;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.view.refreshview.ExRefreshView;

/**
 * J44-J46: an invoice for chosen trips (from the trip history), for an amount (the invoice hub, which nothing in
 * the app opens: started with the intent InvoiceActivity.start builds), the invoice history with an invoice's
 * detail and its trips.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    @After
    public void closeScreens() {
        // This runs after every test, pass or fail, and closes the screens that test opened.
        closeAll();
    }

    /** a trip the passenger (logged in) took and paid online, at that fare */
    private static String paidTrip(String phone, double fare) {
        // The trip is made paid from balance at the given fare, under the Store's lock. That fare
        // is what the invoice screens count: j45's 150 becomes the hub's available amount.
        String uuid = PayJobsSupport.trip(phone, PayJobsSupport.ENDED);
        synchronized (StandIns.api().store()) {
            order(uuid).payStatus = 100;
            order(uuid).payChannel = "balance";
            order(uuid).actualFare = fare;
        }
        return uuid;
    }

    private static RecyclerView list(Activity screen) {
        // The list views sit inside an ExRefreshView, so rows are looked up in its RecyclerView.
        return ((ExRefreshView) screen.findViewById(R.id.refresh_view)).getRecyclerView();
    }

    /** a personal title sent by email; returns once the request is made and the success page is up */
    private static void submitPersonal(InvoiceInfoActivity info, String title) {
        // The personal type is chosen before typing, so no tax number is asked for. Only a title
        // and an email are needed.
        info.findViewById(R.id.rb_personal_type).performClick();
        type(info, R.id.tv_invoice_title, title);
        type(info, R.id.ed_email, "me@example.com");
        info.findViewById(R.id.tv_btn_submit).performClick();
        Screens.until("submitted", info::isFinishing, 5000);
        // The info screen ends with result code 100 after a successful request.
        assertEquals(100, shadowOf(info).getResultCode());
        open(info, InvoiceSuccessActivity.class);
    }

    @Test
    public void j44_invoiceForChosenTrips() {
        String phone = "13700004401";
        String trip = paidTrip(phone, 120);
        MainActivity main = show(MainActivity.class, null).get();
        main.findViewById(R.id.tv_menu_trip).performClick();
        RouteActivity history = open(main, RouteActivity.class);
        // The title action is tapped again each time until the chosen-trips screen is the next one
        // queued. Any other queued screen is taken off the queue and discarded, so it cannot hide
        // the one awaited. The wait gives up after 5000 ms.
        Screens.until("the invoice button", () -> {
            titleRight(history);
            Intent next = shadowOf(history).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(RouteInvoiceActivity.class.getName())) {
                shadowOf(history).getNextStartedActivity(); // another screen (e.g. a pop-up ad of home)
                return false;
            }
            return next != null;
        }, 5000);
        RouteInvoiceActivity choose = open(history, RouteInvoiceActivity.class);
        // The row is found by the trip's place text. Choosing it enables the next button.
        tapRow(list(choose), "软件园二期");
        assertTrue(choose.findViewById(R.id.tv_next).isEnabled());
        choose.findViewById(R.id.tv_next).performClick();
        InvoiceInfoActivity info = open(choose, InvoiceInfoActivity.class);
        assertEquals("共1个行程", text(info.getWindow().getDecorView(), R.id.tv_order_num));

        submitPersonal(info, "王小明");
        JSONObject invoice = user(phone).invoices.get(0);
        // A trip invoice is saved with type 1 and the trip fare of 120 as its money, while j45's
        // amount invoice has type 2.
        assertEquals(1, invoice.getIntValue("type"));
        assertEquals("王小明", invoice.getString("header"));
        assertEquals(120, invoice.getDoubleValue("money"), 0.001);
        assertEquals(invoice.getString("uuid"), order(trip).invoiceUuid);
    }

    @Test
    public void tripsUnderTheLowestAmountAreRefused() {
        paidTrip("13700004402", 30);
        // The chosen-trips screen needs the passenger as an extra, so the default passenger is
        // loaded from the repository first.
        PassengerEntity me = Application.initLogging().getAccountRepository().getDefaultPassenger().toBlocking().first();
        RouteInvoiceActivity choose = show(RouteInvoiceActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), RouteInvoiceActivity.class).putExtra("KEY_PASSENGER_ENTITY", me)).get();
        tapRow(list(choose), "软件园二期");
        choose.findViewById(R.id.tv_next).performClick();
        // The limit comes from the system config and falls back to 50.0 when none is set. In that
        // case the expected toast reads 开票金额不能少于50.0元, and the 30 fare is below it either way.
        Double lowest = SysConfigManager.getInstance().getConfig().getLowestAmount();
        toast("开票金额不能少于" + (lowest == null ? 50.0 : lowest) + "元");
        // The assertion proves that no info screen was started.
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    /** from a completed trip's "go invoice": a company title is looked up, filled with its tax number and confirmed */
    @Test
    public void companyTitleIsLookedUpAndConfirmed() {
        String phone = "13700004403";
        String trip = paidTrip(phone, 60);
        InvoiceInfoActivity info = companyTitleAsked(phone, trip).get();
        // The confirmation dialog is the latest one shown, and confirming it sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Screens.until("submitted", info::isFinishing, 5000);
        JSONObject invoice = user(phone).invoices.get(0);
        assertEquals("厦门星辰科技有限公司", invoice.getString("header"));
        assertEquals("91350200MA0000001X", invoice.getString("dutyParagraph"));
        assertEquals(invoice.getString("uuid"), order(trip).invoiceUuid);
    }

    /** the company title's confirmation, rebuilt with its screen as a turn of the phone does, still shows what it asks */
    @Test
    public void companyTitleConfirmationSurvivesRotation() {
        String phone = "13700004404";
        ActivityController<InvoiceInfoActivity> screen = companyTitleAsked(phone, paidTrip(phone, 60));
        // recreate destroys and rebuilds the activity the way a configuration change does.
        screen.recreate();
        // Running the pending main-loop tasks lets the rebuilt screen show its dialog again before
        // it is read.
        Screens.idleFor(0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("厦门星辰科技有限公司", text(dialog, R.id.tv_company_name));
        assertEquals("91350200MA0000001X", text(dialog, R.id.tv_tax));
    }

    /** a company title looked up by its start and filled with its tax number, submitted: the confirmation is up */
    private static ActivityController<InvoiceInfoActivity> companyTitleAsked(String phone, String trip) {
        JSONObject earlier = new JSONObject();
        earlier.put("type", 1);
        earlier.put("header", "厦门星辰科技有限公司");
        earlier.put("dutyParagraph", "91350200MA0000001X");
        // The earlier invoice gives the title lookup a company with a tax number to suggest when
        // part of its name is typed.
        user(phone).invoices.add(earlier);
        PassengerEntity me = new PassengerEntity();
        me.setMobile(phone);
        // The screen is started with a trip uuid, type 1, the amount 60.0 and a passenger that has
        // only a mobile set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceInfoActivity.class)
                .putExtra("KEY_INVOICE_UUIDS", trip).putExtra("KEY_INVOICE_TYPE", 1)
                .putExtra("KEY_INVOICE_MONEY", 60.0).putExtra("KEY_PASSENGER_ENTITY", me);
        ActivityController<InvoiceInfoActivity> screen = show(InvoiceInfoActivity.class, intent);
        InvoiceInfoActivity info = screen.get();
        type(info, R.id.ed_email, "me@example.com");
        type(info, R.id.tv_invoice_title, "厦门星辰");
        info.findViewById(R.id.tv_btn_submit).performClick();
        // A company title without a tax number is refused, and the screen asks for the tax number.
        toast("请填写税号");

        tapRow(info.findViewById(R.id.rcv_company_hint), "厦门星辰科技有限公司");
        // Choosing the suggestion fills the tax number, but not right away, so the test waits up
        // to 5000 ms for it.
        Screens.until("tax number", () -> "91350200MA0000001X".equals(text(info.getWindow().getDecorView(), R.id.tv_tax_num)), 5000);
        info.findViewById(R.id.tv_btn_submit).performClick();
        // Idling lets the confirmation dialog come up before the controller is returned.
        Screens.idleFor(0);
        return screen;
    }

    @Test
    public void j45_invoiceForAnAmountFromTheHub() {
        String phone = "13700004501";
        paidTrip(phone, 150);
        InvoiceActivity hub = show(InvoiceActivity.class, null).get();
        // The hub's available amount equals the single paid fare of 150.
        shows(hub, "150元");
        hub.findViewById(R.id.ll_invoice_by_money).performClick();
        MoneyInvoiceActivity amount = open(hub, MoneyInvoiceActivity.class);
        type(amount, R.id.edit_money, "200");
        amount.findViewById(R.id.tv_btn_next).performClick();
        // 200 is more than the available 150, so the amount is refused. 120 is accepted next.
        toast("开票金额不能大于可开票额度");
        type(amount, R.id.edit_money, "120");
        amount.findViewById(R.id.tv_btn_next).performClick();
        submitPersonal(open(amount, InvoiceInfoActivity.class), "王小红");
        JSONObject invoice = user(phone).invoices.get(0);
        assertEquals(2, invoice.getIntValue("type"));
        assertEquals(120, invoice.getDoubleValue("money"), 0.001);
        // The remaining balance is 150 minus 120, which is 30.
        assertEquals(30, StandIns.api().store().invoiceBalance(user(phone)), 0.001);
    }

    @Test
    public void j46_historyDetailAndTrips() {
        String phone = "13700004601";
        String trip = paidTrip(phone, 130);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("orderUuids", trip);
        params.put("headerType", 2);
        params.put("header", "王小刚");
        params.put("emailAddress", "me@example.com");
        // The invoice is created straight through the repository, blocking until done. The test
        // then starts at the history screen.
        Application.initLogging().getAccountRepository().createInvoice(params).toBlocking().first();

        HistoryInvoiceActivity history = show(HistoryInvoiceActivity.class, null).get();
        tapRow(list(history), "王小刚");
        InvoiceDetailActivity detail = open(history, InvoiceDetailActivity.class);
        assertEquals("130 元", text(detail.getWindow().getDecorView(), R.id.tv_invoice_money));
        // headerType 2 in the request is shown as 个人, the personal header.
        assertEquals("个人", text(detail.getWindow().getDecorView(), R.id.tv_invoice_header_type));
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.tv_route_count));
        detail.findViewById(R.id.ll_route_info).performClick();
        shows(open(detail, TaxRouteActivity.class), "软件园二期");
    }
}
