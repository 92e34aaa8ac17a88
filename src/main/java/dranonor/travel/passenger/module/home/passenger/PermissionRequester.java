/*
 * Wraps the Android runtime permission flow for one activity. A request checks which of the given
 * permissions are not yet granted, runs the callback at once when none are missing, and otherwise
 * asks the system for the missing ones under request code 1001. The host must pass the system's
 * answer to onRequestPermissionsResult, which runs the stored callback or the denied callback and
 * then clears all pending state. Only one request can be pending, because a new request replaces
 * or clears the stored callbacks.
 */
package dranonor.travel.passenger.module.home.passenger;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 请求动态权限
 */
public class PermissionRequester {

    private final Activity activity;
    private Action0 callback;
    private Action1<String[]> deniedCallback;
    private String rationale;

    /**
     * null rather than an empty list marks that nothing is missing, which is the test for calling
     * back at once.
     */
    private List<String> deniedPermissions = null;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String[] permissions, Action0 callback,
            @StringRes int rationale) {
        // The rationale resource is resolved to text here; this overload and the next one pass no
        // denied callback.
        String rationaleText = activity.getResources().getString(rationale);
        requestPermissionsWithMessage(permissions, callback, rationaleText);
    }

    public void requestPermissionsWithMessage(String[] permissions, Action0 callback,
            String rationale) {
        requestPermissionsWithRationale(permissions, callback, rationale, null);
    }

    public void requestPermissionsWithRationale(String[] permissions, Action0 callback,
            String rationale, Action1<String[]> deniedCallback) {
        this.deniedCallback = deniedCallback;
        // 先过滤掉已经获得授权的permissions
        deniedPermissions = null;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                if (deniedPermissions == null) {
                    deniedPermissions = new ArrayList<>();
                }
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions == null) {
            // When every permission is already held, the callback runs synchronously and pending
            // state is cleared. An empty permissions array also takes this path.
            callback.call();
            reset();
            return;
        }

        // 判断是否需要说明理由
        boolean shouldShowRationale = false;
        for (String permission : deniedPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                shouldShowRationale = true;
                break;
            }
        }

        // callback is stored only when a system request follows, so onRequestPermissionsResult can
        // tell that a request is pending from callback being non-null.
        this.callback = callback;
        this.rationale = rationale;

        if (shouldShowRationale) {
            ActivityCompat.requestPermissions(activity,
                    deniedPermissions.toArray(new String[0]), 1001);
        } else {
            ActivityCompat.requestPermissions(activity,
                    deniedPermissions.toArray(new String[0]), 1001);
        }
    }

    /**
     * The system's answer to request 1001, passed on by the activity: the callback runs when every
     * permission was granted, else the denied callback (if any) gets those still denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1001 || callback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are walked by the same index. A request for A and B
        // answered granted, denied gives denied = [B], so the denied callback runs instead of the
        // success callback.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.call();
        } else if (deniedCallback != null) {
            deniedCallback.call(denied.toArray(new String[0]));
        }
        reset();
    }

    private void reset() {
        callback = null;
        deniedCallback = null;
        rationale = null;
        deniedPermissions = null;
    }
}
