/*
 * Base activity that gives subclasses toasts, a lazily found loading indicator, fragment swapping
 * and a runtime-permission flow. A permission request stores the missing permissions and the grant
 * and deny callbacks in fields, then asks the system. The result handlers re-check those
 * permissions to run either the grant action or the denied callback, and clearPendingRequest
 * resets the fields once an outcome is delivered. The fields hold one request at a time, so a new
 * request started before an earlier result arrives replaces that request's callbacks.
 */
package dranonor.travel.passenger.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.ToastUtils;
import dranonor.travel.utils.Logger;
import dranonor.travel.view.dialog.BaseDialog;

/**
 * 基础Activity提供基本的页面功能
 */
public abstract class LibBaseActivity extends AppCompatActivity {
    /**
     * The result handlers match on these codes. A subclass starting its own requests with 1001 or
     * 1027 would have its results handled here.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 1001;
    private static final int REQUEST_CODE_SETTINGS = 1027;
    private static final String PACKAGE_SCHEME = "package:";

    /**
     * null means no request is tracked. Otherwise it lists the permissions to re-check when a
     * result arrives.
     */
    private List<String> pendingPermissions = null;

    private String pendingMessage;
    private rx.functions.Action0 grantedAction;
    private rx.functions.Action1<String[]> deniedCallback;
    private AVLoadingIndicatorView loadingView = null;
    private LinearLayout loadingContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 显示文字
     *
     * @param resId 文字
     */
    public void showToast(int resId) {
        ToastUtils.getInstance().show(resId);
    }

    /**
     * 显示文字
     *
     * @param msg 文字
     */
    public void showToast(String msg) {
        ToastUtils.getInstance().show(msg);
    }

