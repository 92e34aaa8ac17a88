/*
 * Walks a credit card through binding. The number is typed on CardInputActivity, and its
 * asynchronous check starts CardBindActivity. After name, ID and phone are typed, the send button
 * is tapped repeatedly. Each tap must be refused with one hint toast until validity and CVV are
 * accepted. The last tap asks for the code, and the pendingCard the store keeps for that user must
 * hold the typed expiry and CVV.
 */
package dranonor.travel.passenger.rules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.CardBindActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputActivity;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;

/** A credit card asks for its expiry (a month 01-12) and its CVV before the bank is asked for a code. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardRuleTest {

    private static final String CARD = "4392251234567896"; // a credit card of a bank the stand-in serves

    @After
    public void closeScreens() {
        Home.close();
    }

    @Test
    public void creditCardNeedsExpiryMonthAndCvv() {
        String phone = "13900400401";
        Login.as(phone);
        // Built with an explicit intent and tracked, so closeScreens ends it.
        ActivityController<CardInputActivity> input = Home.track(Robolectric.buildActivity(CardInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardInputActivity.class)).setup());
        type(input.get(), R.id.edit_number, CARD);
        input.get().findViewById(R.id.tv_next).performClick();
        Screens.until("the card checked", () -> shadowOf(input.get()).peekNextStartedActivity() != null, 5000);
        // Home.leave opens the screen that the input page started, here the bind page.
        CardBindActivity bind = Home.leave(input, CardBindActivity.class).get();
        type(bind, R.id.edit_name, "王小明");
        type(bind, R.id.edit_id, "11010519491231002X");
        type(bind, R.id.edit_phone, phone);

        // Refusal order: empty validity gives the validity hint, 1325 (month 13) gives the month
        // hint, and 1225 passes on to the CVV hint.
        askForCode(bind, R.string.card_hint_validity);
        type(bind, R.id.edit_validity, "1325");
        askForCode(bind, R.string.card_month_hint_validity);
        type(bind, R.id.edit_validity, "1225");
        askForCode(bind, R.string.card_hint_cvv);
        type(bind, R.id.edit_cvv, "123");
        bind.findViewById(R.id.tv_send).performClick();
        Screens.until("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Map<String, String> asked = StandIns.api().store().userByMobile(phone).pendingCard;
        // Both values are stored as typed, so joining them with a space gives 1225 123.
        assertEquals("1225 123", asked.get("expiredDate") + " " + asked.get("cvv2"));
    }

    /** the user asks for the bank's code; the screen refuses with the given hint */
    private static void askForCode(CardBindActivity bind, int hint) {
        bind.findViewById(R.id.tv_send).performClick();
        // Running the main looper posts the tap's toast before it is read. The hint is compared as
        // the resource string, so any wording change follows.
        Screens.idleFor(0);
        assertEquals(bind.getString(hint), ShadowToast.getTextOfLatestToast());
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
