/*
 * Phone-number entry screen for login. onAttach builds a LoginComponent to inject a
 * LoginPresenter, onCreateView binds the views and starts the presenter, and onResume asks it to
 * locate again. Each edit re-checks whether the get-code button is enabled. Pressing it with the
 * agreement box checked passes the trimmed number to requestVerifyCode. The presenter answers
 * through the View2 methods: open the verification screen, show a contact or GPS dialog, register
 * a push alias, or go to MainActivity; the verification screen can send a number back through
 * onActivityResult.
 */
package dranonor.travel.passenger.module.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.jpush.PushAliasHelper;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.login.inputverifycode.VerifyCodeActivity;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.passenger.util.GpsChecker;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.ConfigInitializer;
import dranonor.travel.passenger.util.account.UserInfo;
import dranonor.travel.passenger.view.dialog.ConfirmDialog2;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.MyEditText;
import dranonor.travel.utils.NetworkUtils;
import dranonor.travel.view.dialog.BaseDialog;

import rx.functions.Action0;

public class LoginFragment extends BaseFragment implements TextWatcher, LoginContract.View2 {

    /**
     * Request code for the verification-code screen; onActivityResult reads a result only when it
     * sees this code.
     */
    private static final int REQUEST_CODE_VERIFY = 100;
    @Inject
    LoginPresenter presenter;
    @BindView(R.id.et_login_phone)
    MyEditText mEtLoginPhone;
    @BindView(R.id.btn_getcode)
    Button mBtnLogin;
    @BindView(R.id.iv_top_left)
    ImageView mIvTopLeft;
    @BindView(R.id.cb_select)
    CheckBox mCheckBox;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        // Runs before the text listener is added, so the button starts out matching the field,
        // disabled when it is empty.
        updateButtonState();
        mEtLoginPhone.addTextChangedListener(this);
        // presenter is non-null here only because onAttach, which precedes onCreateView in the
        // fragment lifecycle, already injected it.
        presenter.start();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locates on every resume as well, giving the presenter another chance to store a
        // position, for example after the user returns from location settings.
        presenter.locate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds a fresh component on each attach, so a re-attached fragment gets a new presenter;
        // this must happen before onCreateView touches presenter.
        DaggerLoginComponent.builder()
                .appComponent(Application.initLogging())
                .module(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions, which cancels any pending code or location
        // request.
        presenter.unsubscribe();
    }

