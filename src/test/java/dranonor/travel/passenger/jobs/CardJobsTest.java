/*
 * Drives the wallet's bank-card screens under Robolectric and checks both what the screens show
 * and what the Store reached through StandIns.api() records for the user. Each test logs in with
 * its own phone number, so that phone's cards, orders, balance and sent SMS code belong to that
 * test alone. bound seeds a card straight into the user's record, and cards opens the list and
 * waits for it to load. codeAsked walks from the card number to the bank's code request, and
 * payWithCard opens the code page for an ended trip. The tests then type either the code that was
 * sent or the one wrongCode picks, and assert on the outcome.
 */
package dranonor.travel.passenger.jobs;

import static dranonor.travel.passenger.jobs.PayJobsSupport.order;
import static dranonor.travel.passenger.jobs.PayJobsSupport.text;
import static dranonor.travel.passenger.jobs.PayJobsSupport.toast;
import static dranonor.travel.passenger.jobs.PayJobsSupport.user;
import static dranonor.travel.passenger.jobs.WalletSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.CardBindActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodeActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.CardDetailActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.list.CardListActivity;
import dranonor.travel.passenger.module.menu.wallet.recharge.RechargeActivity;
import dranonor.travel.passenger.module.vo.BankCardPayVO;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.support.Trips;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import standin.server.Store;

