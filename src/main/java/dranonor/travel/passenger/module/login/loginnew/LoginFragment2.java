/*
 * Runs the one-tap phone-number login on top of PhoneNumberAuthHelper. onAttach injects the
 * presenter. onCreateView then initializes the auth SDK with a key, starts an environment check
 * and, if auth is still allowed, configures and opens the SDK's auth page while showing a spinner.
 * A token from a successful result is handed to the presenter on the UI thread. Failures and the
 * page's switch button fall back to LoginActivity and finish this activity. The presenter calls
 * back here to close the page, set the push alias, show a contact dialog or prompt for location
 * settings, and authHelper's listener is cleared in onDestroyView.
 */
package dranonor.travel.passenger.module.login.loginnew;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import java.util.UUID;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.jpush.PushAliasHelper;
import dranonor.travel.passenger.module.login.LoginActivity;
import dranonor.travel.passenger.util.GpsChecker;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.passenger.util.TaskExecutor;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.UserInfo;
import dranonor.travel.passenger.view.dialog.ConfirmDialog2;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.ActivityStack;
import dranonor.travel.view.dialog.BaseDialog;

import org.json.JSONObject;

public class LoginFragment2 extends BaseFragment implements LoginContract.LoginView {

    private static final String TAG = "d";

    /**
     * 一键登录服务类
     */
    private PhoneNumberAuthHelper authHelper;
    /**
     * 点击一键登录按钮后，加载动画
     */
    private ProgressDialog progressDialog;
    /**
     * Starts true and is cleared only by envCheckListener's failure callback. initAndStartAuth
     * reads it right after starting the check, so it sees false only if that callback has already
     * run.
     */
    private boolean authAvailable = true;
    /**
     * 环境监测回调
     */
    private TokenResultListener envCheckListener;
    /**
     * 登录按钮点击事件回调
     */
    private TokenResultListener loginTokenListener;
    /**
     * 获取到的登录 token
     */
    private String token;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static LoginFragment2 newInstance() {
        Bundle args = new Bundle();
        LoginFragment2 fragment = new LoginFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned in onAttach through DaggerLoginComponent. onCreateView, onResume and the token
     * callbacks all dereference it, so injection must happen first.
     */
    @javax.inject.Inject
    LoginPresenterImpl presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login_new, container, false);
        ButterKnife.bind(this, rootView);

        //初始化并开启一键登录
        initAndStartAuth();

