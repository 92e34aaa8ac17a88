package dranonor.travel.passenger.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.module.ad.AdActivity;
import dranonor.travel.passenger.module.bustransport.home.BusTransportFragment;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.home.special.SpecialHomeFragment;
import dranonor.travel.passenger.module.login.loginnew.LoginNewActivity;
import dranonor.travel.passenger.module.menu.wallet.coupon.CouponActivity;
import dranonor.travel.passenger.module.vo.CarVO;
import dranonor.travel.passenger.support.Home;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;
import dranonor.travel.passenger.view.dialog.CouponListDialog;
import dranonor.travel.passenger.widget.tablayout.TabLayout;
import standin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @After
    public void closeScreens() {
        Home.close();
    }

    /** J17: the header offers the located city's service lines; a tab switches the home panel; the left icon opens the menu. */
    @Test
    public void serviceLinesOfTheCityAndSideMenu() {
        MainActivity main = Home.open("13900170001").get();
        TabLayout tabs = main.findViewById(R.id.tl_car_types);
        Screens.until("Xiamen's lines", () -> labels(tabs).equals(Arrays.asList("快车", "专车", "接送机", "客运专线", "出租车")), 3000);

        tapTab(tabs, 3);
        Screens.until("bus panel", () -> main.getSupportFragmentManager().findFragmentById(R.id.fl_home_car_container) instanceof BusTransportFragment, 3000);
        tapTab(tabs, 0);
        Screens.until("car panel", () -> main.getSupportFragmentManager().findFragmentById(R.id.fl_home_car_container) instanceof SpecialHomeFragment, 3000);

        main.findViewById(R.id.fl_controls_container).findViewById(R.id.img_head_left).performClick();
        DrawerLayout drawer = main.findViewById(R.id.dl_main);
        Screens.until("menu open", () -> {
            // a frame: the clock moves on and the drawer settles as drawing would settle it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        }, 3000);
        assertEquals("乘客0001", ((TextView) main.findViewById(R.id.tv_menu_name)).getText().toString());
    }

    /** J18: the pop-up ad, the top notice bar and the drawer banner, each leading to its page. */
    @Test
    public void promotions() {
        MainActivity main = Home.open("13900180001").get();
        AdActivity ad = Home.track(Robolectric.buildActivity(AdActivity.class, Home.popup).setup()).get();
        assertEquals(1, ((ViewPager) ad.findViewById(R.id.viewPager)).getAdapter().getCount());
        ad.findViewById(R.id.adImg).performClick();
        assertTrue(pageOpened(ad).endsWith("/standin/page/ad2"));
        assertTrue(ad.isFinishing());

        TextView bar = main.findViewById(R.id.tv_home_ad_top);
        assertEquals("新用户首单立减10元", bar.getText().toString());
        bar.performClick();
        assertTrue(pageOpened(main).endsWith("/standin/page/ad1"));
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(Application.initLogging().getHelper().getString("AD_LIST").contains("AD1"));

        main.findViewById(R.id.iv_banner).performClick();
        assertTrue(pageOpened(main).matches(".*/standin/page/share\\?adcode=350206&token=\\w+"));
    }

    /** J19: a new user's unread welcome message lights the badge and the new coupons pop up, leading to the coupon list. */
    @Test
    public void unreadBadgeAndNewCoupons() {
        ActivityController<MainActivity> home = Home.open("13900190001");
        MainActivity main = home.get();
        Screens.until("coupon pop-up", () -> ShadowDialog.getLatestDialog() instanceof CouponListDialog, 5000);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView coupons = popup.findViewById(R.id.rec_dialog_list);
        assertEquals(2, coupons.getAdapter().getItemCount());
        Screens.until("badge", () -> main.findViewById(R.id.iv_red).getVisibility() == View.VISIBLE, 3000);
        home.pause().resume(); // home again: the pop-up has shown the coupons, the coupon list has not
        Screens.settle();
        assertTrue(Application.initLogging().getHelper().getBoolean("MSG_NEW_COUPON")); // the drawer's new-coupon flag

        popup.findViewById(R.id.tv_check).performClick();
        assertFalse(popup.isShowing());
        assertEquals(CouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** J20: my location and the free cars near it on the map; dragging the map moves the pickup to the new centre. */
    @Test
    public void myLocationNearbyCarsAndDraggedPickup() {
        // the pickup starts 300 m north of 白鹭洲公园 (no place within the app's 200 m), where a free car waits
        double lat = 24.4760 + 0.0027;
        double lng = 118.0951;
        System.setProperty("amap.location.latitude", String.valueOf(lat));
        System.setProperty("amap.location.longitude", String.valueOf(lng));
        Store store = StandIns.api().store();
        Store.Driver car;
        synchronized (store) {
            String fast = store.catalog.cityOf("350200").businesses.get(0).levels.get(0).uuid;
            car = store.drivers.values().stream().filter(d -> d.busyOrder == null && d.levels.contains(fast)).findFirst().get();
        }
        double[] was = {car.lat, car.lng};
        StandIns.api().driver().moveDriver(car.uuid, lat, lng + 0.0005);
        try {
            MainActivity main = Home.open("13900200001").get();
            TextureMapView mapView = find(main.getWindow().getDecorView(), TextureMapView.class);
            AMap map = mapView.getMap();
            // home asks for the cars near it every 15 s; the first ask may go out before the city's lines are known
            Screens.until("the car near me", () -> map.getMapScreenMarkers().stream().anyMatch(m ->
                    m.getObject() instanceof CarVO && car.uuid.equals(((CarVO) m.getObject()).getCarId())), 30000);
            assertTrue(map.getMapScreenMarkers().stream().anyMatch(m -> m.getPosition().latitude == lat && m.getPosition().longitude == lng));
            TextView origin = main.findViewById(R.id.tv_home_origin_address);
            assertEquals("福建省厦门市思明区", origin.getText().toString());

            // the finger drags the map 276 px (300 m at zoom 17) up: the centre moves south onto the park
            long t = SystemClock.uptimeMillis();
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 400, 0));
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 160, 124, 0));
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 160, 124, 0));
            Screens.until("pickup at the park", () -> "白鹭洲公园".equals(origin.getText().toString()), 5000);
        } finally {
            StandIns.api().driver().moveDriver(car.uuid, was[0], was[1]);
            System.clearProperty("amap.location.latitude");
            System.clearProperty("amap.location.longitude");
        }
    }

    /** A line the city has not opened yet (Fuzhou's taxi) only says so; the first line stays chosen with its panel. */
    @Test
    public void lineNotOpenYet() {
        String[][] fuzhou = {{"latitude", "26.0853"}, {"longitude", "119.2969"}, {"adcode", "350102"}, {"city", "福州市"}};
        for (String[] p : fuzhou) {
            System.setProperty("amap.location." + p[0], p[1]);
        }
        try {
            MainActivity main = Home.open("13900170002").get();
            TabLayout tabs = main.findViewById(R.id.tl_car_types);
            Screens.until("Fuzhou's lines", () -> labels(tabs).size() == 5, 3000);
            tapTab(tabs, labels(tabs).indexOf("出租车"));
            assertEquals("暂未开通，敬请期待", ShadowToast.getTextOfLatestToast());
            assertEquals(0, tabs.getSelectedTabPosition());
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_home_car_container) instanceof SpecialHomeFragment);
        } finally {
            for (String[] p : fuzhou) {
                System.clearProperty("amap.location." + p[0]);
            }
        }
    }

    /** Logged out, home shows no badge and no coupons, and the user icon leads to login. */
    @Test
    public void loggedOutHome() {
        MainActivity main = Home.open(null).get();
        Screens.idleFor(300);
        assertEquals(View.GONE, main.findViewById(R.id.iv_red).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CouponListDialog);
        main.findViewById(R.id.fl_controls_container).findViewById(R.id.img_head_left).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** the address of the web page that the screen opened next */
    private static String pageOpened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("URL");
    }

    private static List<String> labels(TabLayout tabs) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return labels;
    }

    private static void tapTab(TabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }
}
