/*
 * Robolectric tests of the safety centre, the emergency contact forms and automatic trip sharing.
 * Screens are opened with MenuJobsTest's helpers and Home, then driven by taps. Results are
 * checked through toasts, labels and the Store user's contacts and travelShare records; the tests
 * keep references to these and read them again after later changes. closeScreens idles and calls
 * Home.close after each test. The private helpers find a shown dialog that holds a given view and
 * collect a picker dialog's NumberPickers in layout order. HOUR turns clock hours into the
 * millisecond values stored as startPeriod and endPeriod.
 */
package dranonor.travel.passenger.jobs;

import static dranonor.travel.passenger.jobs.MenuJobsTest.drawer;
import static dranonor.travel.passenger.jobs.MenuJobsTest.next;
import static dranonor.travel.passenger.jobs.MenuJobsTest.open;
import static dranonor.travel.passenger.jobs.MenuJobsTest.row;
import static dranonor.travel.passenger.jobs.MenuJobsTest.screen;
import static dranonor.travel.passenger.jobs.MenuJobsTest.text;
import static dranonor.travel.passenger.jobs.MenuJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.menu.safety.SafetyActivity;
import dranonor.travel.passenger.module.menu.safety.energencycontact.EditEmergencyContactActivity;
import dranonor.travel.passenger.module.menu.safety.energencycontact.EmergencyContactsActivity;
import dranonor.travel.passenger.module.menu.safety.onebtnalarm.OneBtnAlarmActivity;
import dranonor.travel.passenger.module.menu.safety.privatephone.PrivatePhoneProtectionActivity;
import dranonor.travel.passenger.module.passenger.PassActivity;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.support.Trips;
import standin.server.Store;

