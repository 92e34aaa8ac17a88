/*
 * Answers connectivity questions from the system ConnectivityManager's active network, fetched
 * afresh on every call. A missing manager or no active network makes the boolean checks false and
 * the type "NONE".
 */
package dranonor.travel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Null when the connectivity service is unavailable or no network is active; every caller
     * null-checks it.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 当前有已连接的网络
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络可用
     */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    /**
     * An alias of isAvailable, not of isConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isAvailable(context);
    }

    /**
     * 当前网络的类型, 如 WIFI、MOBILE; 没有网络时为 NONE
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info == null ? "NONE" : info.getTypeName();
    }
}