/**
 * J54-J56: binding a bank card with the bank's SMS code, the card list (nothing in the app opens it: started with
 * the intent CardListActivity.start builds) and unbinding, and paying a trip or recharging with the card and an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /**
     * j54 checks the list's masked form against the last four digits of this number, and codeAsked
     * types it in full.
     */
    private static final String CARD = "6222021234567894"; // a debit card of a bank the stand-in serves

    @After
    public void closeScreens() {
        // JUnit runs this after every test, whether it passed or failed, so no screen from one
        // test is still open when the next one starts.
        closeAll();
    }

    /** the passenger (logged in) has a card bound already */
    private static String bound(String phone) {
        // The card is seeded without any screen: a JSON record is appended to the user's cards in
        // the Store. Its uuid is "CARD" plus the phone, so it is unique to each test's user, and
        // it is returned so payWithCard can put it in the BankCardPayVO.
        Login.as(phone);
        JSONObject card = new JSONObject();
        card.put("passBankcardUuid", "CARD" + phone);
        card.put("bankAccount", CARD);
        card.put("bankName", "中国工商银行");
        card.put("cardType", 2);
        card.put("mobile", phone);
        card.put("singleLimit", "50000");
        user(phone).cards.add(card);
        return "CARD" + phone;
    }

    /** the bank card list of the passenger */
    private static ActivityController<CardListActivity> cards() {
        ActivityController<CardListActivity> list = show(CardListActivity.class, null);
        // The right title view being shown is the sign that the list has loaded, and the wait
        // gives up after 5000 ms. Both j54 and onlyOneCardCanBeAdded tap that view next.
        Screens.until("the cards", () -> list.get().findViewById(R.id.tx_head_right).isShown(), 5000);
        return list;
    }

    /** the card number typed and checked by the bank, the holder's details typed and the bank's code asked for */
    private static CardBindActivity codeAsked(CardInputActivity input, String phone) {
        type(input, R.id.edit_number, CARD);
        assertTrue(input.findViewById(R.id.tv_next).isEnabled());
        input.findViewById(R.id.tv_next).performClick();
        // The next button only starts the bind screen after the card check answers, so the test
        // waits until an activity has been queued before opening it.
        Screens.until("the card checked", () -> shadowOf(input).peekNextStartedActivity() != null, 5000);
        CardBindActivity bind = open(input, CardBindActivity.class);
        shows(bind, "中国工商银行");
        type(bind, R.id.edit_name, "王小明");
        type(bind, R.id.edit_id, "11010519491231002X");
        type(bind, R.id.edit_phone, phone);
        // Sending the code needs all three fields typed above. The code the bank sends is later
        // read back with StandIns.api().smsCode(phone).
        bind.findViewById(R.id.tv_send).performClick();
        toast("验证码已发送");
        return bind;
    }

    /** a code other than the one the bank sent to the phone */
    private static String wrongCode(String phone) {
        // This always returns a code that differs from the one sent: if the sent code is 000000 it
        // returns 111111, and otherwise it returns 000000.
        return StandIns.api().smsCode(phone).equals("000000") ? "111111" : "000000";
    }

    @Test
    public void j54_bindCardWithSmsCode() {
        String phone = "13700005401";
        Login.as(phone);
        ActivityController<CardListActivity> list = cards();
        titleRight(list.get());
        CardInputActivity input = open(list.get(), CardInputActivity.class);
        EditText number = input.findViewById(R.id.edit_number);
        // The field groups digits in fours, so the text reads "9999 0212 3456 7894". Deleting the
        // first five characters then leaves the three groups asserted below, which shows the
        // grouping still holds after an edit at the front.
        type(input, R.id.edit_number, "9999" + CARD.substring(4));
        number.getText().delete(0, 5); // the mistyped first group and its space
        assertEquals("0212 3456 7894", number.getText().toString());
        // codeAsked types the full card number again, so the deletion above has no effect on which
        // card is checked.
        CardBindActivity bind = codeAsked(input, phone);
        type(bind, R.id.edit_code, StandIns.api().smsCode(phone));
        bind.findViewById(R.id.tv_bind).performClick();
        Screens.until("bound", bind::isFinishing, 5000);

        Store.User me = user(phone);
        assertEquals(CARD, me.cards.get(0).getString("bankAccount"));
        assertEquals(1, me.certStatus); // the card holder's name certifies the passenger
        // The list was already up before binding, so pausing and resuming it is what makes it show
        // the new card, masked to its last four digits.
        list.pause().resume();
        shows(list.get(), "**** **** **** 7894");
    }

    @Test
    public void wrongSmsCodeBindsNoCard() {
        String phone = "13700005402";
        Login.as(phone);
        // Here the input screen is started on its own, without the list, because only the code
        // check is under test.
        CardBindActivity bind = codeAsked(show(CardInputActivity.class, null).get(), phone);
        type(bind, R.id.edit_code, wrongCode(phone));
        bind.findViewById(R.id.tv_bind).performClick();
        toast("验证码错误");
        assertFalse(bind.isFinishing());
        // The wrong code leaves the bind screen open and adds nothing to the user's cards.
        assertTrue(user(phone).cards.isEmpty());
    }

    @Test
    public void j55_unbindCard() {
        String phone = "13700005501";
        bound(phone);
        CardListActivity list = cards().get();
        tapRow(list.findViewById(R.id.rec_list), "中国工商银行");
        CardDetailActivity detail = open(list, CardDetailActivity.class);
        detail.findViewById(R.id.tv_next).performClick();
        // Unbinding needs confirmation in a two-button dialog. The card only leaves the Store
        // after the confirm button is tapped.
        Trips.dialog(TwoButtonDialog.class, 5000).findViewById(R.id.dialog_confirm_button).performClick();
        Screens.until("unbound", detail::isFinishing, 5000);
        assertTrue(user(phone).cards.isEmpty());
    }

    @Test
    public void onlyOneCardCanBeAdded() {
        bound("13700005502");
        CardListActivity list = cards().get();
        titleRight(list);
        // With one card already bound, the add action only shows a notice.
        toast(list.getString(R.string.card_add_notice));
        // The assertion proves that no input screen was started.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** the code page as the trip's pay sheet opens it for the bound card */
    private static CardCodeActivity payWithCard(String phone) {
        String card = bound(phone);
        String trip = PayJobsSupport.trip(phone, PayJobsSupport.ENDED);
        // The intent is built by hand with the same BankCardPayVO the pay sheet passes: card uuid,
        // trip uuid, null, then phone.
        CardCodeActivity code = show(CardCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardCodeActivity.class)
                .putExtra("data", new BankCardPayVO(card, trip, null, phone))).get();
        code.findViewById(R.id.tv_send).performClick();
        toast("验证码已发送");
        return code;
    }

    @Test
    public void j56_payTripWithCardAndSmsCode() {
        String phone = "13700005601";
        CardCodeActivity code = payWithCard(phone);
        // The trip created in payWithCard is this user's only order, so the first order in the
        // Store is that trip.
        String trip = StandIns.api().store().ordersOf(user(phone).uuid).get(0).uuid;
        type(code, R.id.edit_code, StandIns.api().smsCode(phone));
        code.findViewById(R.id.tv_next).performClick();
        Screens.until("paid", code::isFinishing, 5000);
        // A correct code settles the trip as paid by bank card.
        assertEquals(100, order(trip).payStatus);
        assertEquals("bankCard", order(trip).payChannel);
    }

    @Test
    public void j56_rechargePresetWithCardAndSmsCode() {
        String phone = "13700005603";
        bound(phone);
        // This reuses the recharge screen that WalletJobsTest opens. The 200 tier and the
        // bank-card channel are then chosen by tapping their rows.
        RechargeActivity recharge = WalletJobsTest.recharge(phone, 20, "").get();
        tapRow(recharge.findViewById(R.id.recyclerView), "200元");
        tapRow(recharge.findViewById(R.id.payRecyclerView), "银行卡");
        recharge.findViewById(R.id.tv_btn_pay).performClick();
        CardCodeActivity code = open(recharge, CardCodeActivity.class);
        // The code page shows the phone taken from the bound card's record.
        assertEquals(phone, text(code.getWindow().getDecorView(), R.id.tv_phone));
        code.findViewById(R.id.tv_send).performClick();
        toast("验证码已发送");
        type(code, R.id.edit_code, StandIns.api().smsCode(phone));
        code.findViewById(R.id.tv_next).performClick();
        toast("充值成功");
        assertEquals(235, user(phone).balance, 0.001); // 200 and the tier's gift of 15
    }

    @Test
    public void wrongPayCodeLeavesTheTripUnpaid() {
        String phone = "13700005602";
        CardCodeActivity code = payWithCard(phone);
        type(code, R.id.edit_code, wrongCode(phone));
        code.findViewById(R.id.tv_next).performClick();
        toast("验证码错误");
        assertFalse(code.isFinishing());
        // The trip's payStatus stays at 200, not the 100 that the paid test expects.
        assertEquals(200, StandIns.api().store().ordersOf(user(phone).uuid).get(0).payStatus);
    }
}
