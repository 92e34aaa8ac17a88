/*
 * Settings screen that shows the app version and opens the update, about, protocol and legal pages
 * or starts logout. Dagger injects the presenter and repositories in onAttach, before onCreateView
 * and onResume use them; onResume asks the presenter to refresh and onPause forwards to it. Logout
 * runs confirmLogout, then logout calls presenter.loadSettings. The SettingContract.View2
 * callbacks showSettingsPage and showSettingsError either show the logout row again or apply the
 * logged-out state.
 */
package dranonor.travel.passenger.module.menu.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.menu.setting.nowversion.NowVersionActivity;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.ConfigInitializer;
import dranonor.travel.passenger.util.account.UserInfo;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.DeviceUtils;
import dranonor.travel.utils.NetworkUtils;
import dranonor.travel.view.dialog.BaseDialog;

import rx.subscriptions.CompositeSubscription;

public class SettingFragment extends BaseFragment implements SettingContract.View2 {

  /**
   * Arguments are an empty Bundle; no state is passed in.
   */
  public static SettingFragment newInstance() {
    Bundle args = new Bundle();
    SettingFragment fragment = new SettingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Inject SettingPresenterImpl presenter;

  @Inject AccountRepository contactRepository;

  @Inject AppUtils preferences;

  /**
   * Has no initializer here, which is why onDestroy checks it for null.
   */
  private CompositeSubscription subscriptions;

  @BindView(R.id.ll_logout) LinearLayout llLogout;

  @BindView(R.id.tv_version)
  TextView mTvVersion;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // rootView is the inherited field; binding runs against it, so the bound views exist before
    // the version text is set.
    rootView=inflater.inflate(R.layout.fragment_setting,container,false);
    ButterKnife.bind(this,rootView);
    mTvVersion.setText(DeviceUtils.getVersionName(getContext()));
    return rootView;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection happens in onAttach so the presenter is ready before onResume calls refreshView;
    // SettingModule receives this fragment.
    DaggerSettingComponent.builder().commonComponent(Application.initLogging()).module(new SettingModule(this)).build().inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.refreshView();
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @OnClick({R.id.ll_update,
          R.id.ll_about,
          R.id.ll_logout,
          R.id.ll_user_protocol,
          R.id.ll_private_protocol,
          R.id.ll_rules})
  @SensorsDataInstrumented
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_update:
        NowVersionActivity.start(getContext());
        break;
      case R.id.ll_about:
        // With no user info, the about row does nothing except the tracking call after the switch.
        if (AccountManager.getInstance().getUserInfo()!=null){
          H5Activity.startWithType(getContext(), AgreementType.ABOUT_US, AccountManager.getInstance().getUserInfo().getAboutUsUrl());
        }
        break;
      case R.id.ll_logout:
        confirmLogout();
        break;
      case R.id.ll_user_protocol:
        String userLocalPath;
        // Online with a non-empty protocol URL opens that URL; online without one triggers a
        // config refetch and opens the local path for this tap; offline opens the local path
        // without refetching.
        if (NetworkUtils.isConnected(getContext())) {
          UserInfo userInfo = AccountManager.getInstance().getUserInfo();
          if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserProtocolUrl())) {
            userLocalPath = userInfo.getUserProtocolUrl();
          } else {
            //如果用户信息为空，则尝试重新拉取一次配置数据
            ConfigInitializer.getInstance().fetchConfig(ApiUrls.getAndroidConfigUrl());
            userLocalPath = getString(R.string.user_protocol_local_path);
          }
        } else {
          userLocalPath = getString(R.string.user_protocol_local_path);
        }
        H5Activity.startWithTitle(getContext(), getResources().getString(R.string.user_protocol), userLocalPath);
        break;
      case R.id.ll_private_protocol:
        String privateLocalPath;
        // Same choice as for the user protocol, using the privacy URL and local path.
        if (NetworkUtils.isConnected(getContext())) {
          UserInfo userInfo = AccountManager.getInstance().getUserInfo();
          if (userInfo != null && !TextUtils.isEmpty(userInfo.getPrivacyProtocolUrl())) {
            privateLocalPath = userInfo.getPrivacyProtocolUrl();
          } else {
            //如果用户信息为空，则尝试重新拉取一次配置数据
            ConfigInitializer.getInstance().fetchConfig(ApiUrls.getAndroidConfigUrl());
            privateLocalPath = getString(R.string.private_protocol_local_path);
          }
        } else {
          privateLocalPath = getString(R.string.private_protocol_local_path);
        }
        H5Activity.startWithTitle(getContext(), getResources().getString(R.string.private_protocol), privateLocalPath);
        break;
      case R.id.ll_rules:
        if (AccountManager.getInstance().getUserInfo()!=null){
          H5Activity.startWithType(getContext(), AgreementType.LEGAL_PROVISIONS, AccountManager.getInstance().getUserInfo().getLegalProvisionsUrl());
        }
         break;
    }
    // Runs after every branch, so each bound click is reported to the Sensors Data tracker.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (subscriptions != null) {
      subscriptions.unsubscribe();
    }
  }

  private void confirmLogout() {
    // The dialog gets null for its second argument and the sure_logout text; confirm passes the
    // dialog to logout, cancel closes it.
    new TwoButtonDialog(getContext(),null,getString(R.string.sure_logout))
            .setConfirmListener(dialog -> logout(dialog))
            .setCancelListener(BaseDialog::close)
    .show();
  }

  private void logout(BaseDialog dialog) {
    // The dialog is dismissed right after presenter.loadSettings returns, without waiting for any
    // asynchronous result.
    presenter.loadSettings();
    dialog.dismiss();
  }

  @Override public void showSettingsPage() {
    llLogout.setVisibility(View.VISIBLE);
  }

  @Override public void showSettingsError() {
    // This callback applies the logged-out state: the row is hidden and presenter.logout runs
    // before MainActivity starts from the host activity.
    showToast(R.string.logout_success);
    llLogout.setVisibility(View.GONE);
    presenter.logout();
    MainActivity.start(getActivity());
  }


}
