package dranonor.travel.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.launch.LaunchActivity;
import dranonor.travel.passenger.module.permissionpage.PermissionPageActivity;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.support.Screens;
import dranonor.travel.passenger.support.StandIns;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void launcherStarts() throws Exception {
        StandIns.api();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
        Screens.until("agreement", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 8000);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_confirm_button).performClick();
        PermissionPageActivity perm = Screens.next(launch, PermissionPageActivity.class);
        System.out.println("PERM requested: " + shadowOf(perm).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        perm.onRequestPermissionsResult(2001, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        MainActivity main = Screens.next(perm, MainActivity.class);
        Screens.idleFor(3000);
        System.out.println("MAIN fragments: " + main.getSupportFragmentManager().getFragments());
    }
}
