/*
 * Shows the code-entry screen for a phone number and forwards user actions to an injected
 * VerifyCodePresenter, which answers through the View2 methods. onAttach injects the presenter,
 * and onCreateView binds views, starts the first countdown and shows the number. onResume
 * refreshes the location, and onDestroy asks the presenter to unsubscribe. Each countdown tick
 * updates the resend label and registers the listener that submits the typed code once input is
 * complete. The back icon returns the phone to the caller as a result, and the time label asks for
 * a new code.
 */
package dranonor.travel.passenger.module.login.inputverifycode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.jpush.PushAliasHelper;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.login.LoginFragment;
import dranonor.travel.passenger.util.GpsChecker;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.passenger.view.dialog.ConfirmDialog2;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.passenger.widget.codeinput.VerifyEditText;
import dranonor.travel.view.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action0;

public class VerifyCodeFragment extends BaseFragment implements VerifyCodeContract.View2 {
    @Inject
    VerifyCodePresenter presenter;
    @BindView(R.id.iv_top_left)
    ImageView mIvTopLeft;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.verify_new)
    VerifyEditText verifyEditText;
    private String phone;

    public VerifyCodeFragment() {
        // Required empty public constructor
    }

    public static VerifyCodeFragment newInstance(String phone) {
        Bundle args = new Bundle();
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        args.putString("PARAMS", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_verify_code, container, false);
        ButterKnife.bind(this, rootView);

        // onStart loads the location before anything else, so the adcode and coordinates may
        // already be cached by the time a code is submitted.
        presenter.onStart();

        // getArguments must be non-null, which newInstance ensures; a fragment made with the bare
        // constructor would throw here.
        phone = getArguments().getString("PARAMS");
        // true skips any network request and only starts the 60-second countdown; no code is
        // requested by this call.
        presenter.requestCode(phone, true);
        mTvPhone.setText("+86 " + phone);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach so that the presenter exists before onCreateView calls it;
        // the module passes this fragment in as the presenter's view.
        DaggerVerifyCodeComponent
                .builder()
                .setAppComponent(Application.initLogging())
                .setModule(new VerifyCodeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public void showCountdown(int remainingSeconds) {

        // The listener is set again on every tick. It ignores the content argument and submits
        // input.getContent() with the stored phone.
        verifyEditText.setInputCompleteListener(new
                VerifyEditText.OnInputCompleteListener() {
                    @Override
                    public void onInputComplete(VerifyEditText input, String content) {
                        presenter.verifyCode(phone, input.getContent());
                    }
                });

        // The countdown ends at 0, which re-enables the label as a resend button. While seconds
        // remain, the label is disabled so a click on it cannot trigger a resend.
        if (remainingSeconds <= 0) {
            mTvTime.setEnabled(true);
            mTvTime.setText(R.string.re_send);
        } else {
            mTvTime.setEnabled(false);
            mTvTime.setText("重新获取（" + remainingSeconds + "s" +" ）");
        }
    }

    @Override
    public void showCallDialog(final String message) {
        new ConfirmDialog2(getContext(), message, new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                // Only the cancel callback acts: it asks for the call permission and passes an
                // action that dials the configured contact number.
                requestPermission(new String[]{Manifest.permission.CALL_PHONE}, new Action0() {
                    @Override
                    public void call() {
                        PhoneUtils.callPhone(getContext(),
                                getString(R.string.app_config_contact_us_phone));
                    }
                }, getString(R.string.open_call_permission));

            }
        }).show();
    }

    @Override
    public void navigateToMain() {
        // Finishing the host first keeps the verify-code screen out of the back stack once
        // MainActivity opens.
        getActivity().finish();
        startActivity(new Intent(getActivity(), MainActivity.class));
    }

    @Override
    public void setJpushAlias(String userId) {
        PushAliasHelper.registerAliasAndTags(getContext(), userId);
    }

    @OnClick({R.id.iv_top_left, R.id.tv_time})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 取消 重复点击
        if (isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        switch (v.getId()) {
            case R.id.iv_top_left:
                Intent intent = new Intent(getActivity(), LoginFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("phone_verify", phone);
                intent.putExtras(bundle);
                // Result code 100 carries the phone under phone_verify so the caller can restore
                // it after this screen closes.
                getActivity().setResult(100, intent);
                getActivity().finish();
                break;
            case R.id.tv_time:
                // false makes the presenter validate the number and request a new code before
                // restarting the countdown.
                presenter.requestCode(phone, false);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void checkLocationSettings() {
        // No prompt appears when GPS is already on; otherwise the dialog offers to open the system
        // location settings.
        if (GpsChecker.isGpsEnabled(getContext())) {
            return;
        }
        new TwoButtonDialog(getContext(), null, "打开GPS、WLAN和移动网络提升定位精准度，现在开启？", "暂不开启", "去设置")
                .setDialogCancelable(true)
                .setCancelListener(dialog -> {
                    dismissDialog(dialog);
                })
                .setConfirmListener(dialog -> openLocationSettings(dialog))
                .show();

    }

    private static void dismissDialog(BaseDialog dialog) {
        dialog.dismiss();
    }

    /**
     * 打开Android 定位权限设置页面
     */
    private void openLocationSettings(BaseDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 0);
    }
}
