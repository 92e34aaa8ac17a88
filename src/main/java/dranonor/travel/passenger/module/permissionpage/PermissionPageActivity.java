/*
 * Startup screen that asks for coarse and fine location permission, then moves on to MainActivity
 * whatever the answer. A PermissionHelper requester is built in onCreate and the request is sent
 * at once. The activity's permission-result and activity-result callbacks are forwarded to that
 * requester, which in turn calls onGranted or onDenied. Both outcomes call initLayoutParams, which
 * starts MainActivity and finishes this activity so it is not left on the back stack.
 */
package dranonor.travel.passenger.module.permissionpage;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.util.PermissionHelper;

public class PermissionPageActivity extends BaseActivity {
    private PermissionHelper.PermissionRequester permissionRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_page);

        // Granted and denied lead to the same place, so location is asked for but not required to
        // continue.
        permissionRequester = PermissionHelper.create(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                initLayoutParams();
            }

            @Override
            public void onDenied(String... permission) {
                initLayoutParams();
            }
        });
        // The requester is assigned before request runs, so the forwarding callbacks below always
        // find it non-null.
        permissionRequester.request(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION});
    }

    private void initLayoutParams() {
        MainActivity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean shouldConnectSocket() {
        // Returns false to opt this screen out of the base class's socket hook.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the requester can complete the request it started in onCreate and reach one
        // of its callbacks.
        permissionRequester.onActivityResult(this, requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
