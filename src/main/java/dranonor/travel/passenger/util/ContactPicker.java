package dranonor.travel.passenger.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Picks a phone number from the contacts app. The pick returns to the activity's
 * onActivityResult with REQUEST_CODE, and the result's data Uri is read with readContact.
 */
public final class ContactPicker {

    public static final int REQUEST_CODE = 1;

    private ContactPicker() {
    }

    public static void pickContact(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** as pickContact */
    public static void open(Activity activity) {
        pickContact(activity);
    }

    /** as pickContact */
    public static void launch(Activity activity) {
        pickContact(activity);
    }

    /**
     * The name and the number of the picked entry, in that order, or null when the Uri leads to
     * no entry.
     */
    public static String[] readContact(Activity activity, Uri uri) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new String[]{cursor.getString(0), cursor.getString(1)};
        } finally {
            cursor.close();
        }
    }

    /** as readContact */
    public static String[] parseContact(Activity activity, Uri uri) {
        return readContact(activity, uri);
    }

    /** as readContact */
    public static String[] resolveContact(Activity activity, Uri uri) {
        return readContact(activity, uri);
    }
}
