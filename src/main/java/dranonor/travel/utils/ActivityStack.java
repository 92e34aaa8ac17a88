/*
 * Tracks every activity created and not yet destroyed, once init has registered this singleton for
 * lifecycle callbacks. Creation appends to a list and destruction removes the entry, so the last
 * element is the most recently created activity still alive. getTopActivity reads that end.
 * finishAll finishes the tracked activities and empties the list.
 */
package dranonor.travel.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已创建且未销毁的 Activity, 最后创建的在栈顶
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Created when the class loads; the list fills only after init registers it.
     */
    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Kept in creation order; the last element is the top.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * 在 Application.onCreate 中调用, 之后创建的 Activity 自动入栈、销毁时出栈
     */
    public void init(Application application) {
        // Activities created before this call are never recorded.
        application.registerActivityLifecycleCallbacks(this);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 栈顶的 Activity, 栈为空时为 null
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    /**
     * 结束栈中所有的 Activity
     */
    public void finishAll() {
        // Iterates a copy so removals made while the activities finish cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Empties the stack at once; the destroy callbacks that follow find nothing left to
        // remove.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the first occurrence; an activity not in the list leaves it unchanged.
        activities.remove(activity);
    }
}
