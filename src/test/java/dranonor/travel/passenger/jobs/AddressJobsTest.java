package dranonor.travel.passenger.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressActivity;
import dranonor.travel.passenger.module.home.HomeState;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.order.detail.special.SpecialInfoActivity;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;

/**
 * Each test closes every screen it opened, after it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @After
    public void closeScreens() {
        Home.close();
    }

    /**
     * J21: the destination page recommends the city's airports; a searched place becomes the destination and home
     * moves on to confirm the ride; the next time the place is offered from the history.
     */
    @Test
    public void chooseDestinationBySearchAndHistory() {
        ActivityController<MainActivity> home = Home.open("13900210001");
        // Home's state object is read before the picker opens; later checks see the same object
        // move to CONFIRM.
        HomeUIManager state = Application.initLogging().getPriceRepository();
        ActivityController<SelectAddressActivity> pick = Home.tapToOpen(home, home.get().findViewById(R.id.rl_home_dest_address), SelectAddressActivity.class);
        RecyclerView list = pick.get().findViewById(R.id.rv_address_list);
        // Before any search, the list for this city holds both airport terminals.
        Screens.until("recommended", () -> titles(list).containsAll(Arrays.asList("厦门高崎国际机场T3", "厦门高崎国际机场T4")), 3000);
        choose(pick.get(), "厦门园博苑");
        Home.back(home);
        // Choosing a destination moves home from its home state to confirming the ride, within
        // 3000 ms.
        Screens.until("confirm", () -> state.getState() == HomeState.CONFIRM, 3000);
        assertEquals("厦门园博苑", state.getDestAddress().getTitle());

        // Back from confirming returns home to its home state at once, with no waiting.
        home.get().onBackPressed();
        assertEquals(HomeState.HOME, state.getState());
        RecyclerView again = Home.tapToOpen(home, home.get().findViewById(R.id.rl_home_dest_address), SelectAddressActivity.class)
                .get().findViewById(R.id.rv_address_list);
        Screens.until("offered again", () -> titles(again).contains("厦门园博苑"), 3000);
        // The row's position among the titles is the position of the laid-out child, so its icon
        // can be checked as the history icon.
        ImageView icon = again.getChildAt(titles(again).indexOf("厦门园博苑")).findViewById(R.id.icon);
        assertEquals(R.mipmap.ic_history_address, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** J22: unset home and company shortcuts lead to a search whose pick the server keeps and the shortcut shows. */
    @Test
    public void saveHomeAndCompany() {
        ActivityController<MainActivity> home = Home.open("13900220001");
        // Tapping the origin opens the picker that carries the home and company shortcuts.
        home.get().findViewById(R.id.ll_home_origin_address).performClick();
        ActivityController<SelectAddressActivity> pick = Home.leave(home, SelectAddressActivity.class);
        saveShortcut(pick, R.id.lay_home, "万象城");
        saveShortcut(pick, R.id.lay_company, "厦门软件园二期");

        // Two saved places are expected, one per shortcut.
        List<JSONObject> kept = StandIns.api().store().userByMobile("13900220001").addresses;
        assertEquals(2, kept.size());
        for (JSONObject a : kept) {
            // Type 1 is the home shortcut, so it must hold the home place; the other must hold the
            // company place.
            assertEquals(a.getIntValue("type") == 1 ? "万象城" : "厦门软件园二期", a.getString("addressTitle"));
        }
        // The picker shows both shortcuts once the server has kept them, waited for up to 3000 ms.
        Screens.until("shortcuts shown", () -> "万象城".equals(text(pick.get(), R.id.tv_home_address))
                && "厦门软件园二期".equals(text(pick.get(), R.id.tv_company_address)), 3000);
    }

    /** J29: a themed service page takes the located origin and, once a destination is chosen, hands over to confirming the ride. */
    @Test
    public void themedServicePageLeadsIntoBooking() {
        ActivityController<MainActivity> home = Home.open("13900290001");
        // The second service item opens the themed service page.
        home.get().findViewById(R.id.ll_item2).performClick();
        ActivityController<SpecialInfoActivity> page = Home.leave(home, SpecialInfoActivity.class);
        Screens.until("origin", () -> text(page.get(), R.id.tv_origin_address).length() > 0, 3000);
        // The page takes the origin home has already located, so both show the same text.
        assertEquals(text(home.get(), R.id.tv_home_origin_address), text(page.get(), R.id.tv_origin_address));

        choose(Home.tapToOpen(page, page.get().findViewById(R.id.rl_dest_address), SelectAddressActivity.class).get(), "鼓浪屿");
        Home.back(page);
        // After a destination is chosen the page closes itself and hands the ride over to home.
        Screens.until("page hands over", () -> page.get().isFinishing(), 3000);
        HomeUIManager state = Application.initLogging().getPriceRepository();
        assertEquals(HomeState.CONFIRM, state.getState());
        assertEquals("鼓浪屿", state.getDestAddress().getTitle());
        // Order type 2 is the type this themed page sets; a destination picked on home is
        // confirmed without it.
        assertEquals(2, state.getOrderType());
    }

    /** Logged out, the picker hides the home and company shortcuts; a place the search doesn't know shows the no-result text. */
    @Test
    public void loggedOutPickerAndUnknownPlace() {
        // Null opens home logged out, so the picker hides the shortcuts.
        ActivityController<MainActivity> home = Home.open(null);
        SelectAddressActivity pick = Home.tapToOpen(home, home.get().findViewById(R.id.rl_home_dest_address), SelectAddressActivity.class).get();
        assertEquals(View.GONE, pick.findViewById(R.id.lay_common).getVisibility());
        type(pick, "火星基地");
        Screens.until("no result", () -> pick.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE, 3000);
        // The no-result text goes with an empty adapter, not merely with rows not yet laid out.
        assertEquals(0, ((RecyclerView) pick.findViewById(R.id.rv_address_list)).getAdapter().getItemCount());
    }

    /**
     * A shortcut tap starts a second picker from the first; the place is chosen there, and back
     * returns to the first picker, which then shows the shortcut.
     */
    private static void saveShortcut(ActivityController<SelectAddressActivity> pick, int shortcut, String place) {
        pick.get().findViewById(shortcut).performClick();
        choose(Home.leave(pick, SelectAddressActivity.class).get(), place);
        Home.back(pick);
    }

    /** types the place's name and taps it among the results; the page then closes */
    private static void choose(SelectAddressActivity pick, String place) {
        RecyclerView list = pick.findViewById(R.id.rv_address_list);
        type(pick, place);
        Screens.until(place + " found", () -> titles(list).contains(place), 3000);
        // The index from titles is also the child index, since titles reads children in layout
        // order.
        list.getChildAt(titles(list).indexOf(place)).performClick();
        // The picker finishes on its own after a result is tapped; waiting for that keeps the next
        // step from running against a closing screen.
        Screens.until("page closed", pick::isFinishing, 3000);
    }

    /** types into the search field once the page shows its first list, as the user would */
    private static void type(SelectAddressActivity pick, String text) {
        // Waits until the page has shown its first list, either rows or the no-history text,
        // before text is typed.
        Screens.until("first list", () -> ((RecyclerView) pick.findViewById(R.id.rv_address_list)).getAdapter().getItemCount() > 0
                || pick.findViewById(R.id.tv_no_history).getVisibility() == View.VISIBLE, 3000);
        ((EditText) pick.findViewById(R.id.et_select_address_input)).setText(text);
    }

    private static List<String> titles(RecyclerView list) {
        // Without a parent window the RecyclerView has no children; measuring at 480 px wide with
        // unbounded height and laying it out creates the rows whose titles are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
