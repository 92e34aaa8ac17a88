/*
 * Reports when the app enters and leaves the foreground by counting started activities that have
 * not yet stopped. The singleton registers itself for lifecycle callbacks on first use. A start
 * that takes the count from 0 to 1 calls onForeground on every listener. A stop that brings it
 * back to 0 calls onBackground.
 */
package dranonor.travel.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听应用切换到前台和后台: 第一个 Activity 可见时为前台, 最后一个不可见时为后台
 */
public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily and without locking; the application argument is used only on the first call.
     */
    private static AppForegroundMonitor instance;

    private final List<ForegroundListener> listeners = new ArrayList<>();

    /**
     * Activity starts minus stops seen since registration.
     */
    private int startedCount;

    private AppForegroundMonitor(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public static AppForegroundMonitor getInstance(Application application) {
        if (instance == null) {
            instance = new AppForegroundMonitor(application);
        }
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Going from A to B starts B (count 2) before A stops (back to 1), so moving between
        // screens fires neither event.
        if (startedCount == 1) {
            for (ForegroundListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // Only the last visible activity stopping reaches 0 and reports the background.
        if (startedCount == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface ForegroundListener {

        void onForeground();

        void onBackground();
    }
}
