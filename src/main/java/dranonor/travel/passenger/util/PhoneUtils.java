package dranonor.travel.passenger.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

/**
 * Phone calls and phone number display.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * Calls number directly when the app holds CALL_PHONE, otherwise opens the dialer with the
     * number filled in.
     */
    public static void call(Context context, String number) {
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    /** as call */
    public static void callPhone(Context context, String number) {
        call(context, number);
    }

    /** as call */
    public static void dial(Context context, String number) {
        call(context, number);
    }

    /**
     * Hides the middle four digits of an 11-digit mobile number: "13812345678" gives
     * "138****5678". Other numbers are returned as they are, null as "".
     */
    public static String format(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** as format */
    public static String formatPhone(String phone) {
        return format(phone);
    }
}