/**
 * J62-J64: the safety centre, the emergency contact and the automatic trip sharing with the contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyJobsTest {

    /**
     * One hour in milliseconds: 18 * HOUR = 64,800,000, the stored value for 18:00.
     */
    private static final long HOUR = 3600_000L;

    @After
    public void closeScreens() {
        Screens.idleFor(0);
        Home.close();
    }

    @Test
    public void j62_safetyCentreSharesTheTripUnderWay() {
        Login.as("13800006201");
        String order = Trips.rideNow(); // the driver takes the passenger on the trip
        // The driver API takes the order through accept, arrive and start in that order, so the
        // trip is under way when the safety centre opens.
        StandIns.api().driver().accept(order);
        StandIns.api().driver().arrive(order);
        StandIns.api().driver().start(order);
        MainActivity main = drawer(null, R.id.tv_menu_safe);
        SafetyActivity safety = open(main, SafetyActivity.class);
        // The tag reads 未设置 for a passenger with no contact, which marks the screen as loaded.
        Screens.until("the contact row", () -> "未设置".equals(text(safety, R.id.tv_contact_set_tag)), 8000);

        safety.findViewById(R.id.ll_route_share).performClick();
        // The share sheet is whichever shown dialog holds the message row.
        Dialog share = sheet(R.id.ll_message);
        share.findViewById(R.id.ll_message).performClick();
        Intent sms = shadowOf(safety).getNextStartedActivity();
        // A null from the queue here would throw NullPointerException, so the loop relies on an
        // intent with an SMS body having been started.
        while (!sms.hasExtra("sms_body")) { // home may have opened an advert meanwhile
            sms = shadowOf(safety).getNextStartedActivity();
        }
        Store.Driver driver = StandIns.api().store().drivers.get(StandIns.api().store().orders.get(order).driverUuid);
        // The SMS text names the plate, the driver and the share page for this order on the
        // Store's baseUrl.
        assertEquals("我正在乘坐车牌号为" + driver.plateNumber + "的车辆出行，管家：" + driver.name + " "
                        + StandIns.api().store().baseUrl + "/standin/page/orderShare?orderUuid=" + order,
                sms.getStringExtra("sms_body"));

        int[] rows = {R.id.ll_alarm, R.id.ll_route_police, R.id.ll_emergency_contact};
        Class<?>[] next = {PrivatePhoneProtectionActivity.class, OneBtnAlarmActivity.class, EditEmergencyContactActivity.class};
        // rows and next pair up by index: each safety row must open the screen at the same
        // position in next.
        for (int i = 0; i < rows.length; i++) {
            Screens.idleFor(0); // taps come one after another
            safety.findViewById(rows[i]).performClick();
            next(safety, next[i]);
        }
        StandIns.api().driver().close(order, "测试结束"); // frees the driver for the other tests
    }

    @Test
    public void j62_noTripUnderWayNothingToShare() {
        Login.as("13800006202");
        // No trip is started for this passenger, so there is nothing to share.
        SafetyActivity safety = screen(SafetyActivity.class, SafetyActivity::start).get();
        safety.findViewById(R.id.ll_route_share).performClick();
        Screens.until("the answer", () -> "您当前没有进行中的行程".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // The answer is only a toast: no sheet or other dialog is shown.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void j63_addThenEditTheEmergencyContact() {
        Login.as("13800006301");
        ActivityController<SafetyActivity> safety = screen(SafetyActivity.class, SafetyActivity::start);
        EditEmergencyContactActivity add = contactForm(safety);
        assertEquals("添加紧急联系人", text(add, R.id.tv_section_title));
        save(add, "王妈妈", "13900006301", "添加成功");
        // This is the Store's own list, and the later size and mobile checks read the same object
        // after the edit.
        List<JSONObject> contacts = user("13800006301").contacts;
        assertEquals("王妈妈", contacts.get(0).getString("name"));
        assertEquals("13900006301", contacts.get(0).getString("mobile"));
        Home.back(safety);
        // After going back, the row's tag changes to 已设置 once the screen reloads.
        Screens.until("the contact row", () -> "已设置".equals(text(safety.get(), R.id.tv_contact_set_tag)), 8000);

        EditEmergencyContactActivity edit = contactForm(safety);
        assertEquals("修改紧急联系人", text(edit, R.id.tv_section_title));
        // In this form et_mobile holds the name, which is why save looks the fields up by their
        // hints.
        assertEquals("王妈妈", text(edit, R.id.et_mobile));
        save(edit, "王妈妈", "13900006302", "修改成功");
        // Editing keeps a single contact and replaces its number rather than adding a second
        // entry.
        assertEquals(1, contacts.size());
        assertEquals("13900006302", contacts.get(0).getString("mobile"));
    }

    @Test
    public void j63_j64_contactWithoutValidNumberIsRefused() {
        Login.as("13800006303");
        EditEmergencyContactActivity form = screen(EditEmergencyContactActivity.class,
                c -> EditEmergencyContactActivity.start(c, null)).get();
        ((EditText) form.findViewById(R.id.et_mobile)).setText("王妈妈");
        form.findViewById(R.id.btn_add_contact).performClick();
        assertEquals("请输入紧急联系人电话", ShadowToast.getTextOfLatestToast());

        PassActivity pass = screen(PassActivity.class, c -> PassActivity.startWithType(c, 10)).get();
        ((EditText) pass.findViewById(R.id.et_passenger)).setText("李四");
        ((EditText) pass.findViewById(R.id.et_mobile)).setText("1390000630");
        pass.findViewById(R.id.btn_add_contact).performClick();
        assertEquals("信息填写有误，请修改后重新提交", ShadowToast.getTextOfLatestToast());
        // Waits 300 ms so that any late save would show up before the check that nothing was
        // stored.
        Screens.idleFor(300);
        assertTrue(user("13800006303").contacts.isEmpty());
    }

    /** Nothing in the app opens the contacts screen (only a dialog that nothing shows): started as its start() asks. */
    @Test
    public void j64_addContactAndShareTripsAutomaticallyInTheEvening() {
        Login.as("13800006401");
        ActivityController<EmergencyContactsActivity> contacts = screen(EmergencyContactsActivity.class, EmergencyContactsActivity::start);
        contacts.get().findViewById(R.id.tv_add_contact).performClick();
        // Home.leave follows the tap into the PassActivity it started.
        PassActivity add = Home.leave(contacts, PassActivity.class).get();
        assertEquals("添加紧急联系人", text(add, R.id.tx_head_title));
        ((EditText) add.findViewById(R.id.et_passenger)).setText("李四");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13900006401");
        add.findViewById(R.id.btn_add_contact).performClick();
        // The form finishes on a successful save, and the list shows the new number once it has
        // loaded.
        Screens.until("saved", add::isFinishing, 8000);
        Home.back(contacts);
        RecyclerView list = contacts.get().findViewById(R.id.rv_contact);
        Screens.until("the contact", () -> Trips.text(row(list, 0), "13900006401") != null, 8000);
        Screens.settle(); // the screen has loaded the sharing state the switch turns over

        contacts.get().findViewById(R.id.img_switch).performClick();
        // Polled until the time row is enabled, the sign that sharing is on.
        Screens.until("sharing on", () -> contacts.get().findViewById(R.id.ll_sel_time).isEnabled(), 8000);
        contacts.get().findViewById(R.id.ll_sel_time).performClick();
        Dialog picker = sheet(R.id.dialog_confirm_button);
        // The pickers come in layout order: index 0 is the start hour and index 2 the end hour.
        NumberPicker[] columns = columns(picker);
        columns[0].setValue(18); // from 18:00
        // The end column's value runs one behind the hour shown: 21 yields 22:00 and endPeriod 22
        // * HOUR = 79,200,000.
        columns[2].setValue(21); // to 22:00
        picker.findViewById(R.id.dialog_confirm_button).performClick();
        Screens.until("the period", () -> "18:00-22:00".equals(text(contacts.get(), R.id.tv_time)), 8000);
        // share is the Store's object for this user, and the checks after sharing is turned off
        // read it again.
        JSONObject share = user("13800006401").travelShare;
        assertEquals(1, share.getIntValue("isShare"));
        assertEquals(18 * HOUR, share.getLongValue("startPeriod"));
        assertEquals(22 * HOUR, share.getLongValue("endPeriod"));
        assertEquals("李四", user("13800006401").contacts.get(0).getString("name"));

        contacts.get().findViewById(R.id.img_switch).performClick(); // off again: the chosen window stays
        // Turning sharing off keeps startPeriod and the shown 18:00-22:00 window.
        Screens.until("sharing off", () -> !contacts.get().findViewById(R.id.img_switch).isSelected(), 8000);
        assertEquals(18 * HOUR, share.getLongValue("startPeriod"));
        assertEquals("18:00-22:00", text(contacts.get(), R.id.tv_time));
    }

    /** Sharing needs a contact to share with: leaving the last one out, or deleting it, turns it off. */
    @Test
    public void j64_unsharingOrDeletingTheLastContactTurnsSharingOff() {
        Login.as("13800006402");
        AccountRepository account = Application.initLogging().getAccountRepository();
        // The contact and the sharing window are set through AccountRepository, each call blocking
        // until done, before the screen opens.
        account.loadAutoShareByType("李四", "13900006402", 0, null).toBlocking().first();
        account.loadAutoShare(1, 18 * HOUR, 22 * HOUR).toBlocking().first();
        Store.User me = user("13800006402");
        EmergencyContactsActivity contacts = screen(EmergencyContactsActivity.class, EmergencyContactsActivity::start).get();
        RecyclerView list = contacts.findViewById(R.id.rv_contact);
        // The icon shows for a contact that trips are shared with.
        Screens.until("the shared contact", () -> row(list, 0).findViewById(R.id.iv_contacts_icon).isShown(), 8000);

        row(list, 0).findViewById(R.id.iv_contacts_icon).performClick();
        Screens.until("sharing off", () -> !contacts.findViewById(R.id.img_switch).isSelected(), 8000);
        // Unsharing the only shared contact sets both its selectStatus and the user's isShare to
        // 2, while the switch shows sharing off.
        assertEquals(2, me.contacts.get(0).getIntValue("selectStatus"));
        assertEquals(2, me.travelShare.getIntValue("isShare"));

        row(list, 0).findViewById(R.id.delete).performClick();
        // Deleting asks for confirmation in a dialog containing 确定删除, found with
        // PlatformJobsTest's dialog helper.
        PlatformJobsTest.dialog("确定删除").findViewById(R.id.dialog_confirm_button).performClick();
        Screens.until("deleted", () -> list.getAdapter().getItemCount() == 0, 8000);
        assertTrue(me.contacts.isEmpty());
    }

    /** the safety centre's contact row, and the form it opens */
    private static EditEmergencyContactActivity contactForm(ActivityController<SafetyActivity> safety) {
        safety.get().findViewById(R.id.ll_emergency_contact).performClick();
        // Home.leave follows from the safety controller to the form it started.
        return Home.leave(safety, EditEmergencyContactActivity.class).get();
    }

    private static void save(EditEmergencyContactActivity form, String name, String phone, String toast) {
        View page = form.getWindow().getDecorView(); // the fields as their labels name them
        Trips.field(page, "请输入紧急联系人姓名").setText(name);
        Trips.field(page, "请输入紧急联系人电话").setText(phone);
        form.findViewById(R.id.btn_add_contact).performClick();
        // Polls for the exact toast text, after which the form must already be finishing.
        Screens.until(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertTrue(form.isFinishing());
    }

    /** the shown sheet that holds the view */
    private static Dialog sheet(int view) {
        Dialog[] found = new Dialog[1];
        Screens.until("a sheet", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(view) != null) {
                    // The loop does not stop at a match, so the last shown dialog that holds the
                    // view wins.
                    found[0] = d;
                }
            }
            return found[0] != null;
        }, 8000);
        return found[0];
    }

    private static NumberPicker[] columns(Dialog picker) {
        List<NumberPicker> found = new java.util.ArrayList<>();
        collect(picker.getWindow().getDecorView(), found);
        // Passing a zero-length array lets toArray allocate one of the right size.
        return found.toArray(new NumberPicker[0]);
    }

    private static void collect(View v, List<NumberPicker> found) {
        // The NumberPicker check comes first because NumberPicker is itself a ViewGroup, so its
        // inner views are never searched.
        if (v instanceof NumberPicker) {
            found.add((NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                // Children are visited depth-first in child order, which yields the pickers in
                // layout order.
                collect(((android.view.ViewGroup) v).getChildAt(i), found);
            }
        }
    }
}
