package dranonor.travel.passenger.util;

import android.content.Context;
import android.content.Intent;

import dranonor.travel.passenger.module.home.MainActivity;

/**
 * Intents that lead into the app from outside an activity (push notifications).
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    /**
     * Opens the home screen, bringing an existing one to the front. It starts a new task because
     * the callers (a broadcast receiver, a notification) have no activity.
     */
    public static Intent getHomeIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
