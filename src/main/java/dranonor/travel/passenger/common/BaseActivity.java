/*
 * Base for app activities. On create it forces portrait, starts the socket service unless a
 * subclass opts out, registers with EventBus, injects dependencies from the Application component
 * and sets a dark status bar. While resumed it listens for connectivity broadcasts and reports the
 * network type through LogUploadPresenter. On the main thread it shows a system-message dialog for
 * BusEvent code 901 and a re-login dialog for ForceLogoutEvent code 100, but only in an activity
 * whose class matches the top of the stack; it also offers a 400 ms double-click guard.
 */
package dranonor.travel.passenger.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.event.ForceLogoutEvent;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.login.loginnew.LoginNewActivity;
import dranonor.travel.passenger.service.socket.PushSystemMsg;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.util.StatusBarUtils;
import dranonor.travel.passenger.view.dialog.ConfirmDialog;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.ActivityStack;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.LifecycleHelper;
import dranonor.travel.utils.NetworkUtils;
import dranonor.travel.view.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends LibBaseActivity {

    /**
     * Filled by the inject call in onCreate; null before that.
     */
    @Inject
    AppUtils prefs;


    @Inject
    public LogUploadPresenter dataRepository;

    /**
     * Left null unless a subclass sets it; when set, onStart and onStop forward to it.
     */
    public LifecycleHelper lifecycleHelper;
    /**
     * Stops a second re-login dialog from stacking; either dialog button resets it.
     */
    private boolean loginDialogShowing;
    private View rootView;
    private WindowManager.LayoutParams layoutParams;
    private ImageView imageView;
    /**
     * Current system-message dialog; replaced on each shown 901 event and dismissed in onDestroy.
     */
    private ConfirmDialog dialog;
    private long timestamp;
    private long lastClickTime;
    private String tag;
    /**
     * Starts false, so the first available broadcast reports online; after that, online is
     * reported only on an offline-to-online change.
     */
    private boolean networkAvailable;
    private NetworkReceiver networkReceiver;


    public AppComponent openAppSettings() {
        return Application.initLogging();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception from setting the orientation is swallowed so creation continues.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            //设置失败时忽略
        }
        // Subclasses return false from shouldConnectSocket to skip starting the socket service.
        if (shouldConnectSocket()) {
            SocketService.startIfNotRunning(this);
        }
        // Must be undone in onDestroy; EventBus needs at least one @Subscribe method, which this
        // class supplies.
        EventBus.getDefault().register(this);
        // Fills prefs and dataRepository, which are null before this line.
        Application.initLogging().inject(this);

        StatusBarUtils.setStatusBarDark(this, true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering on resume and unregistering on pause keeps the receiver active only while
        // the activity is in the foreground; the sticky connectivity broadcast arrives right after
        // registration.
        registerNetworkReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterNetworkReceiver();
    }


    /**
     * 初始化悬浮窗参数
     */
    private void initLayoutParams() {
        // Full width, content height, transparent pixels.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, PixelFormat.TRANSPARENT);
        // Android O and later require TYPE_APPLICATION_OVERLAY for overlay windows; earlier
        // versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Touches outside the window pass to windows below, and the window never takes input
        // focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP;
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycleHelper != null) {
            lifecycleHelper.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycleHelper != null) {
            lifecycleHelper.onStop();
        }

    }


    @Override
    protected void onDestroy() {
        // Removes this activity from the shared stack before the framework teardown.
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismisses any open system-message dialog so it does not outlive the activity.
        clearPendingRequest();
    }

    public void clearPendingRequest() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(BusEvent event) {
        // Code 901 carries a PushSystemMsg in its data field.
        if (event.code == 901) {
            // Any earlier dialog is dismissed in every activity that gets the event, even ones not
            // on top.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Every registered activity gets the event; the class comparison lets only the top one
            // show a dialog, though two instances of that class would both match.
            if (ActivityStack.getInstance().getTopActivity().getClass() == this.getClass()) {
                PushSystemMsg systemMsg = (PushSystemMsg) event.data;

                // No dialog when isPopUps equals 2 or the content contains 取消 (cancel); a null
                // message is skipped too.
                if (systemMsg != null && systemMsg.getIsPopUps() != 2 && !systemMsg.getContent().contains("取消")) {
                    dialog = new ConfirmDialog(this, systemMsg.getTypeStr(), systemMsg.getContent(), getString(R.string.continue_know));
                    dialog.setConfirmListener(it -> {
                        it.dismiss();
                    });
                    dialog.show();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(ForceLogoutEvent event) {
        // Only code 100 triggers the re-login prompt; other codes are ignored.
        if (event.code == 100) {
            // The flag is per activity instance, so it only blocks repeats within this activity.
            if (loginDialogShowing) {
                return;
            }
            if (ActivityStack.getInstance().getTopActivity().getClass() == this.getClass()) {
                loginDialogShowing = true;
                // Cancel opens MainActivity and confirm opens LoginNewActivity; both clear the
                // flag and dismiss first.
                new TwoButtonDialog(this, "重新登录", "登录状态失效，请重新登录",
                        getString(R.string.cancel), "重新登录")
                        .setCancelListener(it -> onHomeConfirm(it))
                        .setConfirmListener(it -> onLoginConfirm(it))
                        .show();
            }
        }
    }


    /**
     * 点击返回首页
     */
    private void onHomeConfirm(BaseDialog baseDialog) {
        loginDialogShowing = false;
        baseDialog.dismiss();
        MainActivity.start(this);
    }

    /**
     * 点击重新登录
     */
    private void onLoginConfirm(BaseDialog baseDialog) {
        loginDialogShowing = false;
        baseDialog.dismiss();
        LoginNewActivity.start(this);
    }


    /**
     * 双击拦截
     */
    public boolean isDoubleClick() {
        // Example: clicks at 1000 ms and 1300 ms give a 300 ms gap and count as a double click,
        // while a 500 ms gap does not. The time updates on every call, and since it starts at 0
        // the first call returns false.
        long time = System.currentTimeMillis();
        long dTime = time - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        return Math.abs(dTime) <= 400;
    }


    /**
     * Returns false here; subclasses can override it.
     */
    public boolean isLoginRequired() {
        return false;
    }


    public void toLogin() {
        LoginNewActivity.start(this);
    }

    public void reportOnline() {
        // Online and offline reports send the same value, the current network type as a string;
        // only when they are called differs.
        dataRepository.recordNetworkStatus("" + NetworkUtils.getNetworkType(this));
    }

    public void reportOffline() {
        dataRepository.recordNetworkStatus("" + NetworkUtils.getNetworkType(this));
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }


    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the enclosing activity's system service rather than the passed context.
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                com.socks.library.KLog.d("网络可用");
                // Online is reported only on a change, while offline is reported on every
                // broadcast without a network.
                if (!networkAvailable)
                    reportOnline();
                networkAvailable = true;
            } else {
                com.socks.library.KLog.d("网络不可用");
                reportOffline();
                networkAvailable = false;
            }
        }
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A new receiver is made on each resume, replacing the one onPause will unregister.
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        // Must pair with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
    }


    /**
     * Override to return false in activities that should not start the socket service.
     */
    protected boolean shouldConnectSocket() {
        return true;
    }
}
