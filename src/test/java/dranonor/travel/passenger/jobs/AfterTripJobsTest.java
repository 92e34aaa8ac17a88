package dranonor.travel.passenger.jobs;

import static dranonor.travel.passenger.jobs.PayJobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.module.menu.safety.onebtnalarm.OneBtnAlarmActivity;
import dranonor.travel.passenger.module.order.detail.DriverDetailActivity;
import dranonor.travel.passenger.module.order.detail.OrderDetailActivity;
import dranonor.travel.passenger.module.order.needhelp.NeedHelpActivity;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.support.Trips;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.ConfigInitializer;
import dranonor.travel.passenger.view.dialog.EvaluateNewDialog;
import standin.server.Store;

/** J38 rate the trip, J39 need help, J40 share the trip, J41 the driver's profile, J42 one-button alarm. */
@RunWith(RobolectricTestRunner.class)
public class AfterTripJobsTest {

    @After
    public void tearDown() {
        Trips.close();
    }

    /** the detail screen of a finished, paid trip, showing its completed panel once it has loaded (rating tags too) */
    private static OrderDetailActivity completed(String order) {
        // Waits up to 5000 ms for the completed panel, then lets the screen settle so the rating
        // tags have loaded too.
        OrderDetailActivity screen = detail(order);
        Screens.until("completed panel", () -> screen.findViewById(R.id.rl_taxi_completed).isShown(), 5000);
        Screens.settle();
        return screen;
    }

    private static View panel(OrderDetailActivity screen) {
        return screen.findViewById(R.id.rl_taxi_completed);
    }

    @Test
    public void rateTripAndDriver() {
        String order = paidTrip("13600000201");
        OrderDetailActivity screen = completed(order);
        panel(screen).findViewById(R.id.tv_five_star).performClick();
        // The rating sheet opens from the five-star tap with five stars already chosen.
        Dialog rate = dialog(screen, EvaluateNewDialog.class);
        View sheet = rate.getWindow().getDecorView();
        assertEquals("满意", text(sheet, R.id.tv_eva_status)); // five stars read as the panel reads them
        find(sheet, "驾驶平稳", R.id.rl_content).performClick();
        sheet.findViewById(R.id.ll_eva_bt).performClick();
        // The server keeps the rating only after submit; the wait ends once the order holds one.
        Screens.until("rated", () -> order(order).rate != null, 5000);
        assertEquals(5.0, order(order).rate.getDoubleValue("score"), 0);
        // rateTag is a comma-separated list; the chosen tag must be its first entry.
        assertEquals("驾驶平稳", order(order).rate.getString("rateTag").split(",")[0]);
        Screens.until("evaluation shown", () -> "满意".equals(text(panel(screen), R.id.tv_eva_status)), 5000);
        assertEquals("驾驶平稳", text(panel(screen), R.id.tv_content1));
        assertEquals(screen.getString(R.string.completed_title), text(screen.getWindow().getDecorView(), R.id.tx_head_title));
    }

    @Test
    public void ratedTripShowsItsRating() {
        String order = paidTrip("13600000206");
        // The rating is submitted and waited for before the screen opens, so the detail loads an
        // order that is already rated: score 3 with the tags "路线不熟" and "车速过快".
        Application.initLogging().getUserRepository().submitRating(order, 3, "路线不熟,车速过快", "TAGRATE4,TAGRATE5")
                .toBlocking().first();
        OrderDetailActivity screen = completed(order);
        Screens.until("rating", () -> "一般".equals(text(panel(screen), R.id.tv_eva_status)), 5000);
        // The second content row shows the second tag of the stored rating, "车速过快".
        assertEquals("车速过快", text(panel(screen), R.id.tv_content2));
    }