    /**
     * 显示加载视图
     *
     * @param cancelable 是否啊可取消
     */
    public void showLoadingView2(boolean cancelable) {
        // Views are cached on first lookup. If loading_view is absent, the call logs and returns,
        // and the lookup is tried again on the next call.
        if (loadingView == null) {
            loadingView = findViewById(R.id.loading_view);
        }
        if(loadingContainer==null){
            loadingContainer = findViewById(R.id.ll_loading_view);
        }
        if (loadingView == null) {
            Logger.e("bin-->", "LibBaseActivity#showLoadingView(): LoadingView 不存在");
            return;
        }
        loadingContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    /**
     * 隐藏加载中
     */
    public void hideLoadingView() {
        // Acts only once showLoadingView2 has found the indicator. The container goes GONE, and
        // the indicator is told to hide.
        if (loadingView != null) {
            loadingContainer.setVisibility(View.GONE);
            loadingView.hide();
        }
    }

    /**
     * 判断加载视图是否正在显示
     */
    public boolean isLoadingViewShowing() {
        // Stays false until showLoadingView2 has found the indicator.
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    public void requestPermissionsWithRes(String[] permissions, rx.functions.Action0 grant, @StringRes int message) {
        // Resolves the string resource and then follows the same path as
        // requestPermissionsWithMessage, with no denied callback.
        requestPermissionsWithMessage(permissions, grant, getResources().getString(message));
    }

    /**
     * 替换Fragment
     */
    protected void replaceFragment(@IdRes int viewId, Fragment frag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(viewId, frag);
        // commit() throws if it is called after the activity has saved its state; addFragment
        // below uses commitAllowingStateLoss instead.
        transaction.commit();
    }

    /**
     * 添加Fragment
     */
    protected void addFragment(@IdRes int viewId, Fragment frag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever is in viewId, like replaceFragment. commitAllowingStateLoss lets it
        // run after state is saved, but the change can be lost if the activity is later restored.
        transaction.replace(viewId, frag);
        transaction.commitAllowingStateLoss();
    }

    public void requestPermissionsWithMessage(String[] permissions, rx.functions.Action0 grant, String message) {
        requestPermissionsWithCallback(permissions, grant, message, null);
    }

    /**
     * 动态添加权限
     *
     * @param permissions 需要添加的权限
     * @param grant       权限确认之后操作
     * @param message     对话框信息
     * @param deny        失败回调
     */
    public void requestPermissionsWithCallback(String[] permissions, rx.functions.Action0 grant, String message,
                                               rx.functions.Action1<String[]> deny) {
        // The deny callback is stored before any check, and pendingPermissions is reset so that
        // only this call's missing permissions are tracked.
        deniedCallback = deny;
        pendingPermissions = null;
        //检测是否需要添加权限
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                if (pendingPermissions == null) {
                    pendingPermissions = new ArrayList<>();
                }
                pendingPermissions.add(permission);
            }
        }
        // When every permission is already granted, the grant action runs at once and no system
        // dialog appears. For example, with CAMERA granted and LOCATION missing,
        // pendingPermissions becomes [LOCATION] and the code goes on to the system request.
        if (pendingPermissions == null) {
            grant.call();
            clearPendingRequest();
            return;
        }

        // rationale becomes true if any missing permission was refused before. Both branches below
        // send the system request under REQUEST_CODE_PERMISSIONS.
        boolean rationale = false;
        for (String p : pendingPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                rationale = true;
                break;
            }
        }
        // Stored so that the result handlers can run it after the user answers.
        grantedAction = grant;
        pendingMessage = message;
        if (rationale) {
            String[] array = new String[pendingPermissions.size()];
            ActivityCompat.requestPermissions(this, pendingPermissions.toArray(array),
                    REQUEST_CODE_PERMISSIONS);
        } else {
            String[] array = new String[pendingPermissions.size()];
            ActivityCompat.requestPermissions(this, pendingPermissions.toArray(array),
                    REQUEST_CODE_PERMISSIONS);
        }
    }

    /**
     * @param permission       添加的权限
     * @param grantedAction    授权后操作
     * @param dialogTitle      打开弹窗标题
     * @param msg              提示消息
     * @param confirmBtnText   确认按钮文本
     * @param cancelBtnText    取消按钮文本
     * @param permissionDenied 权限失败回调
     */
    public void requestPermissionWithRationale(String permission, rx.functions.Action0 grantedAction, String
            dialogTitle, String msg, String confirmBtnText, String cancelBtnText, rx.functions.Action1<String[]> permissionDenied) {
        // The callbacks are stored even when the permission is already granted. Tapping the
        // negative button only closes the dialog and calls no denied callback.
        deniedCallback = permissionDenied;
        this.grantedAction = grantedAction;
        // If the permission is missing, the user first sees a two-button dialog. Only the positive
        // button goes on to the system request.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            new TwoButtonDialog(this, dialogTitle, msg)
                    .setContentText(msg)
                    .setPositiveText(confirmBtnText)
                    .setNegativeListener(LibBaseActivity::dismissDialog)
                    .setPositiveListener(dialog -> requestPermissionAndDismiss(permission, dialog))
                    .show();
        } else {
            this.grantedAction.call();
        }
    }

    private static void dismissDialog(BaseDialog dialog) {
        dialog.close();
    }

    private void requestPermissionAndDismiss(String permission, BaseDialog dialog) {
        // Tracks just this permission, so the result handler re-checks exactly it.
        pendingPermissions = new ArrayList<>();
        pendingPermissions.add(permission);
        ActivityCompat.requestPermissions(this, new String[]{permission},
                REQUEST_CODE_PERMISSIONS);
        dialog.close();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions1,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions1, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                boolean hasNotGrantedPermission = false;
                List<String> permissions = new ArrayList<>();
                // The outcome comes from re-querying the current permission state rather than from
                // grantResults, so a permission granted by any route counts as granted.
                if (pendingPermissions != null) {
                    for (String permission : pendingPermissions) {
                        //获取权限失败的权限添加到手动获取列表中
                        if (ContextCompat.checkSelfPermission(this, permission) ==
                                PackageManager.PERMISSION_DENIED) {
                            hasNotGrantedPermission = true;
                            permissions.add(permission);
                        }
                    }
                }
                // Any permission still denied sends only those permissions to the denied path.
                // Otherwise the grant action runs once and the request is cleared.
                if (hasNotGrantedPermission) {
                    notifyPermissionsDenied(permissions.toArray(new String[permissions.size()]));
                } else {
                    grantedAction.call();
                    clearPendingRequest();
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same re-check as the permission result, for a return from the settings screen opened
        // under REQUEST_CODE_SETTINGS.
        if (requestCode == REQUEST_CODE_SETTINGS) {
            boolean hasNotGrantedPermission = false;
            List<String> permissions = new ArrayList<>();
            if (pendingPermissions != null) {
                for (String permission : pendingPermissions) {
                    //获取权限失败的权限添加到手动获取列表中
                    if (ContextCompat.checkSelfPermission(this, permission) ==
                            PackageManager.PERMISSION_DENIED) {
                        hasNotGrantedPermission = true;
                        permissions.add(permission);
                    }
                }
            }
            if (hasNotGrantedPermission) {
                notifyPermissionsDenied(permissions.toArray(new String[permissions.size()]));
            } else {
                grantedAction.call();
                clearPendingRequest();
            }
        }
    }

    /**
     * 通知授权失败
     */
    protected void notifyPermissionsDenied(final String[] p) {
        // Without a deny callback, the pending request stays stored, so its grant action can still
        // run if a later result finds everything granted.
        if (deniedCallback != null) {
            deniedCallback.call(p);
            clearPendingRequest();
        }
    }

    /**
     * 打开系统权限设置页面
     */
    private void openAppSettings() {
        // Opens this app's details page in system settings. The result returns to onActivityResult
        // under REQUEST_CODE_SETTINGS.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse(PACKAGE_SCHEME + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    /**
     * 清空授权请求
     */
    private void clearPendingRequest() {
        grantedAction = null;
        deniedCallback = null;
        pendingMessage = null;
        pendingPermissions = null;
    }
}
