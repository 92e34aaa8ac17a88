/*
 * Toasts go to the ToastUtils singleton, the loading calls look in rootView for the loading
 * widgets and fall back to the host LibBaseActivity, and the permission calls run one request at a
 * time. That request lives in three fields shared by requestPermissionsWithMessage,
 * onRequestPermissionsResult and onActivityResult. Each outcome clears them through
 * clearPendingRequest, except the trip to the settings page, which keeps them until
 * onActivityResult; a new request overwrites any request still pending.
 */
package dranonor.travel.passenger.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.ToastUtils;

import rx.functions.Action0;

/**
 * Base of the fragments, the fragment twin of LibBaseActivity: toasts, the loading view and
 * runtime permissions.
 */
public abstract class SupportFragment extends Fragment {
    /**
     * Codes of the two flows; onRequestPermissionsResult and onActivityResult act only on these,
     * so a subclass that overrides either without calling super stops the flow.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 1001;
    private static final int REQUEST_CODE_SETTINGS = 1027;
    private static final String PACKAGE_SCHEME = "package:";

    /**
     * The view returned from onCreateView; subclasses set it there.
     */
    protected View rootView;

    /**
     * The permissions still missing when the request was made; null after clearPendingRequest or
     * when none was missing.
     */
    private List<String> pendingPermissions = null;
    private String pendingMessage;
    /**
     * Non-null only while a request is pending; both callbacks return early when it is null.
     */
    private Action0 grantedAction;

    public void showToast(@StringRes int resId) {
        ToastUtils.getInstance().show(resId);
    }

    public void showToast(String msg) {
        ToastUtils.getInstance().show(msg);
    }

    /** as showToast */
    public void toast(String msg) {
        showToast(msg);
    }

    /** as showToast */
    public void showWarning(String msg) {
        showToast(msg);
    }

    /**
     * Shows the loading view of this fragment's layout (ids loading_view and ll_loading_view).
     * A layout without one leaves the loading view of the host activity to show it. The views
     * are looked up on each call because the fragment's view may be created again.
     */
    public void showLoadingView2(boolean cancelable) {
        // rootView is null until a subclass sets it, which also sends the call to the activity.
        AVLoadingIndicatorView loadingView = rootView == null ? null : rootView.findViewById(R.id.loading_view);
        if (loadingView == null) {
            // Any other host gets only the log line, so nothing shows.
            if (getActivity() instanceof LibBaseActivity) {
                ((LibBaseActivity) getActivity()).showLoadingView2(cancelable);
            } else {
                Logger.e("bin-->", "SupportFragment#showLoadingView2(): LoadingView 不存在");
            }
            return;
        }
        // The container is optional; the indicator is shown without it.
        View loadingContainer = rootView.findViewById(R.id.ll_loading_view);
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    public void hideLoadingView() {
        // Mirrors showLoadingView2, but with no host to forward to it returns without a log.
        AVLoadingIndicatorView loadingView = rootView == null ? null : rootView.findViewById(R.id.loading_view);
        if (loadingView == null) {
            if (getActivity() instanceof LibBaseActivity) {
                ((LibBaseActivity) getActivity()).hideLoadingView();
            }
            return;
        }
        View loadingContainer = rootView.findViewById(R.id.ll_loading_view);
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
        }
        loadingView.hide();
    }

    /** as requestPermissionsWithMessage */
    public void requestPermission(String[] permissions, Action0 grant, String message) {
        requestPermissionsWithMessage(permissions, grant, message);
    }

    /**
     * Runs grant at once when every permission is held; otherwise asks for the missing ones and
     * runs grant once they are granted. When some stay denied, message (if any) is shown with a
     * way to the app's settings page, and grant runs if they are granted there.
     */
    public void requestPermissionsWithMessage(String[] permissions, Action0 grant, String message) {
        // Reset so a list left by an earlier request is not counted.
        pendingPermissions = null;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                if (pendingPermissions == null) {
                    pendingPermissions = new ArrayList<>();
                }
                pendingPermissions.add(permission);
            }
        }
        // Still null means nothing was missing, including an empty permissions array, so grant
        // runs at once and any older pending request is dropped.
        if (pendingPermissions == null) {
            grant.call();
            clearPendingRequest();
            return;
        }
        grantedAction = grant;
        pendingMessage = message;
        // Only the missing ones are asked for: asked for camera and location with camera already
        // held, pendingPermissions is [location] and only location is requested.
        requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]),
                REQUEST_CODE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSIONS || grantedAction == null) {
            return;
        }
        // The platform hands back empty arrays when the request is interrupted; this counts as a
        // denial.
        if (permissions.length == 0 || grantResults.length == 0) {
            notifyPermissionsDenied(permissions);
            return;
        }
        List<String> denied = new ArrayList<>();
        // grantResults is read by the index of permissions, as the platform pairs them.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            grantedAction.call();
            clearPendingRequest();
        } else if (!TextUtils.isEmpty(pendingMessage) && getContext() != null) {
            String[] deniedArray = denied.toArray(new String[denied.size()]);
            new TwoButtonDialog(getContext(), null, pendingMessage)
                    .setCancelListener(dialog -> {
                        dialog.dismiss();
                        notifyPermissionsDenied(deniedArray);
                    })
                    .setConfirmListener(dialog -> {
                        dialog.dismiss();
                        // The request stays pending here; onActivityResult decides once the user
                        // comes back.
                        openAppSettings();
                    })
                    .show();
        } else {
            notifyPermissionsDenied(denied.toArray(new String[denied.size()]));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SETTINGS && grantedAction != null) {
            List<String> denied = new ArrayList<>();
            // Rechecks every permission of the request, not only the ones denied in the dialog;
            // grantedAction is only stored together with a non-null list.
            for (String permission : pendingPermissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission)
                        == PackageManager.PERMISSION_DENIED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                grantedAction.call();
                clearPendingRequest();
            } else {
                notifyPermissionsDenied(denied.toArray(new String[denied.size()]));
            }
        }
    }

    /**
     * Ends a request whose permissions stay denied; its action does not run.
     */
    private void notifyPermissionsDenied(String[] permissions) {
        Logger.e("bin-->", "SupportFragment: permissions denied " + Arrays.toString(permissions));
        // Clearing drops grantedAction, so the action of a denied request never runs.
        clearPendingRequest();
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page in the system settings.
        intent.setData(Uri.parse(PACKAGE_SCHEME + requireContext().getPackageName()));
        // Started for a result so the return lands in onActivityResult under
        // REQUEST_CODE_SETTINGS; resultCode is not read there, the permission state is checked
        // directly.
        startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    private void clearPendingRequest() {
        grantedAction = null;
        pendingMessage = null;
        pendingPermissions = null;
    }
}