    @Test
    public void needHelpComplaint() {
        String order = trip("13600000202", ACCEPTED);
        // Opening home as the passenger connects the push socket, which carries the driver's
        // cancel to the open screen.
        Trips.home(order(order).passengerUuid); // the push socket
        OrderDetailActivity screen = detail(order);
        Screens.until("trip panel", () -> screen.findViewById(R.id.rl_come_over).isShown(), 5000);
        // The driver cancels with a reason, and the cancelled panel must show that reason.
        StandIns.api().driver().cancel(order, "车子爆胎"); // while the trip screen is open
        Screens.until("cancelled panel", () -> screen.findViewById(R.id.rl_taxi_cancel).isShown(), 5000);
        assertEquals("车子爆胎", text(screen.getWindow().getDecorView(), R.id.tvCancelReason));
        screen.findViewById(R.id.tv_cancel_need_help).performClick();
        NeedHelpActivity help = open(NeedHelpActivity.class, nextIntent());
        View root = help.getWindow().getDecorView();
        Screens.until("complaint tags", () -> has(root, "司机绕路"), 5000);
        // ROW is the row id of the help screen's tags, used to find the tapped tag by its text.
        find(root, "司机绕路", ROW).performClick();
        root.findViewById(R.id.btn_commit).performClick();
        Screens.until("complaint", () -> order(order).complaint != null, 5000);
        assertEquals("司机绕路", order(order).complaint.getString("contents"));
        // After the complaint is sent the help screen shows it as in progress and hides the commit
        // button.
        Screens.until("in progress", () -> "司机绕路".equals(text(root, R.id.tv_complaint)), 5000);
        assertEquals(View.GONE, root.findViewById(R.id.btn_commit).getVisibility());
    }

    @Test
    public void shareTrip() {
        String order = paidTrip("13600000203");
        // the configuration with the share link, loaded as the side menu loads it
        ConfigInitializer.getInstance().init(ApiUrls.getAndroidConfigUrl());
        // Waits until the configuration has produced the user info that carries the share link.
        Screens.until("configuration", () -> AccountManager.getInstance().getUserInfo() != null, 5000);
        OrderDetailActivity screen = completed(order);
        panel(screen).findViewById(R.id.tv_share_order).performClick();
        Dialog share = dialog(screen, Dialog.class);
        share.findViewById(R.id.ll_wechat).performClick();
        // The share sheet is opened again after the WeChat choice because that choice closes it
        // with a toast.
        toast("没有安装微信");
        panel(screen).findViewById(R.id.tv_share_order).performClick();
        dialog(screen, Dialog.class).findViewById(R.id.ll_message).performClick();
        Intent sms = nextIntent();
        // The SMS body ends with the trip's link, whose query names this order.
        assertTrue(sms.getStringExtra("sms_body").endsWith("?orderUuid=" + order));
    }

    @Test
    public void driverProfileAndFavourite() {
        String order = paidTrip("13600000204");
        Store.Order o = order(order);
        OrderDetailActivity screen = completed(order);
        panel(screen).findViewById(R.id.rl_driver_detail).performClick();
        DriverDetailActivity profile = open(DriverDetailActivity.class, nextIntent());
        View root = profile.getWindow().getDecorView();
        String name = StandIns.api().store().drivers.get(o.driverUuid).name;
        Screens.until("driver", () -> name.equals(text(root, R.id.tv_driver_name)), 5000);
        root.findViewById(R.id.tv_driver_collection).performClick();
        Screens.until("favourite", () -> user("13600000204").collectedDrivers.contains(o.driverUuid), 5000);
        toast("已收藏");
        // Lets the main thread run for half a second before the second tap, so the favourite
        // button takes it.
        Screens.idleFor(500);
        root.findViewById(R.id.tv_driver_collection).performClick();
        Screens.until("not favourite", () -> !user("13600000204").collectedDrivers.contains(o.driverUuid), 5000);
        toast("已取消");
    }

    @Test
    public void oneButtonAlarm() {
        String order = trip("13600000205", ON_TRIP);
        OrderDetailActivity screen = detail(order);
        Screens.until("trip panel", () -> screen.findViewById(R.id.rl_come_over).isShown(), 5000);
        screen.findViewById(R.id.rl_come_over).findViewById(R.id.tv_call_police).performClick();
        OneBtnAlarmActivity alarm = open(OneBtnAlarmActivity.class, nextIntent());
        // Opening the alarm screen alone records an alarm for this order on the server, before any
        // button is tapped.
        Screens.until("alarm", () -> !user("13600000205").alarms.isEmpty(), 5000);
        assertEquals(order, user("13600000205").alarms.get(0).getString("orderUuid"));
        assertEquals(1, order(order).alarms.size());
        alarm.findViewById(R.id.tv_call_police).performClick();
        Intent call = nextIntent();
        // The police button opens the dialer with a tel number instead of placing a call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        StandIns.api().driver().end(order, 12); // frees the driver for the other tests
    }
}
