/*
 * Keeps one process-wide instance built by init with the application, so toasts can be shown
 * without an activity. The instance remembers its last Toast so that show can cancel it before
 * making a new short one.
 */
package dranonor.travel.utils;

import android.app.Application;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 全局 Toast, 使用前在 Application 中 init
 */
public class ToastUtils {

    private static ToastUtils instance;

    private final Application application;

    private Toast toast;

    private ToastUtils(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        // Each call replaces the instance; getInstance returns null until this has run.
        instance = new ToastUtils(application);
    }

    public static ToastUtils getInstance() {
        return instance;
    }

    /**
     * 新的提示替换正在显示的提示
     */
    public void show(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void show(@StringRes int resId) {
        show(application.getString(resId));
    }

    public void showToast(String text) {
        show(text);
    }

    public void showToast(@StringRes int resId) {
        show(resId);
    }
}
