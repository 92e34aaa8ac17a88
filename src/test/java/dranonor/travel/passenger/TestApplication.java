package dranonor.travel.passenger;

import android.os.Handler;
import android.provider.Settings;

import java.lang.reflect.Field;

import dranonor.travel.base.BaseApplication;
import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.car.AppConfig;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.common.AppModule;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.DaggerAppComponent;
import dranonor.travel.passenger.common.SdkInitializer;
import dranonor.travel.passenger.event.EventMessage;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.utils.ActivityStack;
import dranonor.travel.utils.AppForegroundMonitor;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The Application of the tests (robolectric.properties): the app's own start-up up to its checks.
 * Robolectric's phone has no signing certificate, so the real Application refuses to run (the signature
 * check exits); tests begin behind that check: BaseApplication's start, then the same DaggerAppComponent
 * with the same AppModule, storage and settings as Application.onCreate builds before its checks.
 */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        freshProcessState();
        // Robolectric's phone has no ANDROID_ID; a real one always has (the app sends it as its device id)
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        super.onCreate();
        AppComponent component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        setComponent(component);
        ActivityStack.getInstance().init(this);
        if (component.getHelper().getBoolean("FIRST_INSTALL")) {
            SdkInitializer.getInstance().init(this);
        }
        RetrofitRequestTool.setKey(AppConfig.signKey);
        RetrofitRequestTool.setAppid(AppConfig.appId);
        ApiUrls.setHost(getResources().getString(R.string.app_config_host));
        SocketService.setServerAddress(getResources().getString(R.string.app_config_websocket));
        AppForegroundMonitor.getInstance(this).addListener(new AppForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground() {
                EventBus.getDefault().post(new EventMessage(10000, null));
            }

            @Override
            public void onBackground() {
            }
        });
    }

    /**
     * Each test starts as a fresh process would. Robolectric drops the main looper's queue between tests, which
     * leaves two process-wide objects stuck: the default event bus, once its delivery to the main thread was
     * dropped, never again delivers what a background thread posts (it also keeps the subscribers of earlier
     * tests), and Butterknife's click handlers, shut after a tap until the main looper runs, ignore every tap.
     * FileProvider keeps the folders of the first test's phone; each test's phone has folders of its own.
     * Requests of the last test that are still under way end first, and what they hand to the main thread goes
     * with that test's process, as do its timers: they would reach screens that are gone, or this test's event bus
     * and dialogs.
     */
    private static void freshProcessState() {
        try {
            long end = System.currentTimeMillis() + 20000;
            while (Screens.busyThread() != null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            Schedulers.shutdown(); // the last test's timers (polls, countdowns) end with its process
            Schedulers.start();
            Field rxMain = Class.forName("rx.android.schedulers.LooperScheduler").getDeclaredField("handler");
            rxMain.setAccessible(true);
            ((Handler) rxMain.get(AndroidSchedulers.mainThread())).removeCallbacksAndMessages(null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            if (bus.get(null) != null) {
                Field busMain = EventBus.class.getDeclaredField("mainThreadPoster");
                busMain.setAccessible(true);
                ((Handler) busMain.get(bus.get(null))).removeCallbacksAndMessages(null);
            }
            bus.set(null, null);
            Field taps = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.setBoolean(null, true);
            Field paths = Class.forName("android.support.v4.content.FileProvider").getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Application keeps its component in a private static field, read through Application.initLogging(). */
    private static void setComponent(AppComponent component) {
        try {
            Field field = Application.class.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, component);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
