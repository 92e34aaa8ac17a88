/*
 * Reads the display metrics of the given context to convert dp to pixels and to report the screen
 * width, screen height and status bar height in pixels.
 */
package dranonor.travel.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸和单位换算
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before the int cast to round to the nearest pixel: 10dp at density 2.75 is
        // 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 状态栏高度, 系统没有提供时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; getIdentifier returns 0 when the resource
        // doesn't exist.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
