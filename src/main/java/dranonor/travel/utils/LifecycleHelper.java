package dranonor.travel.utils;

/**
 * 跟随页面 onStart/onStop 执行的操作
 */
public interface LifecycleHelper {

    void onStart();

    void onStop();
}
