/*
 * Tests the family (kinship) account flow: a payer binds a beneficiary by phone, looks at the
 * beneficiary's paid trips, renames and unbinds them. Each step runs through the screens, then the
 * Store behind StandIns.api() is checked. The kinship helper finds the payer's record there, so
 * the tests can assert on its fields or, once it is unbound, on its absence. j53 seeds the kinship
 * and a family-paid trip directly, so that only the detail, edit and unbind screens are exercised.
 */
package dranonor.travel.passenger.jobs;

import static dranonor.travel.passenger.jobs.PayJobsSupport.order;
import static dranonor.travel.passenger.jobs.PayJobsSupport.user;
import static dranonor.travel.passenger.jobs.WalletSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.module.menu.wallet.kinship.bind.KinshipBindActivity;
import dranonor.travel.passenger.module.menu.wallet.kinship.detail.KinshipDetailActivity;
import dranonor.travel.passenger.module.menu.wallet.kinship.edit.KinshipEditActivity;
import dranonor.travel.passenger.module.menu.wallet.kinship.list.KinshipListActivity;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.support.Trips;
import dranonor.travel.passenger.view.dialog.ConfirmDialog;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import standin.server.Store;

/**
 * J52-J53: family (kinship) accounts. Nothing in the app opens their list, so it is started with the intent
 * KinshipListActivity.start builds.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {

    @After
    public void closeScreens() {
        // This runs after every test, pass or fail, and closes the screens that test opened.
        closeAll();
    }

    private static Store.Kinship kinship(String payer) {
        String me = user(payer).uuid;
        // The match is by mainUuid, the payer's side. It returns null once no such record is left,
        // which is how j53 proves the unbind. If a payer had several records, the one returned
        // would depend on the map's order.
        return StandIns.api().store().kinships.values().stream().filter(k -> k.mainUuid.equals(me)).findFirst().orElse(null);
    }

    @Test
    public void j52_setUpFamilyAccount() {
        Login.as("13700005201");
        ActivityController<KinshipListActivity> list = show(KinshipListActivity.class, null);
        titleRight(list.get());
        KinshipBindActivity bind = open(list.get(), KinshipBindActivity.class);
        type(bind, R.id.edit_payer_name, "爸爸");
        type(bind, R.id.edit_benificiary_name, "小明");
        type(bind, R.id.edit_benificiary_phone, "13700005202");
        // The bind button is only asserted as enabled after the payer name, the beneficiary name
        // and the beneficiary phone are all typed.
        assertTrue(bind.findViewById(R.id.tv_bind).isEnabled());
        bind.findViewById(R.id.tv_bind).performClick();
        Trips.dialog(ConfirmDialog.class, 5000).findViewById(R.id.dialog_confirm_button).performClick();
        // Confirming the dialog finishes the bind screen straight away, with no wait.
        assertTrue(bind.isFinishing());

        Store.Kinship k = kinship("13700005201");
        assertEquals(user("13700005202").uuid, k.subUuid);
        assertEquals("小明", k.subNickname);
        // Pausing and resuming the list makes it show the newly bound beneficiary.
        list.pause().resume();
        shows(list.get(), "小明");
    }

    @Test
    public void j53_ordersRenameAndUnbind() {
        Login.as("13700005301");
        // The kinship is created through the app's own repository call, blocking until it returns,
        // so the test starts with a bound family account and no bind screens.
        Application.initLogging().getAccountRepository().loadKinship("爸爸", "小明", "13700005302").toBlocking().first();
        Store.Kinship k = kinship("13700005301");
        String trip = PayJobsSupport.trip("13700005302", PayJobsSupport.ENDED);
        // The order is changed while holding the Store's lock, because app requests may read it at
        // the same time. payerFamilyUuid ties the trip to this kinship, which makes it count in
        // the detail's trip list.
        synchronized (StandIns.api().store()) { // the father paid for it
            order(trip).payStatus = 100;
            order(trip).payChannel = "family";
            order(trip).actualFare = 25;
            order(trip).payerFamilyUuid = k.uuid;
        }
        // The trip was set up for the beneficiary's phone, so the payer logs in again before
        // opening the list.
        Login.as("13700005301");
        KinshipListActivity list = show(KinshipListActivity.class, null).get();
        tapRow(list.findViewById(R.id.rec_list), "小明");
        KinshipDetailActivity detail = open(list, KinshipDetailActivity.class);
        shows(detail, "出行1次");
        shows(detail, "软件园二期");

        titleRight(detail);
        KinshipEditActivity edit = open(detail, KinshipEditActivity.class);
        type(edit, R.id.edit_name, "小明明");
        titleRight(edit);
        Screens.until("renamed", edit::isFinishing, 5000);
        // k is the same Store object that the rename updates, so the new nickname is visible
        // through it without another lookup.
        assertEquals("小明明", k.subNickname);
        shows(detail, "小明明");

        titleRight(detail);
        // The edit screen finished after renaming, so it is opened again from the detail screen to
        // reach the unbind action.
        edit = open(detail, KinshipEditActivity.class);
        edit.findViewById(R.id.tv_unbind).performClick();
        Trips.dialog(TwoButtonDialog.class, 5000).findViewById(R.id.dialog_confirm_button).performClick();
        Screens.until("unbound", detail::isFinishing, 5000);
        assertNull(kinship("13700005301"));
    }
}
