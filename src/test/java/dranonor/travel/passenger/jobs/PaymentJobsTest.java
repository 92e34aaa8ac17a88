/*
 * Robolectric tests of paying for a finished trip from its detail screen. Each test sets up an
 * order and the paying account's funds through the PayJobsSupport helpers. It opens the pay sheet
 * that OrderDetailActivity shows by itself, picks a channel row by its label and confirms. It then
 * checks the Store's order, balances and payment records, or the screen that follows. The screen
 * field is set by paySheet and read by completedShown, so paySheet has to run first in a test.
 * Coupon choice goes out to SelectCouponActivity and back to the sheet, and the card-network case
 * also runs SocketService and confirms the payment through StandIns.api().
 */
package dranonor.travel.passenger.jobs;

import static dranonor.travel.passenger.jobs.PayJobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodeActivity;
import dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon.SelectCouponActivity;
import dranonor.travel.passenger.module.order.detail.OrderDetailActivity;
import dranonor.travel.passenger.module.vo.BankCardPayVO;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.view.dialog.ConfirmDialog;
import dranonor.travel.passenger.view.dialog.PayDialog;
import dranonor.travel.utils.PriceFormatter;
import standin.server.Store;

/** J36 pay for a finished trip, J37 pick a coupon for the payment. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /**
     * Null until paySheet runs; completedShown and the header check read it.
     */
    private OrderDetailActivity screen;

    @After
    public void tearDown() {
        // Runs PayJobsSupport's close() after every test, whether it passed or failed.
        close();
    }

    /** the pay sheet that the trip's detail screen opens by itself once the trip waits to be paid, once the screen
     *  has loaded (each order update it gets opens the sheet again) */
    private Dialog paySheet(String order) {
        screen = detail(order);
        // This first lookup's result is dropped. Screens.settle lets the order updates that reopen
        // the sheet land, and the second lookup returns the sheet showing after them, which is the
        // one whose taps count.
        dialog(screen, PayDialog.class);
        Screens.settle();
        return dialog(screen, PayDialog.class);
    }

    private static void confirm(Dialog pay, String payType) {
        // The channel row is found by its label among the lay_item rows and tapped before confirm,
        // so that confirm acts on that channel.
        find(pay.getWindow().getDecorView(), payType, R.id.lay_item).performClick();
        pay.findViewById(R.id.tv_confirm_pay).performClick();
    }

    private boolean completedShown() {
        // View.isShown is true only while the panel and every one of its ancestors are visible.
        return screen.findViewById(R.id.rl_taxi_completed).isShown();
    }

    @Test
    public void payByBalance() {
        String order = trip("13600000101", ENDED);
        user("13600000101").balance = 200;
        confirm(paySheet(order), "余额");
        // Payment completes asynchronously, so the panel is polled for up to 5000 ms.
        Screens.until("completed panel", this::completedShown, 5000);
        Store.Order o = order(order);
        assertEquals("balance", o.payChannel);
        // The balance drops by the fare paid: with an actualFare of 35 it goes from 200 to 165.
        // The 0.001 tolerance absorbs double rounding.
        assertEquals(200 - o.actualFare, user("13600000101").balance, 0.001);
        assertEquals(screen.getString(R.string.evaluating_title), text(screen.getWindow().getDecorView(), R.id.tx_head_title));
    }

    @Test
    public void balanceTooLow() {
        // No balance is set for this user, so tapping the balance row alone brings up the 余额不足
        // toast, without any confirm.
        String order = trip("13600000108", ENDED);
        Dialog pay = paySheet(order);
        find(pay.getWindow().getDecorView(), "余额", R.id.lay_item).performClick();
        toast("余额不足");
        // 200 is the status the unpaid trips in these tests keep; pickCoupon waits for 100 once
        // the trip is paid.
        assertEquals(200, order(order).payStatus);
    }

    @Test
    public void pickCoupon() {
        String order = trip("13600000102", ENDED);
        user("13600000102").balance = 200;
        View sheet = paySheet(order).getWindow().getDecorView();
        // the order comes with the best coupon (10 off); the passenger takes the 15% one instead
        assertEquals("-10元", text(sheet, R.id.tv_paying_coupon));
        sheet.findViewById(R.id.tv_paying_coupon).performClick();
        // The coupon row started SelectCouponActivity, and open builds that screen from the intent
        // it started.
        SelectCouponActivity coupons = open(SelectCouponActivity.class, nextIntent());
        Screens.until("coupons", () -> has(coupons.getWindow().getDecorView(), "出行折扣券"), 5000);
        // The list is polled until the discount coupon row shows, then settled before that row is
        // tapped.
        Screens.settle();
        find(coupons.getWindow().getDecorView(), "出行折扣券", R.id.ll_coupon).performClick();
        // The back press returns the pick to the trip screen, and the coupon screen is then closed
        // so the trip screen is in front again.
        coupons.onBackPressed();
        close(coupons);
        // back on the trip, the sheet that shows takes the picked coupon and pays with it
        View shown = dialog(screen, PayDialog.class).getWindow().getDecorView();
        // The label leaves -10元 once the picked coupon has been applied on the sheet.
        Screens.until("cost with the coupon", () -> !text(shown, R.id.tv_paying_coupon).equals("-10元"), 5000);
        shown.findViewById(R.id.tv_confirm_pay).performClick();
        Screens.until("paid", () -> order(order).payStatus == 100, 5000);
        Store.Order o = order(order);
        // The coupon is 15% of totalFare, rounded to cents: a totalFare of 52 gives
        // Math.round(780) / 100.0 = 7.8.
        assertEquals(Math.round(o.totalFare * 15) / 100.0, o.couponFare, 0.001);
        // The balance pays only what is left after the coupon: 200 - (52 - 7.8) = 155.8.
        assertEquals(200 - (o.totalFare - o.couponFare), user("13600000102").balance, 0.001);
        assertEquals("-" + PriceFormatter.format(o.couponFare) + "元", text(shown, R.id.tv_paying_coupon));
        // The coupon uuid stored on the order must belong to the user's coupon named 出行折扣券. get()
        // throws if no coupon has that uuid.
        assertEquals("出行折扣券", user("13600000102").coupons.stream()
                .filter(c -> c.getString("uuid").equals(o.couponUuid)).findFirst().get().getString("cpnName"));
    }

    @Test
    public void familyAccountPays() {
        Login.as("13600000110");
        // The logged-in account is the payer. The kinship call links it to the trip's passenger,
        // and toBlocking().first() waits for that before the trip is created.
        Application.initLogging().getAccountRepository().loadKinship("爸爸", "小明", "13600000103").toBlocking().first();
        user("13600000110").balance = 100;
        String order = trip("13600000103", ENDED);
        confirm(paySheet(order), "亲情");
        toast("亲情账户支付成功");
        Store.Order o = order(order);
        assertEquals("family", o.payChannel);
        // The family payer's balance, not the rider's, falls by the fare.
        assertEquals(100 - o.actualFare, user("13600000110").balance, 0.001);
    }

    @Test
    public void cashPay() {
        String order = trip("13600000104", ENDED);
        confirm(paySheet(order), "现金");
        // Picking cash brings up a ConfirmDialog asking the passenger to pay the driver, and the
        // order records the cash channel.
        Dialog info = dialog(screen, ConfirmDialog.class);
        assertTrue(text(info.getWindow().getDecorView(), R.id.dialog_content).startsWith("请向司机支付现金"));
        assertEquals("cash", order(order).payChannel);
    }

    @Test
    public void walletAndChatAppsMissing() {
        String order = trip("13600000105", ENDED);
        paySheet(order);
        for (String[] app : new String[][]{{"支付宝", "请先安装支付宝"}, {"微信", "请先安装微信"}}) {
            // Each round reopens the sheet from tv_pay and picks one of the two apps. Its toast is
            // the answer when that app is not installed.
            screen.findViewById(R.id.tv_pay).performClick();
            confirm(dialog(screen, PayDialog.class), app[0]);
            toast(app[1]);
            Screens.idleFor(500);
        }
        // Neither attempt may pay the trip or leave a payment record for this order in the Store.
        assertEquals(200, order(order).payStatus);
        assertTrue(StandIns.api().store().payments.values().stream().noneMatch(p -> order.equals(p.orderUuid)));
    }

    @Test
    public void bankCardOpensCodeEntry() {
        String order = trip("13600000106", ENDED);
        JSONObject card = new JSONObject();
        card.put("passBankcardUuid", "CARD13600000106");
        card.put("mobile", "13600000106");
        // The card's uuid must come back inside the BankCardPayVO of the intent that the bank card
        // row starts.
        user("13600000106").cards.add(card);
        confirm(paySheet(order), "银行卡");
        Intent next = nextIntent();
        assertEquals(CardCodeActivity.class.getName(), next.getComponent().getClassName());
        // The data extra is cast to BankCardPayVO; any other type there would fail with
        // ClassCastException.
        BankCardPayVO pay = (BankCardPayVO) next.getSerializableExtra("data");
        assertEquals(order, pay.getOrderUuid());
        assertEquals("CARD13600000106", pay.getBankCardUuid());
    }

    @Test
    public void cardNetworkPaymentConfirmedByBackOffice() {
        String order = trip("13600000107", ENDED);
        // the push socket, started as the system starts the app's service and connected as the home screen asks
        ServiceController<SocketService> socket = Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        EventBus.getDefault().post(new BusEvent(1));
        String uuid = user("13600000107").uuid;
        // The payment is only placed once StandIns.push() reports this user logged in on the
        // socket.
        Screens.until("socket", () -> StandIns.push().isLoggedIn(uuid), 5000);
        confirm(paySheet(order), "银联");
        // Polls the Store until a payment on the yinlian channel exists for this order.
        Screens.until("trade", () -> StandIns.api().store().payments.values().stream()
                .anyMatch(p -> order.equals(p.orderUuid) && "yinlian".equals(p.channel)), 5000);
        // the card-network plug-in is absent: nothing reports back and the trip stays unpaid
        Screens.idleFor(500);
        assertEquals(200, order(order).payStatus);
        // Only this confirmation through StandIns.api() moves the trip on, after which the detail
        // screen shows the completed panel.
        StandIns.api().confirmPayment(order, true);
        Screens.until("completed panel", this::completedShown, 5000);
        EventBus.getDefault().post(new BusEvent(2));
        socket.destroy();
    }
}
