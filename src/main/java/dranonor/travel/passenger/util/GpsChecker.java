package dranonor.travel.passenger.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the GPS location provider is switched on in the system settings.
 */
public final class GpsChecker {

    private GpsChecker() {
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** as isGpsEnabled */
    public static boolean isEnabled(Context context) {
        return isGpsEnabled(context);
    }
}
