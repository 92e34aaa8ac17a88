/*
 * Runs the launch screen. onCreate injects dependencies, and if the device shows signs of root it
 * offers only a dialog whose button finishes the activity. Otherwise initLaunch reads the stored
 * version, starts background loads and starts SocketService, whose callback begins a one-second
 * timer. After that, checkSafeWarn may show a warning image with a skip countdown, and each path
 * (countdown end, skip tap, image tap, no network, load error) ends in registerNetworkReceiver.
 * That method either opens MainActivity or calls unregisterNetworkReceiver, whose agreement dialog
 * on confirm stores the version and install flag and moves on to PermissionPageActivity.
 */
package dranonor.travel.passenger.module.launch;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.mikepenz.iconics.Iconics;
import com.socks.library.KLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.common.SdkInitializer;
import dranonor.travel.passenger.common.font.IconicsFontModule;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.OpenListEntity;
import dranonor.travel.passenger.data.entity.SafeWarnEntity;
import dranonor.travel.passenger.data.entity.ShowMoneyEntity;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.permissionpage.PermissionPageActivity;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.util.PermissionHelper;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.ConfigInitializer;
import dranonor.travel.passenger.util.account.UserInfo;
import dranonor.travel.passenger.view.dialog.ProtocolDialog;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.DeviceUtils;
import dranonor.travel.utils.NetworkUtils;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.view.dialog.BaseDialog;
import rx.subscriptions.CompositeSubscription;

/**
 * 初始化操作
 */

public class LaunchActivity extends BaseActivity {

