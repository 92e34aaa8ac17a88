package dranonor.travel.passenger.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dranonor.travel.passenger.view.statusbar.StatusBarHeightUtils;

/**
 * Status bar styling: a transparent bar over the content, its colour, and dark or light icons.
 * Icon colours can be set from Android 6 (API 23) on; earlier releases keep light icons.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Lets the content run under a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** as setTransparent */
    public static void setTranslucent(Activity activity) {
        setTransparent(activity);
    }

    /** as setTransparent */
    public static void setTranslucentStatus(Activity activity) {
        setTransparent(activity);
    }

    /** as setTransparent */
    public static void initStatusBar(Activity activity) {
        setTransparent(activity);
    }

    /**
     * Paints the status bar in color (Android 5 on).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Dark status bar icons for a light bar (true) or light icons for a dark bar (false).
     */
    public static void setStatusBarDark(Activity activity, boolean darkIcons) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /** as setStatusBarDark */
    public static void setLightMode(Activity activity, boolean darkIcons) {
        setStatusBarDark(activity, darkIcons);
    }

    /** as setStatusBarDark */
    public static void setDarkMode(Activity activity, boolean darkIcons) {
        setStatusBarDark(activity, darkIcons);
    }

    /** as setStatusBarDark */
    public static void setStatusBarLightMode(Activity activity, boolean darkIcons) {
        setStatusBarDark(activity, darkIcons);
    }

    /** as setStatusBarDark */
    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        setStatusBarDark(activity, darkIcons);
    }

    /**
     * Moves view's content down by the status bar height, for a view that lies under a
     * transparent status bar.
     */
    public static void setPadding(View view) {
        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop() + StatusBarHeightUtils.getStatusHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
