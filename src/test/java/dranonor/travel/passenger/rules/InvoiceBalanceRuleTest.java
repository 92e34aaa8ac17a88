/*
 * Logs a passenger in, writes two completed, paid trips and an earlier by-amount invoice into the
 * server's store, then opens the trip-choosing screen on that passenger. Choosing is then checked
 * against the remaining balance. A trip that would exceed it is refused with a toast, and the
 * earlier choice and the enabled next button stay. Select-all that would exceed it is refused with
 * a different toast, and next is disabled. The @After destroys the tracked screens.
 */
package dranonor.travel.passenger.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice.RouteInvoiceActivity;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.support.Trips;
import dranonor.travel.view.refreshview.ExRefreshView;
import standin.server.DriverSide;
import standin.server.Store;

/** Trips chosen for an invoice may add up to no more than the passenger's invoice balance. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceBalanceRuleTest {

    @After
    public void closeScreens() {
        Home.close();
    }

    /** Paid 60 + 120 with 100 invoiced by amount before: 80 left, so the 120 trip can't join the 60 one. */
    @Test
    public void tripsBeyondTheBalanceCannotBeChosen() {
        // Login.as returns the logged-in passenger, and its mobile finds the same user record in
        // the store, so the invoice added below counts for this login.
        Store store = StandIns.api().store();
        Store.User me = store.userByMobile(Login.as("13900400201").getMobile());
        paidTrip(store, "软件园二期", 60);
        paidTrip(store, "厦门火车站", 120);
        JSONObject byAmount = new JSONObject();
        byAmount.put("type", 2);
        byAmount.put("money", 100);
        me.invoices.add(byAmount);

        // The screen reads its passenger from this extra, which is taken blocking from the account
        // repository that Login.as just filled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteInvoiceActivity.class).putExtra("KEY_PASSENGER_ENTITY",
                Application.initLogging().getAccountRepository().getDefaultPassenger().toBlocking().first());
        // Tracked, so the @After destroys this screen too.
        RouteInvoiceActivity choose = Home.track(Robolectric.buildActivity(RouteInvoiceActivity.class, intent).setup()).get();
        RecyclerView trips = ((ExRefreshView) choose.findViewById(R.id.refresh_view)).getRecyclerView();
        View next = choose.findViewById(R.id.tv_next);
        // tapRow is retried until the list has loaded that row; 60 alone fits within the balance
        // of 80, so next becomes enabled.
        Screens.until("the trips", () -> Trips.tapRow(trips, "软件园二期"), 5000);
        assertTrue(next.isEnabled());
        // 60 + 120 = 180 exceeds 80, so this row is refused, and the 60 trip stays chosen with
        // next still enabled.
        Trips.tapRow(trips, "厦门火车站");
        assertEquals("已超出可开票额度", ShadowToast.getTextOfLatestToast());
        assertTrue(next.isEnabled());

        // Selecting all would also need 180 against 80, so the screen refuses it and leaves
        // nothing usable to submit.
        choose.findViewById(R.id.cb_select_all).performClick();
        assertEquals("已超出可开票额度，请手动选取", ShadowToast.getTextOfLatestToast());
        assertFalse(next.isEnabled());
    }

    /** a ride from the given place that the passenger took and paid online at that fare */
    private static void paidTrip(Store store, String from, double fare) {
        // Books a ride, then runs the driver's accept, arrive, start and end steps on it in the
        // order a real trip goes.
        String uuid = Trips.rideNow();
        DriverSide driver = StandIns.api().driver();
        driver.accept(uuid);
        driver.arrive(uuid);
        driver.start(uuid);
        driver.end(uuid);
        // The order's fields are set while holding the store's monitor, so code reading orders
        // under the same lock sees all of them changed together.
        synchronized (store) {
            Store.Order o = store.orders.get(uuid);
            o.originTitle = from;
            o.payStatus = 100;
            o.mainStatus = 40;
            o.subStatus = 40100;
            o.actualFare = fare;
        }
    }
}