    public static final String LAUNCH_AD_KEY = "LAUNCH_AD";
    public static final String FIRST_OPEN_APP_KEY = "LaunchActivity#FIRST_OPEN_APP";
    @Inject
    AppUtils preferenceHelper;
    @Inject
    InfoRepositoryImpl launchRepository;
    @Inject
    AccountRepository settingsRepository;
    @Inject
    BusinessManager launchHelper;
    @BindView(R.id.iv_ad)
    ImageView mLaunchBg;
    @BindView(R.id.tv_jump)
    TextView mBtJump;
    /**
     * Every Rx subscription on this screen is added here. onDestroy and skipSplash both call unsubscribe()
     * on this container.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds the warning delivered to onSafeWarnLoaded. The image tap handler reads its name and
     * link, and ignores taps while it is null.
     */
    private SafeWarnEntity safeWarn;
    /**
     * Copy of the stored FIRST_INSTALL flag, which onConfirm sets to true. While it is false,
     * registerNetworkReceiver goes straight to the agreement dialog.
     */
    private boolean firstInstall;
    /**
     * 当前版本号
     */
    private int versionCode;
    /**
     * 最新版本
     */
    private int latestVersionCode;
    private PermissionHelper.ResultHandler permissionHelper;
    /**
     * At most one agreement dialog exists at a time. unregisterNetworkReceiver dismisses the
     * previous one before creating another, and onDestroy dismisses it so its window does not
     * outlive the activity.
     */
    private ProtocolDialog protocolDialog;
    /**
     * Snapshot of UserInfo taken in initLaunch. registerNetworkReceiver compares its agreement
     * URLs with the stored ones, while unregisterNetworkReceiver reads UserInfo afresh when it
     * builds the dialog.
     */
    private UserInfo protocolConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        Application.initLogging().inject(this);
        // A true result here shows only the blocking dialog, so none of the launch work below
        // runs.
        if (initLayoutParams()) {
            new BaseDialog(this, BaseDialog.DialogType.NORMAL_TYPE).setTitleText("警告").setContentText("检测到您的手机已root，考虑到安全性问题，不允许使用本APP").setConfirmText("关闭").setConfirmClickListener(dialog -> dismissDialog(dialog)).show();
        } else {
            firstInstall = preferenceHelper.getBoolean("FIRST_INSTALL");
            if (firstInstall) {
                initLaunch();
            } else {
                //执行所有耗时的Init操作
                initLaunch();
            }
        }

    }

    /**
     * The dialog argument is ignored; confirming just ends the activity.
     */
    private void dismissDialog(BaseDialog dialog) {
        finish();
    }

    /**
     * Returns true on the first of three signs: Build.TAGS contains test-keys,
     * /system/app/Superuser.apk exists, or one of four which su variants prints a line. The ||
     * chain stops at the first hit, so later commands are not run once one succeeds.
     */
    public static boolean initLayoutParams() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // An exception from the file check is swallowed, so the command checks still run.
        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
            //ignore
        }
        return runCommandHasOutput("/system/xbin/which su")
                || runCommandHasOutput("/system/bin/which su")
                || runCommandHasOutput("which su")
                || runCommandHasOutput("busybox which su");
    }

    /**
     * 运行命令,判断是否有root权限
     */
    private static boolean runCommandHasOutput(String cmd) {
        // Counts a command as a hit when its output has at least one line, even an empty one,
        // because readLine returns an empty string, not null, for that. A command that cannot
        // start makes exec throw, which lands in the catch and counts as no hit. The process is
        // destroyed in every case.
        boolean result = false;
        Process localProcess = null;
        try {
            localProcess = Runtime.getRuntime().exec(cmd);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(localProcess.getInputStream()));
            String getStr = bufferedReader.readLine();
            if (getStr != null) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        } finally {
            if (localProcess != null) {
                localProcess.destroy();
            }
        }
        return result;
    }

    private void loadStartupData() {
        // When offline, neither the wallet flag nor the open list is fetched, so the stored values
        // stay. launchHelper.loadBusinessCache() still runs.
        if (NetworkUtils.isConnected(this)) {
            // String concatenation turns whatever getAliasId returns into text, including the word
            // null for a null reference.
            String aliasId = "" + DeviceUtils.getAliasId(this);
            subscriptions.add(settingsRepository.loadShowMoney(aliasId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::onShowMoney, this::onShowMoneyError));
            subscriptions.add(launchRepository.getOpenList()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::onOpenList, this::onOpenListError));
        }
        // The two requests above are asynchronous, so this call runs before either result has been
        // saved.
        launchHelper.loadBusinessCache();
    }

    private void onShowMoney(ShowMoneyEntity entity) {
        // Stores the wallet switch under SHOW_MONEY; the error handler leaves the earlier value in
        // place.
        preferenceHelper.save("SHOW_MONEY", (entity.getWalletOnOff()));
    }

    private void onShowMoneyError(Throwable throwable) {
        // errors are ignored
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending timers and requests so that no callback reaches this activity's views
        // after destruction.
        subscriptions.unsubscribe();
        SocketService.clearReadyListener();
        if (protocolDialog != null) {
            protocolDialog.dismiss();
        }
    }

    private void onOpenList(ArrayList<OpenListEntity> entity) {
        saveOpenList(entity);
    }

    private void onOpenListError(Throwable throwable) {
        KLog.e(throwable);
    }

    private void saveOpenList(ArrayList<OpenListEntity> entityList) {
        // fastjson serializes the list to one JSON string stored under openList; a failed request
        // only logs and writes nothing.
        preferenceHelper.save("openList", JSON.toJSONString(entityList));
    }

    private void initLaunch() {
        // Example: a stored VERSION_CODE of 1030101 makes latestVersionCode greater, which later
        // sends registerNetworkReceiver to the agreement dialog. Once onConfirm has written
        // 1030102, the two are equal and that branch goes to MainActivity.
        versionCode = preferenceHelper.getInt("VERSION_CODE");
        latestVersionCode = 1030102;
        protocolConfig = AccountManager.getInstance().getUserInfo();
        ConfigInitializer.getInstance().load(ApiUrls.getAndroidConfigUrl());
        loadStartupData();
        // The launch flow reaches the timer and checkSafeWarn only when SocketService invokes this
        // callback.
        SocketService.start(getApplicationContext(), this::scheduleDelay);
    }

    private void scheduleDelay() {
        // Fires once after 1000 ms. Success and error both continue to checkSafeWarn, so a timer
        // failure does not stall the launch.
        subscriptions.add(rx.Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onDelayFinished, this::onDelayError));
    }

    private void onDelayFinished(Long service) {
        this.checkSafeWarn();
    }

    private void onDelayError(Throwable throwable) {
        this.checkSafeWarn();
        throwable.printStackTrace();
    }

    /**
     * 检查安全预警数据
     */
    private void checkSafeWarn() {
        // When offline, the warning step is skipped and the flow moves straight on.
        if (NetworkUtils.isConnected(this)) {
            subscriptions.add(launchRepository.getSafeWarn(1)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::onSafeWarnLoaded, this::onSafeWarnError));
        } else {
            registerNetworkReceiver();
        }
    }

    private void onSafeWarnLoaded(SafeWarnEntity safeWarn) {
        this.safeWarn = safeWarn;
        // Only status 1 shows the warning: the picture is loaded into the launch image and the
        // countdown starts. Any other status, a null entity or a request error moves on at once.
        if (this.safeWarn != null && this.safeWarn.getWarnStatus() == 1) {
            Glide.with(this).load(safeWarn.getWarnPic()).into(mLaunchBg);
            startCountdown();
        } else {
            registerNetworkReceiver();
        }
    }

    private void onSafeWarnError(Throwable throwable) {
        registerNetworkReceiver();
    }

    /**
     * Decides the next screen. If FIRST_INSTALL was not set, the agreement dialog is shown.
     * Otherwise, if there is no UserInfo snapshot, either URL in it is empty, or both equal the
     * stored USERAGREEMENTURL and USERPRIVACYPOLICYURL, the version test chooses: an older stored
     * version gives the dialog, otherwise MainActivity. Changed URLs always give the dialog.
     * Example: firstInstall true, URLs unchanged and stored version 1030102 open MainActivity and
     * finish.
     */
    public void registerNetworkReceiver() {
        if (!firstInstall) {
            unregisterNetworkReceiver();
        } else {
            preferenceHelper.getString("USERAGREEMENTURL");
            preferenceHelper.getString("USERPRIVACYPOLICYURL");
            if (protocolConfig == null) {
                if (latestVersionCode > versionCode) {
                    //有最新版本
                    unregisterNetworkReceiver();
                } else {
                    //跳转主界面
                    MainActivity.start(LaunchActivity.this);
                    LaunchActivity.this.finish();
                }
            } else if (TextUtils.isEmpty(protocolConfig.getUserAgreementUrl()) || TextUtils.isEmpty(protocolConfig.getPrivacyPolicyUrl())) {
                if (latestVersionCode > versionCode) {
                    //有最新版本
                    unregisterNetworkReceiver();
                } else {
                    //跳转主界面
                    MainActivity.start(LaunchActivity.this);
                    LaunchActivity.this.finish();
                }
            } else if (protocolConfig.getUserAgreementUrl().equals(preferenceHelper.getString("USERAGREEMENTURL")) && protocolConfig.getPrivacyPolicyUrl().equals(preferenceHelper.getString("USERPRIVACYPOLICYURL"))) {
                if (latestVersionCode > versionCode) {
                    //有最新版本
                    unregisterNetworkReceiver();
                } else {
                    //跳转主界面
                    MainActivity.start(LaunchActivity.this);
                    LaunchActivity.this.finish();
                }
            } else {
                unregisterNetworkReceiver();
            }
        }
    }

    private void startCountdown() {
        // interval with take(4) emits 0, 1, 2 and 3 one second apart. The label reads 3, 2, 1 and
        // 0 seconds, and the last tick moves on about four seconds after the warning appears.
        subscriptions.add(rx.Observable.interval(1L, TimeUnit.SECONDS).take(4)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onCountdownTick, this::onCountdownError));
    }

    private void onCountdownTick(Long timer) {
        // The skip label becomes visible on the first tick, one second in, not when the image
        // loads.
        mBtJump.setText(String.format("%d秒跳过", 3 - timer));
        mBtJump.setVisibility(View.VISIBLE);
        if (3 - timer == 0) {
            this.registerNetworkReceiver();
        }
    }

    private void onCountdownError(Throwable throwable) {
        // A countdown error still moves the flow on before the activity is finished.
        this.registerNetworkReceiver();
        finish();
        throwable.printStackTrace();
    }

    private void skipSplash() {
        // Calls unsubscribe() on the container before moving on, so a tap jumps ahead of the countdown.
        subscriptions.unsubscribe();
        // The container is now unsubscribed, and RxJava 1 unsubscribes anything later added to it
        // immediately.
        this.registerNetworkReceiver();
    }

    @Override
    protected void notifyPermissionsDenied(String[] permissions) {
        super.notifyPermissionsDenied(permissions);

        new BaseDialog(this, BaseDialog.DialogType.ERROR_TYPE).setContentText("获取权限失败，退出应用？").setConfirmText("确定");

    }

    @OnClick({R.id.iv_ad, R.id.tv_jump})
    public void onViewClicked(View view) {
        // Both bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_ad:
                // Taps on the image do nothing until a warning with a non-empty link has loaded.
                if (safeWarn == null || TextUtils.isEmpty(safeWarn.getWarnLink())) {
                    return;
                }
                this.registerNetworkReceiver();
                // overridePendingTransition(0, 0) is applied around the H5Activity start to
                // suppress the screen change animation.
                overridePendingTransition(0, 0);
                H5Activity.startWithTitle(this, safeWarn.getWarnName(), safeWarn.getWarnLink());
                overridePendingTransition(0, 0);
                // While the agreement dialog is up, this screen stays so that it is there on return.
                if (protocolDialog == null) {
                    finish();
                }
                break;
            case R.id.tv_jump:
                this.skipSplash();
                break;
            default:
        }
    }

    @Override
    protected boolean shouldConnectSocket() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a permissionHelper is set.
        if (permissionHelper != null) {
            permissionHelper.onActivityResult(this, requestCode, resultCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the agreement dialog with two links. When online, each link comes from the current
     * UserInfo if it is non-empty, otherwise from a local string resource. When offline, both come
     * from local resources regardless of UserInfo.
     */
    public void unregisterNetworkReceiver() {
        String userAgreementUrl;
        String userPrivacyPolicyUrl;
        if (NetworkUtils.isConnected(this)) {
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserAgreementUrl())) //user agreement link
            {
                userAgreementUrl = userInfo.getUserAgreementUrl();
            } else {
                userAgreementUrl = getString(R.string.user_protocol_local_path);
            }
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getPrivacyPolicyUrl())) //user privacy policy link
            {
                userPrivacyPolicyUrl = userInfo.getPrivacyPolicyUrl();
            } else {
                userPrivacyPolicyUrl = getString(R.string.private_protocol_local_path);
            }
        } else {
            userAgreementUrl = getString(R.string.user_protocol_local_path);
            userPrivacyPolicyUrl = getString(R.string.private_protocol_local_path);
        }

        if (protocolDialog != null) {
            protocolDialog.dismiss();
        }
        protocolDialog = new ProtocolDialog(this, userAgreementUrl, userPrivacyPolicyUrl, new ProtocolDialog.OnProtocolListener() {
            @Override
            public void onConfirm() {
                // SDK and icon font setup runs only after the user agrees, not during the launch
                // flow.
                SdkInitializer.getInstance().init(LaunchActivity.this);
                Iconics.init(LaunchActivity.this);
                Iconics.registerFont(new IconicsFontModule());
                //    Set version
                preferenceHelper.put("VERSION_CODE", 1030102);
                //    Set first install key
                preferenceHelper.put("FIRST_INSTALL", true);
                // VERSION_CODE and FIRST_INSTALL are written before leaving. On the next launch,
                // registerNetworkReceiver then skips the dialog unless the agreement URLs differ
                // from the stored ones.
                startActivity(new Intent(LaunchActivity.this, PermissionPageActivity.class));
                finish();
            }

            @Override
            public void onCancel() {
                // Cancel writes nothing, so the stored flags keep their earlier values.
                showToast("请同意条款后使用" + getString(R.string.app_name) + "服务");
            }
        });
        protocolDialog.show();
    }
}
