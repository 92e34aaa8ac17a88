/*
 * Opens home without logging in, presses back once and checks that the press-again toast shows
 * while the activity keeps running, then presses back again and waits for it to finish.
 */
package dranonor.travel.passenger.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Screens;

/** Back on the home page asks to be pressed again; only then does the app close. */
@RunWith(RobolectricTestRunner.class)
public class HomeBackRuleTest {

    @After
    public void closeHome() {
        // Destroys every screen that Home tracked, so none of this test's screens stay open into
        // the next test.
        Home.close();
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = Home.open(null).get();
        main.onBackPressed();
        // Even with zero time, idleFor runs the main looper once, which lets the toast from the
        // first press appear before it is read.
        Screens.idleFor(0);
        assertEquals(main.getString(R.string.re_click_exit_application), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The second press may finish the activity through posted work, so the looper keeps
        // running until isFinishing holds, for at least Screens' 20-second minimum and not just
        // 2000 ms.
        Screens.until("the app closed", main::isFinishing, 2000);
        assertTrue(main.isFinishing());
    }
}
