/*
 * Asks for runtime permissions on behalf of an activity and reports the outcome through one
 * PermissionCallback. A PermissionRequester remembers the permissions it was last asked for. The
 * activity must forward both its permission result and its activity result to the requester,
 * because a permission result can end in the settings page, and then only the activity result
 * delivers the answer. Requests use REQUEST_CODE_PERMISSIONS and the settings round trip uses
 * REQUEST_CODE_SETTINGS, so the requester ignores results with any other code.
 */
package dranonor.travel.passenger.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for an activity. The activity passes its onRequestPermissionsResult and
 * onActivityResult calls on to the requester; the callback then hears whether all the
 * permissions were granted. When the user has refused a permission for good, the app's settings
 * page is opened and the permissions are checked again on the way back.
 */
public final class PermissionHelper {

    /**
     * The requester matches these codes exactly, so the activity's own request codes must not
     * reuse these values or their results would be taken as permission results.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 2001;
    public static final int REQUEST_CODE_SETTINGS = 2002;

    private PermissionHelper() {
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied(String... permissions);
    }

    /**
     * What an activity passes its results to.
     */
    public interface ResultHandler {
        void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

        void onActivityResult(Activity activity, int requestCode, int resultCode);
    }

    public static PermissionRequester create(PermissionCallback callback) {
        return new PermissionRequester(callback);
    }

    /** as create */
    public static PermissionRequester withCallback(PermissionCallback callback) {
        return create(callback);
    }

    public static class PermissionRequester implements ResultHandler {
        private final PermissionCallback callback;
        /**
         * Holds the last array passed to request; onActivityResult checks these permissions again
         * and does nothing while this is null, that is, before any request.
         */
        private String[] requested;

        PermissionRequester(PermissionCallback callback) {
            this.callback = callback;
        }

        public void requestPermission(Activity activity, String permission) {
            request(activity, new String[]{permission});
        }

        /**
         * Calls onGranted at once when every permission is held, otherwise asks for the others.
         */
        public void request(Activity activity, String[] permissions) {
            // Stored before the check, even when everything is already held, so a later settings
            // round trip knows what to check again.
            requested = permissions;
            String[] missing = missing(activity, permissions);
            if (missing.length == 0) {
                callback.onGranted();
            } else {
                ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE_PERMISSIONS);
            }
        }

        @Override
        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                               int[] grantResults) {
            if (requestCode != REQUEST_CODE_PERMISSIONS) {
                return;
            }
            // An empty result means the request was interrupted, so everything that was asked for
            // is reported as denied.
            if (grantResults.length == 0) {
                callback.onDenied(requested != null ? requested : permissions);
                return;
            }
            List<String> denied = new ArrayList<>();
            boolean refusedForGood = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                    // After a denial, no rationale to show means the user chose not to be asked
                    // again, so the system dialog cannot help any more.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        refusedForGood = true;
                    }
                }
            }
            if (denied.isEmpty()) {
                callback.onGranted();
            } else if (refusedForGood) {
                // If even one denied permission is refused for good, the settings page opens
                // instead of onDenied, and the callback hears nothing until onActivityResult.
                // Example: with CALL_PHONE denied once and CAMERA refused for good, settings opens
                // and onDenied(CALL_PHONE) is not called.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
            } else {
                callback.onDenied(denied.toArray(new String[denied.size()]));
            }
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode) {
            // resultCode is ignored because the settings page does not report what the user
            // changed; the requested permissions are checked again instead.
            if (requestCode != REQUEST_CODE_SETTINGS || requested == null) {
                return;
            }
            String[] missing = missing(activity, requested);
            if (missing.length == 0) {
                callback.onGranted();
            } else {
                callback.onDenied(missing);
            }
        }

        /**
         * Keeps the order of the input; an empty input gives an empty array, which request treats
         * as all permissions held.
         */
        private static String[] missing(Activity activity, String[] permissions) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            return missing.toArray(new String[missing.size()]);
        }
    }
}
