/*
 * Drives the side menu screen. onAttach builds MenuComponentImpl and injects the presenter,
 * location params and AppUtils preferences. onCreateView binds the views, registers on EventBus
 * and applies stored flags through refreshMenu. Each onResume asks the presenter to load the
 * passenger, which answers through showUserInfo or showLoginPrompt, and onPause calls the
 * presenter's onDestroy. Clicks on menu entries and the ad banner check for a stored token first
 * and otherwise open the matching activity or web page.
 */
package dranonor.travel.passenger.module.home.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.event.EventMessage;
import dranonor.travel.passenger.data.entity.HomeAdEntity;
import dranonor.travel.passenger.data.params.UserLocationParams;
import dranonor.travel.passenger.module.menu.custom.CustomActivity;
import dranonor.travel.passenger.module.menu.custom.feedback.FeedbackActivity;
import dranonor.travel.passenger.module.menu.route.RouteActivity;
import dranonor.travel.passenger.module.menu.rule.ProtocolRuleActivity;
import dranonor.travel.passenger.module.menu.safety.SafetyActivity;
import dranonor.travel.passenger.module.menu.setting.SettingActivity;
import dranonor.travel.passenger.module.menu.wallet.WalletActivity;
import dranonor.travel.passenger.module.menu.wallet.coupon.CouponActivity;
import dranonor.travel.passenger.module.menu.wallet.recharge.RechargeActivity;
import dranonor.travel.passenger.module.user.PersonActivity;
import dranonor.travel.passenger.util.StatusBarUtils;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.ConfigInitializer;
import dranonor.travel.passenger.util.account.UserInfo;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.SpanBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuFragment extends BaseFragment implements MenuContract.MenuView {
    /**
     * Injected in onAttach, so it is set before onResume uses it.
     */
    @Inject
    MenuPresenterImpl presenter;

    @Inject
    UserLocationParams locationParams;
    @BindView(R.id.tv_menu_trip)
    TextView mTvMenuTrip;
    @BindView(R.id.tv_menu_share)
    TextView mTvMenuShare;
    @BindView(R.id.tv_menu_setting)
    TextView mTvMenuSetting;
    @BindView(R.id.ll_menu_head)
    RelativeLayout llMenuHead;
    @BindView(R.id.iv_menu_head)
    CircleImageView mIvMenuHead;
    @BindView(R.id.tv_menu_name)
    TextView mTvMenuName;
    @BindView(R.id.tv_menu_cert)
    TextView mTvMenuCert;
    @BindView(R.id.tv_menu_wallet)
    TextView tvMenuWallet;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.tv_menu_message)
    TextView tvMenuMmessage;
    @BindView(R.id.tv_menu_safe)
    TextView tvMenuSafe;
    @BindView(R.id.tv_menu_help)
    TextView mTvMenuHelp;
    /**
     * Preference store read for the token, the wallet flag and the pending ad; injected in
     * onAttach before onCreateView calls refreshMenu.
     */
    @Inject
    AppUtils preferences;

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static MenuFragment newInstance() {
        Bundle args = new Bundle();
        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so registration follows the view's
        // lifetime.
        EventBus.getDefault().register(this);
        // Runs after bind because refreshMenu touches tvMenuWallet and mIvBanner.
        refreshMenu();
        StatusBarUtils.setPadding(llMenuHead);
        return rootView;
    }

    /**
     * Applies stored preference flags to the views; called on view creation and again on event
     * 111.
     */
    private void refreshMenu() {
        // Only the exact string "1" shows the wallet entry; any other value, including a missing
        // one, hides it.
        if ("1".equals(preferences.getString("SHOW_MONEY"))) {
            tvMenuWallet.setVisibility(View.VISIBLE);
        } else {
            tvMenuWallet.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(preferences.getString("CE_LAN_AD"))) {
            // The stored value is JSON for a HomeAdEntity. If parsing yields null, the banner
            // keeps the visibility the layout gives it and the key is left as it is.
            HomeAdEntity adEntity = JSON.parseObject(preferences.getString("CE_LAN_AD"), HomeAdEntity.class);
            if (adEntity != null) {
                mIvBanner.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(adEntity.getImgUrl()).into(mIvBanner);
                mIvBanner.setOnClickListener(view -> {
                    // jumpType 1 opens an in-app page and needs a token, jumpType 2 opens the ad's
                    // href with its title, and any other value only records the click.
                    if (adEntity.getJumpType() == 1) {
                        if (TextUtils.isEmpty(RetrofitRequestTool.getToken(preferences))) {
                            goToLogin();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        // pageType 1 opens the share page built as in onClick's share case, 2
                        // opens recharge and 3 opens feedback; other values do nothing.
                        if (adEntity.getPageType() == 1) {
                            // Without cached user info there is no share URL, so this starts
                            // ConfigInitializer and shows a toast instead of opening a page.
                            if (AccountManager.getInstance().getUserInfo() == null) {
                                ConfigInitializer.getInstance().init(ApiUrls.getAndroidConfigUrl());
                                showToast("获取数据失败,请稍后重试");
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            try {
                                H5Activity.startWithType(getContext(), AgreementType.TELL_FRIEND, AccountManager.getInstance().getUserInfo().getShareUrl() + "?adcode=" + locationParams.getLocParamsBuilder().get("adcode") + "&token=" + RetrofitRequestTool.getToken(preferences));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (adEntity.getPageType() == 2) {
                            RechargeActivity.start(getContext(), false, "");
                        } else if (adEntity.getPageType() == 3) {
                            FeedbackActivity.start(getContext());
                        }
                    } else if (adEntity.getJumpType() == 2) {
                        H5Activity.startWithTitle(getContext(), adEntity.getTitle(), adEntity.getHref());
                    }
                    // Every path through the listener, including the early returns, reports the
                    // click to the analytics helper once.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                // the ad is shown only once
                preferences.putString("CE_LAN_AD", "");
            }
        }
    }

    /**
     * Runs on the main thread because both cases change views. Code 111 reapplies refreshMenu,
     * code 887 replaces the wallet entry's left icon, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        switch (eventMessage.getWhat()) {
            case 111:
                refreshMenu();
                break;
            case 887:
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ceblan_qianbao);
                // Compound drawables need bounds before they are drawn, so the icon is sized to
                // its own minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMenuWallet.setCompoundDrawables(drawable, null, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here rather than in onCreateView, so presenter, locationParams and
        // preferences are ready before refreshMenu and onResume run. A new component is built on
        // every attach.
        MenuComponentImpl.builder()
                .setAppComponent(Application.initLogging())
                .setMenuModule(new MenuModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // request user info when every returning to this frag
        presenter.loadUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with loadUserInfo in onResume: the presenter's onDestroy runs each time the
        // fragment leaves the foreground, and loading starts again on the next resume.
        presenter.onDestroy();
    }

    /**
     * The cert label is shown only when cached user info exists and its certSwitch is the string
     * "true". Otherwise the label keeps its current visibility, for example GONE if
     * showLoginPrompt ran earlier. certStatus 1 marks the label selected with the passed text; any
     * other value leaves it unselected with the not-passed text.
     */
    @Override
    public void showUserInfo(String avatar, String nickname, String mobile, int certStatus) {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if ("true".equals(userInfo.getCertSwitch())) {
                mTvMenuCert.setVisibility(View.VISIBLE);
                if (certStatus == 1) {
                    mTvMenuCert.setSelected(true);
                    mTvMenuCert.setText(R.string.cert_menu_pass_yes);
                } else {
                    mTvMenuCert.setSelected(false);
                    mTvMenuCert.setText(R.string.cert_menu_pass_no);
                }
            }
        } else {
            // Missing user info starts ConfigInitializer and skips the cert label; the avatar and
            // name below are still shown.
            ConfigInitializer.getInstance().init(ApiUrls.getAndroidConfigUrl());
        }
        Glide.with(this)
                .load(avatar)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(getContext()).getBitmapPool())})
                .into(mIvMenuHead);
        // A null nickname falls back to the not_name string; an empty one is shown as it is.
        nickname = nickname == null ? getString(R.string.not_name) : nickname;
        // Stores the mobile number in preferences through RetrofitRequestTool.
        RetrofitRequestTool.savePhone(preferences, mobile);
        mTvMenuName.setText(nickname);
    }

    /**
     * Resets the header to its signed-out state: cert label hidden, default avatar, and the login
     * text in place of the name.
     */
    @Override
    public void showLoginPrompt() {
        mTvMenuCert.setVisibility(View.GONE);
        mIvMenuHead.setImageResource(R.drawable.touxiang);
        SpanBuilder.from(getString(R.string.login_immediately))
                .into(mTvMenuName);
    }

    @OnClick({R.id.tv_menu_wallet, R.id.tv_menu_trip, R.id.tv_menu_message, R.id.tv_menu_help, R.id.tv_menu_setting, R.id.tv_menu_share, R.id.tv_menu_safe, R.id.ll_menu_head, R.id.tv_menu_protocol})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // With no stored token, only the settings and protocol entries stay reachable; every other
        // entry sends the user to login and stops. For example, tapping trip while signed out
        // calls goToLogin and never opens RouteActivity.
        if ((TextUtils.isEmpty(RetrofitRequestTool.getToken(preferences)) && view.getId() != R.id.tv_menu_setting && view.getId() != R.id.tv_menu_protocol)) {
            goToLogin();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_menu_head:
                PersonActivity.start(getContext());
                break;
            case R.id.tv_menu_trip:
                RouteActivity.start(getContext());
                break;
            case R.id.tv_menu_help:
                CustomActivity.start(getContext());
                break;
            case R.id.tv_menu_share:
                // Same guard as the banner's share path: without cached user info there is no
                // share URL, so ConfigInitializer starts and a toast asks the user to retry.
                if (AccountManager.getInstance().getUserInfo() == null) {
                    ConfigInitializer.getInstance().init(ApiUrls.getAndroidConfigUrl());
                    showToast("获取数据失败,请稍后重试");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                try {
                    // The URL appends adcode and token as query parameters, so share URL S, adcode
                    // A and token T give S?adcode=A&token=T. Exceptions from building the URL or
                    // starting the page are caught and printed rather than propagated.
                    H5Activity.startWithType(getContext(), AgreementType.TELL_FRIEND, AccountManager.getInstance().getUserInfo().getShareUrl() + "?adcode=" + locationParams.getLocParamsBuilder().get("adcode") + "&token=" + RetrofitRequestTool.getToken(preferences));
                    com.socks.library.KLog.e(AccountManager.getInstance().getUserInfo().getShareUrl() + "?adcode=" + locationParams.getLocParamsBuilder().get("adcode"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_menu_setting:
                SettingActivity.start(getContext());
                break;
            case R.id.tv_menu_message:
                CouponActivity.start(getContext());
                break;
            case R.id.tv_menu_wallet:
                WalletActivity.start(getContext());
                break;
            case R.id.tv_menu_safe:
                SafetyActivity.start(getContext());
                break;
            case R.id.iv_banner:
                break;
            case R.id.tv_menu_protocol:
                ProtocolRuleActivity.start(getContext());
                break;
            default:
                break;
        }
        // Reached by every branch except the signed-out and missing-user-info returns, which
        // report the click themselves.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
