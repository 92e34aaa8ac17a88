package dranonor.travel.passenger.rules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.bustransport.selectroute.SelectRouteActivity;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Login;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.utils.DateUtils;

/** The bus routes page steps a day at a time, from today to six days ahead and no further either way. */
@RunWith(RobolectricTestRunner.class)
public class BusDateRuleTest {

    private static final long DAY = 24 * 3600 * 1000L;

    @After
    public void closeScreens() {
        Home.close();
    }

    @Test
    public void routesAreSearchedFromTodayToSixDaysAhead() {
        Login.as("13900400301");
        Activity from = Home.track(Robolectric.buildActivity(Activity.class).setup()).get();
        long now = System.currentTimeMillis();
        SelectRouteActivity.start(from, 0, now, "厦门市", "泉州市"); // today's routes, as the bus panel asks
        SelectRouteActivity routes = Home.track(Robolectric.buildActivity(SelectRouteActivity.class,
                shadowOf(from).getNextStartedActivity()).setup()).get();
        TextView day = routes.findViewById(R.id.tv_select_date);

        tap(routes, R.id.tv_pre_day);
        assertEquals("不支持查询历史车票", ShadowToast.getTextOfLatestToast());
        assertEquals(DateUtils.formatDate(now), day.getText().toString());
        for (int i = 1; i <= 6; i++) {
            tap(routes, R.id.tv_next_day);
            assertEquals(DateUtils.formatDate(now + i * DAY), day.getText().toString());
        }
        tap(routes, R.id.tv_next_day);
        assertEquals("仅支持预定7天内的车票", ShadowToast.getTextOfLatestToast());
        assertEquals(DateUtils.formatDate(now + 6 * DAY), day.getText().toString());
    }

    /** a tap, then the main looper runs (the page takes the next tap only after that) */
    private static void tap(SelectRouteActivity routes, int id) {
        routes.findViewById(id).performClick();
        Screens.idleFor(0);
    }
}
