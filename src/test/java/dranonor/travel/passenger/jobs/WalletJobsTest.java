/*
 * Checks the wallet pages by walking them as a user would: log a phone in, set that user's fields
 * in the store, reach home through the launcher, then tap, type and wait for text with the
 * WalletSupport helpers. The helpers build on one another. wallet opens the drawer entry, recharge
 * opens the recharge page from it with an amount typed, and pay taps a payment row and then the
 * pay button. Every screen is built through show, which tracks it, so closeScreens can end them
 * all after each test.
 */
package dranonor.travel.passenger.jobs;

import static dranonor.travel.passenger.jobs.PayJobsSupport.text;
import static dranonor.travel.passenger.jobs.PayJobsSupport.toast;
import static dranonor.travel.passenger.jobs.PayJobsSupport.user;
import static dranonor.travel.passenger.jobs.WalletSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.menu.wallet.WalletActivity;
import dranonor.travel.passenger.module.menu.wallet.balance.BalanceDetailActivity;
import dranonor.travel.passenger.module.menu.wallet.coupon.CouponActivity;
import dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon.RedeemCouponActivity;
import dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon.redeemresult.RedeemResultActivity;
import dranonor.travel.passenger.module.menu.wallet.recharge.RechargeActivity;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import standin.server.Store;