        // start calls fetchLocation, so the location lookup runs while the auth page is open and
        // before any token arrives.
        presenter.start();
        return rootView;
    }

    /**
     * 初始化并开始鉴权
     */
    private void initAndStartAuth() {
        //通过 key 新建实例，并且初始化监听
        initAuthHelper(getResources().getString(R.string.ali_login_key));
        // 5000 is passed to getLoginToken as its timeout. In the else branch the listener is
        // removed before quitting, so no later SDK result reaches a finishing activity.
        if (authAvailable) {
            //调起授权页流程，在授权页面，用户授权后内部调用登录接口，获取登录结果。
            requestLoginToken(5000);
        } else {
            authHelper.setAuthListener(null);
            authHelper.quitLoginPage();
            LoginActivity.start(getContext());
            requireActivity().finish();
        }
    }

    /**
     * 初始化拉起授权页面的 SDK
     */
    public void initAuthHelper(String key) {
        //设定初始化的监听回调，检测 SDK 环境以及身份校验方面结果监听
        envCheckListener = new TokenResultListener() {

            @Override
            public void onTokenSuccess(final String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600024".equals(tokenRet.getCode())) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs when the environment check fails. It clears authAvailable so initAndStartAuth
            // skips the token request if it has not yet reached that check, closes any auth page,
            // and replaces this screen with LoginActivity.
            @Override
            public void onTokenFailed(final String s) {
                //检测失败的话，说明 SDK 环境检测不支持 SDK 拉起认证页面的操作，改走普通登录页
                authAvailable = false;
                authHelper.quitLoginPage();
                LoginActivity.start(getContext());
                requireActivity().finish();
            }
        };

        //初始化鉴权的 SDK，传递相应的监听
        authHelper = PhoneNumberAuthHelper.getInstance(getContext(), envCheckListener);
        //打开 debug 日志
        authHelper.getReporter().setLoggerEnable(true);
        //设置秘钥 key
        authHelper.setAuthSDKInfo(key);
        //检查终端是否支持一键登录
        authHelper.checkEnvAvailable(2);
    }

    /**
     * 请求登录Token
     */
    public void requestLoginToken(int timeout) {
        //为授权页面添加控件到AuthUIConfig，调用PhoneNumberAuthHelper的setAuthUIConfig将配置传入
        configAuthPage();

        // This listener replaces envCheckListener through setAuthListener below, so every token
        // result after that point arrives here.
        loginTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                //允许点击登录这一步关闭loading
                dismissLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                    }
                    // Only code 600000 yields a token, which is stored and passed on. Any other
                    // success code just dismisses the spinner and does nothing more.
                    if ("600000".equals(tokenRet.getCode())) {
                        token = tokenRet.getToken();
                        onTokenObtained(token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(final String s) {
                dismissLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code 700000 only finishes the activity. Any other code also quits the auth
                    // page and opens LoginActivity. quitLoginPage runs again after the try, so the
                    // page is closed even when parsing the result throws.
                    if ("700000".equals(tokenRet.getCode())) {
                        requireActivity().finish();
                    } else {
                        authHelper.quitLoginPage();
                        LoginActivity.start(getContext());
                        requireActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                authHelper.quitLoginPage();
            }
        };
        // The login listener is swapped in before the request, so the token result goes to
        // loginTokenListener rather than to the environment-check listener.
        authHelper.setAuthListener(loginTokenListener);
        authHelper.getLoginToken(getContext(), timeout);
        // The spinner is shown after the request is made and is dismissed by either callback.
        // Because it is cancelable, the user can also close it.
        showLoading("正在唤起授权页");
    }

    /**
     * 配置授权页面
     */
    public void configAuthPage() {
        // Earlier XML and view configs are cleared first, so calling this again does not stack a
        // second custom layout on the auth page.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        //适配系统版本为 android 8.0 的特殊处理
        int screenOritation;
        // On API level 26 exactly (Android 8.0) the auth page uses SCREEN_ORIENTATION_BEHIND;
        // every other version gets sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOritation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOritation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.login_view, new AbstractPnsViewDelegate() {

                    @Override
                    public void onViewCreated(final View view) {//在此可以设置各个控件的点击回调，或其他操作。
                        // Back closes the auth page and finishes the host activity without opening
                        // any other login screen.
                        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //关闭授权页面并结束当前页面
                                authHelper.quitLoginPage();
                                getActivity().finish();
                            }
                        });

                        // LoginActivity is started before the auth page is quit and the host
                        // finishes, so the user lands on the other login method.
                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                //用户使用切换按钮切换了其他登录方式，认证页的一键登录弹窗消失
                                authHelper.quitLoginPage();
                                getActivity().finish();
                            }
                        });
                    }
                }).build());

        // userInfo can be null. In that case both privacy links fall back to local protocol paths
        // from string resources instead of the URLs from userInfo.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();

        // Image and background settings are given either as resource ids turned into strings with
        // String.valueOf or as resource names such as page_background_color.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setPrivacyBefore("我已同意") //运营商协议前
                .setPrivacyEnd("并授权获取本机号码") //运营商协议后
                .setAppPrivacyOne("云帆约车《服务协议》", userInfo == null ? getString(R.string.user_protocol_local_path) : userInfo.getUserProtocolUrl())
                .setAppPrivacyTwo("《隐私政策》", userInfo == null ? getString(R.string.private_protocol_local_path) : userInfo.getPrivacyUrl())
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#EFB400"))  //服务协议文字颜色配置
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setCheckboxHidden(false)

                .setCheckedImgPath(String.valueOf(R.mipmap.all_ic_selected_nor))
                .setUncheckedImgPath(String.valueOf(R.drawable.chosse_no))
                .setLogBtnToastHidden(false)
                .setLightColor(true)

                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSizeDp(20)

                .setNumberSizeDp(24)//phone number text size
                .setNumberColor(Color.parseColor("#333333"))
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")//协议括号 前
                .setVendorPrivacySuffix("》")//协议括号 后

                .setPageBackgroundPath("page_background_color")//page background res
                .setLogoImgPath("mytel_app_launcher")//logo res-id
                .setLogBtnText("本机号码一键登录")//login btn text
                .setLogBtnBackgroundPath(String.valueOf(R.drawable.shape_black_30r))
                .setScreenOrientation(screenOritation)
                .setNavHidden(true)
                .setNavColor(Color.WHITE)
                .setStatusBarColor(Color.WHITE)
                .setNavReturnImgPath(String.valueOf(R.mipmap.all_ic_back_nor))
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(Color.BLACK)
                .create());
    }

    /**
     * 终结加载动画
     */
    public void dismissLoading() {
        // Does nothing if showLoading has never created the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 加载动画，确保用户在唤起授权页时有动画缓冲
     */
    public void showLoading(String msg) {
        // One dialog is created lazily and reused, so each later call only updates its message and
        // shows it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Posts a task to TaskExecutor that immediately returns to the UI thread through getActivity,
     * so the fragment must still be attached when the task runs. An empty token shows a toast
     * instead of calling the presenter.
     */
    public void onTokenObtained(final String loginToken) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(loginToken)) {
                            presenter.loginWithToken(loginToken);
                        } else {
                            showToast("获取阿里token失败");
                        }
                    }
                });
            }
        });
    }

    public static String buildLoginJson(String loginToken) {
        String resultJson = "";
        try {
            //模拟请求业务服务器
            Thread.sleep(500);
            JSONObject jsonObject = new JSONObject();
            String account = UUID.randomUUID().toString();
            jsonObject.put("account", account);
            jsonObject.put("phoneNumber", "***********");
            jsonObject.put("token", loginToken);
            resultJson = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultJson;
    }

    /**
     * Fetches location on every resume, for example after returning from location settings. The
     * presenter returns early when a cached location already has an ad code.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.fetchLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the SDK listener so that results arriving after the view is gone do not call back
        // into this fragment.
        authHelper.setAuthListener(null);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds a new component on every attach, so each attach receives a new presenter whose
        // view is this fragment through LoginModule.
        DaggerLoginComponent.builder()
                .appComponent(Application.initLogging())
                .loginModule(new LoginModule(this))
                .build().injectLoginFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter subscriptions are released in onDestroy, which comes after onDestroyView has
        // cleared the auth listener.
        presenter.unsubscribe();
    }

    @Override
    public void showContactDialog(String formMessage) {
        // Hides the SDK's login loading, then shows the dialog over the top activity. Only the
        // cancel button acts: it requests CALL_PHONE and, once granted, dials the contact-us
        // number.
        authHelper.hideLoginLoading();
        new ConfirmDialog2(ActivityStack.getInstance().getTopActivity(), formMessage, new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                requestPermissionsWithMessage(new String[]{Manifest.permission.CALL_PHONE},
                        new rx.functions.Action0() {
                            @Override
                            public void call() {
                                PhoneUtils.callPhone(getContext(), getString(R.string.app_config_contact_us_phone));
                            }
                        }, getString(R.string.open_call_permission));
            }
        }).show();
    }

    @Override
    public void closeLoginPage() {
        // Called by the presenter after a successful login. It closes the auth page and then the
        // host activity.
        authHelper.quitLoginPage();
        getActivity().finish();
    }

    @Override
    public void setJPushAlias(String alias) {
        PushAliasHelper.registerAliasAndTags(getContext(), alias);
    }

    @Override
    public void checkLocationSettings() {
        // Returns at once when GPS is enabled. Otherwise it offers a dialog whose confirm button
        // opens the system location settings.
        if (GpsChecker.isGpsEnabled(getContext())) return;
        new TwoButtonDialog(getContext(), null,
                "打开GPS、WLAN和移动网络提升定位精准度，现在开启？", "暂不开启", "去设置")
                .setDialogCancelable(true)
                .setCancelListener(LoginFragment2::dismissDialog)
                .setConfirmListener(this::openLocationSettings)
                .show();
    }

    private static void dismissDialog(BaseDialog dialog) {
        dialog.dismiss();
    }

    private void openLocationSettings(BaseDialog dialog) {
        dialog.dismiss();
        // The result is not read here; when the user returns, onResume fetches location again.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }
}