    @OnClick({R.id.iv_top_left, R.id.btn_getcode, R.id.tv_private_protocol, R.id.ll_check, R.id.tvAgreement})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks arriving too fast are dropped, but they are still reported to the tracking
        // helper, as the normal path does at the end.
        if (isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        switch (v.getId()) {
            case R.id.ll_check:
                mCheckBox.setChecked(!mCheckBox.isChecked());
                break;
            case R.id.iv_top_left:
                getActivity().finish();
                break;
            case R.id.btn_getcode:

                // The agreement box gates the request. When it is unchecked, the soft keyboard is
                // hidden and a toast is shown instead.
                if (mCheckBox.isChecked()) {
                    presenter.requestVerifyCode(mEtLoginPhone.getText().toString().trim());
                } else {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    showToast("\u8bf7\u52fe\u9009\u6211\u5df2\u540c\u610f\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b");
                }
                break;
            case R.id.tv_private_protocol: {
                // There are three outcomes. Online with a cached privacy URL opens that URL;
                // online without one opens the local page and starts a config reload; offline
                // opens the local page with no reload.
                String privacyUrl;
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getPrivacyUrl())) {
                        privacyUrl = userInfo.getPrivacyUrl();
                    } else {
                        // No remote link yet: reload the config and fall back to the bundled page
                        ConfigInitializer.getInstance().loadConfig(ApiUrls.getAndroidConfigUrl());
                        privacyUrl = getString(R.string.private_protocol_local_path);
                    }
                } else {
                    privacyUrl = getString(R.string.private_protocol_local_path);
                }
                H5Activity.startWithTitle(getContext(), getResources().getString(R.string.private_protocol), privacyUrl);
                break;
            }
            case R.id.tvAgreement: {
                // Same three-way choice as the privacy link, using the user agreement URL and the
                // local user protocol path.
                String protocolUrl;
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserAgreementUrl())) {
                        protocolUrl = userInfo.getUserAgreementUrl();
                    } else {
                        ConfigInitializer.getInstance().loadConfig(ApiUrls.getAndroidConfigUrl());
                        protocolUrl = getString(R.string.user_protocol_local_path);
                    }
                } else {
                    protocolUrl = getString(R.string.user_protocol_local_path);
                }
                H5Activity.startWithTitle(getContext(), getResources().getString(R.string.user_protocol), protocolUrl);
                break;
            }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and a result code of 100 must match. The phone_verify extra then
        // replaces the typed number, and setText also fires afterTextChanged, so the button state
        // is re-evaluated.
        if (requestCode == REQUEST_CODE_VERIFY && resultCode == 100) {
            Bundle bundle = data.getExtras();
            String phone = data.getStringExtra("phone_verify");
            mEtLoginPhone.setText(phone);
        }
    }

    private void updateButtonState() {
        mBtnLogin.setEnabled(isPhoneValid());
        if (mBtnLogin.isEnabled()) {
            mBtnLogin.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    /**
     * Checks length only, not content: any 11 characters enable the button, including spaces.
     * requestVerifyCode then validates the trimmed number with PhoneValidator.
     */
    private boolean isPhoneValid() {
        return !TextUtils.isEmpty(mEtLoginPhone.getText().toString())
                && mEtLoginPhone.getText().toString().length() == 11;
    }

    @Override
    public void showCallDialog(String phone) {
        // The dialog shows the presenter's message. Confirming requests CALL_PHONE with an
        // explanation string and passes a callback that dials the configured contact number.
        // Cancelling does nothing.
        new ConfirmDialog2(getContext(), phone, new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                requestPermissionsWithMessage(new String[]{Manifest.permission.CALL_PHONE}, new Action0() {
                    @Override
                    public void call() {
                        PhoneUtils.callPhone(getContext(), getString(R.string.app_config_contact_us_phone));
                    }
                }, getString(R.string.open_call_permission));
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    @Override
    public void showGpsDialog() {
        // Nothing is shown while GPS is already enabled.
        if (GpsChecker.isGpsEnabled(getContext())) {
            return;
        }
        new TwoButtonDialog(getContext(), null,
                "\u6253\u5f00GPS\u3001WLAN\u548c\u79fb\u52a8\u7f51\u7edc\u63d0\u5347\u5b9a\u4f4d\u7cbe\u51c6\u5ea6\uff0c\u73b0\u5728\u5f00\u542f\uff1f",
                "\u6682\u4e0d\u5f00\u542f", "\u53bb\u8bbe\u7f6e")
                .setDialogCancelable(true)
                .setCancelListener(dialog -> dismissDialog(dialog))
                .setConfirmListener(dialog -> openLocationSettings(dialog))
                .show();
    }

    private static void dismissDialog(BaseDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Closes the dialog before opening the system location settings; when the user comes back,
     * onResume calls locate again.
     */
    private void openLocationSettings(BaseDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 0);
    }

    @Override
    public void navigateToMain() {
        // Finishes the hosting activity before starting MainActivity, so pressing back from the
        // main screen does not return to login.
        getActivity().finish();
        startActivity(new Intent(getActivity(), MainActivity.class));
    }

    @Override
    public void navigateToVerifyCode() {
        Intent intent = new Intent(getContext(), VerifyCodeActivity.class);
        // The trimmed number goes to the verification screen under the PARAMS key, and its result
        // is expected under REQUEST_CODE_VERIFY.
        intent.putExtra("PARAMS", mEtLoginPhone.getText().toString().trim());
        startActivityForResult(intent, REQUEST_CODE_VERIFY);
    }

    @Override
    public void showMessage(String uuid) {
        // The presenter passes the passenger uuid here, and it is registered through
        // PushAliasHelper.
        PushAliasHelper.registerAliasAndTags(getContext(), uuid);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-checks the length after every edit, so the button's enabled state follows the field.
        updateButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