/** J47-J51: the wallet from the drawer, its balance history, recharging it, coupons and redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /** the wallet page, reached from the drawer of the home page */
    private static WalletActivity wallet(String phone, double balance) {
        Login.as(phone);
        // The balance is written into the store's user record before home opens, so the wallet
        // page fetches this figure.
        user(phone).balance = balance;
        MainActivity main = home();
        // The drawer entry must be visible here; with the store's walletOn false it is hidden,
        // which another test checks.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_menu_wallet).getVisibility());
        main.findViewById(R.id.tv_menu_wallet).performClick();
        return open(main, WalletActivity.class);
    }

    /** the recharge page of the wallet, with the amount typed */
    static ActivityController<RechargeActivity> recharge(String phone, double balance, String amount) {
        WalletActivity wallet = wallet(phone, balance);
        wallet.findViewById(R.id.tv_recharge).performClick();
        ActivityController<RechargeActivity> recharge = start(wallet, RechargeActivity.class);
        // The expected line uses the integer part of balance: 20 gives 当前可用金额：20元, and 88.5 would
        // give 88元.
        shows(recharge.get(), "当前可用金额：" + (int) balance + "元");
        type(recharge.get(), R.id.edit_money, amount);
        return recharge;
    }

    private static void pay(RechargeActivity recharge, String payType) {
        // payType is the text of a row in payRecyclerView, such as 银联. The row is tapped once the
        // list shows it, then the pay button.
        tapRow(recharge.findViewById(R.id.payRecyclerView), payType);
        recharge.findViewById(R.id.tv_btn_pay).performClick();
    }

    @Test
    public void j47_walletShowsBalance() {
        WalletActivity wallet = wallet("13700004701", 88.5);
        shows(wallet, "88.5");
        assertEquals("88.5", text(wallet.getWindow().getDecorView(), R.id.tv_balance));
    }

    @Test
    public void walletSwitchOffHidesTheDrawerEntry() {
        Login.as("13700004702");
        // walletOn is store state shared by all tests, so finally turns it back on even when the
        // assertion fails.
        StandIns.api().store().walletOn = false;
        try {
            assertEquals(View.GONE, home().findViewById(R.id.tv_menu_wallet).getVisibility());
        } finally {
            StandIns.api().store().walletOn = true;
        }
    }

    @Test
    public void j48_balanceHistory() {
        Login.as("13700004801");
        JSONObject entry = new JSONObject();
        entry.put("remark", "余额充值");
        entry.put("money", "+100.00");
        entry.put("createTime", StandIns.api().store().now());
        // The entry is added before the wallet opens so that the history screen loads it;
        // createTime comes from the store's own clock.
        user("13700004801").balanceLog.add(entry);
        WalletActivity wallet = wallet("13700004801", 100);
        titleRight(wallet);
        BalanceDetailActivity history = open(wallet, BalanceDetailActivity.class);
        View row = shows(history, "余额充值");
        // The remark's TextView sits two levels below the row that also holds tv_money.
        assertEquals("+100.00", text((View) row.getParent().getParent(), R.id.tv_money));
    }

    /** the wallet app is not here; the card-network control opens nothing, and the back office confirms */
    @Test
    public void j49_rechargeConfirmedByBackOffice() {
        String phone = "13700004901";
        // Starts from a balance of 20 with 100 typed, which gives the sums checked at the end.
        ActivityController<RechargeActivity> recharge = recharge(phone, 20, "100");
        pay(recharge.get(), "支付宝");
        toast("请先安装支付宝");
        pay(recharge.get(), "银联");
        Store store = StandIns.api().store();
        String me = user(phone).uuid;
        // The trade reaches the store asynchronously. Until it is confirmed, the user's balance
        // stays at 20.
        Screens.until("the trade", () -> store.payments.values().stream()
                .anyMatch(p -> p.userUuid.equals(me)), 5000);
        Store.Payment trade = store.payments.values().stream().filter(p -> p.userUuid.equals(me)).findFirst().get();
        assertEquals(100, trade.amount, 0.001);
        assertEquals(20, user(phone).balance, 0.001);

        StandIns.api().confirmPayment(trade.uuid, true);
        // Pausing and resuming makes the page fetch the balance again: 20 + 100 + 5 = 125.
        recharge.pause().resume(); // back from the card network's app
        shows(recharge.get(), "当前可用金额：125元"); // 100 and the tier's gift of 5
    }

    @Test
    public void rechargeAmountMustBeWithinLimits() {
        String phone = "13700004902";
        // Starts with a balance of 0 and nothing typed, so each limit below is checked on its own.
        RechargeActivity recharge = recharge(phone, 0, "").get();
        tapRow(recharge.findViewById(R.id.recyclerView), "200元");
        type(recharge, R.id.edit_money, "5"); // a typed amount replaces the chosen preset
        pay(recharge, "银联");
        toast("单笔最低充值10元");
        // The limits read from the toasts are 10 and 5000 per recharge. Each refusal happens
        // before any trade, as the final check that this user has no payment proves.
        type(recharge, R.id.edit_money, "6000");
        recharge.findViewById(R.id.tv_btn_pay).performClick();
        toast("单笔最高充值5000元");
        type(recharge, R.id.edit_money, ""); // cleared: no amount and no preset is left
        recharge.findViewById(R.id.tv_btn_pay).performClick();
        toast("请选择充值金额");
        String me = user(phone).uuid;
        assertFalse(StandIns.api().store().payments.values().stream().anyMatch(p -> p.userUuid.equals(me)));
    }

    @Test
    public void j50_couponsFromTheDrawer() {
        Login.as("13700005001");
        // MainActivity is shown directly, without the launcher, and the coupon list opens from
        // tv_menu_message.
        MainActivity main = show(MainActivity.class, null).get();
        main.findViewById(R.id.tv_menu_message).performClick();
        CouponActivity coupons = open(main, CouponActivity.class);
        View row = shows(coupons, "新用户专享券");
        // The rule text is a sibling of the name inside the same row.
        assertEquals("使用门槛/订单满20元可用", text((View) row.getParent(), R.id.tv_rule));
    }

    @Test
    public void j51_redeemCode() {
        Login.as("13700005101");
        RedeemCouponActivity redeem = redeemPage();
        // The code is typed in lower case, yet the coupon added to the user is matched by source
        // WELCOME10.
        type(redeem, R.id.edt_redeem_code, "welcome10");
        redeem.findViewById(R.id.tv_btn_next).performClick();
        // On success, the redeem page finishes before the result page is taken from its started
        // intents.
        Screens.until("result", redeem::isFinishing, 5000);
        RedeemResultActivity result = open(redeem, RedeemResultActivity.class);
        shows(result, "兑换成功");
        shows(result, "10元出行券");
        assertTrue(user("13700005101").coupons.stream().anyMatch(c -> "WELCOME10".equals(c.getString("source"))));
    }

    @Test
    public void unknownCodeShowsTheServersReason() {
        Login.as("13700005102");
        RedeemCouponActivity redeem = redeemPage();
        type(redeem, R.id.edt_redeem_code, "NOSUCH");
        redeem.findViewById(R.id.tv_btn_next).performClick();
        // On failure the redeem page stays open, so next waits for a started screen instead of for
        // finishing.
        RedeemResultActivity result = next(redeem);
        assertEquals("兑换失败", text(result.getWindow().getDecorView(), R.id.tv_result));
        assertEquals("兑换码无效", text(result.getWindow().getDecorView(), R.id.tv_msg));
        assertFalse(redeem.isFinishing());
    }

    private static RedeemCouponActivity redeemPage() {
        // The coupon list is shown directly with an empty intent, and its ll_redeem_coupon row
        // starts the redeem page.
        CouponActivity coupons = show(CouponActivity.class, null).get();
        coupons.findViewById(R.id.ll_redeem_coupon).performClick();
        return open(coupons, RedeemCouponActivity.class);
    }

    private static RedeemResultActivity next(RedeemCouponActivity redeem) {
        // Polls until the redeem page has started some activity; open then looks for the result
        // screen among what it started.
        Screens.until("result", () ->
                shadowOf(redeem).peekNextStartedActivity() != null, 5000);
        return open(redeem, RedeemResultActivity.class);
    }
}
