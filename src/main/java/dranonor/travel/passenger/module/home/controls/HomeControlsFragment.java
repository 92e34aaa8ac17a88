/*
 * Renders the home screen's top controls: the header icons, the business tab strip, the message
 * badge, the network-error tip and the ad banner, and it turns user actions into presenter calls.
 * onAttach injects the presenter and AppUtils cache, onCreateView binds the views and starts the
 * first loads, and onResume refreshes home data on every return. The presenter then calls back
 * through the ViewContract methods (showBusinessList, switchPage, showHomeAds, showUpgradeDialog
 * and the badge setters), which keep the view state in step with the presenter's appState.
 * businessList, set by showBusinessList, is read by tab selection, selection sync and tab
 * visibility.
 */
package dranonor.travel.passenger.module.home.controls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.HomeAdEntity;
import dranonor.travel.passenger.data.entity.UpgradeEntity;
import dranonor.travel.passenger.event.EventMessage;
import dranonor.travel.passenger.module.ad.AdActivity;
import dranonor.travel.passenger.module.airport.AirportActivity;
import dranonor.travel.passenger.module.home.HomeState;
import dranonor.travel.passenger.module.login.loginnew.LoginNewActivity;
import dranonor.travel.passenger.module.menu.message.MessageActivity;
import dranonor.travel.passenger.util.account.AppUpdater;
import dranonor.travel.passenger.view.dialog.ConfirmDialog;
import dranonor.travel.passenger.view.dialog.PopBusinessLayout;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.passenger.widget.tablayout.TabLayout;
import dranonor.travel.utils.ApkCleaner;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.DeviceUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class HomeControlsFragment extends BaseFragment
        implements HomeControlsContract.ViewContract, TabLayout.OnTabSelectedListener {

    @BindView(R.id.img_head_left)
    ImageView mIvHeadLeft;
    @BindView(R.id.img_head_right)
    ImageView mIvHeadRight;
    @Inject
    AppUtils dataCache;
    @BindView(R.id.tx_head_title)
    TextView mTxHeadTitle;

    @BindView(R.id.fl_header_view)
    FrameLayout flHeaderView;

    @BindView(R.id.tl_car_types)
    TabLayout mTlCarTypes;
    @BindView(R.id.iv_business_more)
    ImageView mIvBusinessMore;

    @BindView(R.id.tv_home_network_error_tip)
    TextView tvHomeNetworkErrorTip;
    @BindView(R.id.tv_home_ad_top)
    TextView mTvHomeADTop;

    @Inject
    HomeControlsPresenter presenter;
    /**
     * Null until showBusinessList runs; onTabSelected, showSelectedBusiness and setTabsVisible
     * index into it, so they depend on that call having happened first.
     */
    private List<BusinessEntity> businessList;


    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.iv_red)
    ImageView mIvRed;

    /**
     * These flags carry view state between callbacks. hasHomeAd and adHidden decide whether
     * switchPage shows the banner again when returning to HOME. loggedIn gates the badges and
     * reflects the token as of the last onResume.
     */
    private boolean hasNewCoupon;
    private boolean hasHomeAd;
    private boolean loggedIn;
    private boolean adHidden;

    /**
     * The arguments Bundle starts empty, so nothing is read from it later.
     */
    public static HomeControlsFragment newInstance() {
        Bundle args = new Bundle();
        HomeControlsFragment fragment = new HomeControlsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Views are bound before setupViews, because setHeadLeftIcon writes to mIvHeadLeft. The event
     * bus is registered here and unregistered in onDestroyView, so registration follows the view's
     * lifetime.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_controls, container, false);
        ButterKnife.bind(this, rootView);
        setupViews();
        presenter.registerEventBus();
        presenter.loadHomeAds();
        // The app version code is passed as a decimal string, for example 57 becomes "57".
        presenter.loadBusinessDetail(DeviceUtils.getVersionCode(getContext()) + "");
        // Location-based refresh runs only when a non-empty login token is stored.
        if (!TextUtils.isEmpty(RetrofitRequestTool.getToken(dataCache))) {
            presenter.locateAndRefresh();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unregisterEventBus();
    }

    private void setupViews() {
        hideLoading();
        setHeadLeftIcon(true);

    }

    /**
     * Attaches this fragment as the tab listener, and clearView detaches it. Every call adds the
     * listener again, so calls are meant to be paired with clearView.
     */
    @Override
    public void hideLoading() {
        if (mTlCarTypes != null) {
            mTlCarTypes.addOnTabSelectedListener(this);
        }
    }

    @Override
    public void clearView() {

        if(mTlCarTypes != null) {
            mTlCarTypes.removeOnTabSelectedListener(this);
        }
    }

    /**
     * The tab position maps directly to businessList, because showBusinessList adds one tab per
     * entry in list order. Status 1 is selectable: the business whose uuid is the fixed constant
     * opens AirportActivity and reloads home data, and any other is passed to the presenter.
     * Status 2 shows a toast and reloads home data. Any other status does nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if(businessList.get(tab.getPosition()).getStatus() == 1) {
            if (businessList.get(tab.getPosition()).getEntBusiUuid().equals("ENTBUSINESS100000000000000000003")) {
                AirportActivity.start(getContext(), businessList.get(tab.getPosition()));
                presenter.loadHomeData();
            } else {
                presenter.selectBusiness(businessList.get(tab.getPosition()));
            }
        } else if(businessList.get(tab.getPosition()).getStatus() == 2) {
            showToast("暂未开通，敬请期待");
            presenter.loadHomeData();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * true shows the user icon, used on HOME; false shows the back icon, used on CONFIRM and
     * WAITING.
     */
    private void setHeadLeftIcon(boolean isUser) {
        if(isUser) {
            mIvHeadLeft.setImageResource(R.mipmap.home_ic_user_nor);
        } else {
            mIvHeadLeft.setImageResource(R.mipmap.home_ic_back_nor);
        }
    }

    /**
     * Injection runs here because onAttach comes before onCreateView in the fragment lifecycle, so
     * presenter and dataCache are ready when views are built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerHomeControlsComponent.builder().
                appComponent(Application.initLogging())
                .homeControlsModule(new HomeControlsModule(this))
                .build().inject(this);
    }

    /**
     * Home data reloads on every resume. The upgrade check runs only when a token exists and the
     * presenter's state is HOME, so it is not offered during confirm or waiting.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadHomeData();

        if (!TextUtils.isEmpty(RetrofitRequestTool.getToken(dataCache)) && presenter.appState.getState() == HomeState.HOME) {
            presenter.loadUpgradeInfo();
        }


        loggedIn = !TextUtils.isEmpty(RetrofitRequestTool.getToken(dataCache));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }


    /**
     * The badge shows only when the caller asks for it and the user was logged in at the last
     * onResume; every other case hides it.
     */
    @Override
    public void setSysMsgBadge(boolean showBadge) {
        if (showBadge && loggedIn) {
            mIvRed.setVisibility(View.VISIBLE);
        } else {
            mIvRed.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter hasNewCoupon shadows the field. The field stores the combined flag gated by
     * loggedIn, while the events and the cached "MSG_NEW_COUPON" value use the raw parameters.
     * Outside HOME only the field is updated.
     */
    @Override
    public void setBadges(boolean hasSysMsg, boolean hasNewCoupon) {
        this.hasNewCoupon = (hasSysMsg || hasNewCoupon) && loggedIn;
        if (presenter.appState.getState() != HomeState.HOME) {
            return;
        }
        EventBus.getDefault().post(new EventMessage(999, hasSysMsg));
        EventBus.getDefault().post(new EventMessage(887, hasNewCoupon));
        dataCache.put("MSG_NEW_COUPON", hasNewCoupon);
    }

    /**
     * Tabs are rebuilt from scratch, one per entry and labelled with getLabel, so tab index i
     * always matches businessList.get(i).
     */
    @Override
    public void showBusinessList(List<BusinessEntity> businessList) {
        this.businessList = businessList;
        mTlCarTypes.removeAllTabs();

        setTabsVisible(true);
        for(BusinessEntity item : businessList) {
            TabLayout.Tab newTab = mTlCarTypes.newTab();
            mTlCarTypes.addTab(newTab.setText(item.getLabel()));
        }
        // Tab mode is 1 for up to four entries and 0 for more. The more button hides below three
        // entries. Examples: 2 entries give mode 1 with the button hidden; 3 give mode 1 with the
        // button shown; 5 give mode 0 with the button shown.
        if(businessList.size() <= 4) {
            mTlCarTypes.setTabMode(1);
        } else {
            mTlCarTypes.setTabMode(0);
        }
        mIvBusinessMore.setVisibility(businessList.size() < 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Matching uses reference identity (==), so entity must be the very object held in
     * businessList; an equal copy selects nothing.
     */
    @Override
    public void showSelectedBusiness(BusinessEntity entity) {
        for (int i = 0; i < businessList.size(); i++) {
            if (businessList.get(i) == entity) {
                mTlCarTypes.getTabAt(i).select();
            }
        }
    }

    /**
     * Sets header, tabs, banner and more button for each presenter state; any other HomeState
     * leaves the views untouched.
     */
    @Override
    public void switchPage(HomeState type) {
        switch (type) {
            case HOME:
                setHeadLeftIcon(true);
                mTxHeadTitle.setVisibility(View.GONE);
                setTabsVisible(true);
                mIvHeadLeft.setVisibility(View.VISIBLE);
                mFlRight.setVisibility(View.VISIBLE);
                // The banner returns on HOME only if an ad was loaded and setTipVisible(false) has
                // not hidden it since.
                mTvHomeADTop.setVisibility(hasHomeAd && !adHidden ? View.VISIBLE : View.GONE);
                // Unlike showBusinessList, this reads the size from presenter.businessSource, not
                // from the fragment's own businessList.
                mIvBusinessMore.setVisibility(presenter.businessSource.getBusinessList().size() < 3 ? View.GONE : View.VISIBLE);
                break;
            case CONFIRM:
                setHeadLeftIcon(false);
                mFlRight.setVisibility(View.GONE);
                mTvHomeADTop.setVisibility(View.GONE);
                mTxHeadTitle.setText(R.string.confirm_title);
                mTxHeadTitle.setVisibility(View.VISIBLE);
                mIvHeadLeft.setVisibility(View.VISIBLE);
                setTabsVisible(true);
                mIvBusinessMore.setVisibility(presenter.businessSource.getBusinessList().size() < 3 ? View.GONE : View.VISIBLE);
                break;
            case WAITING:
                mIvHeadLeft.setVisibility(View.VISIBLE);
                setHeadLeftIcon(false);
                mTxHeadTitle.setVisibility(View.GONE);
                mTvHomeADTop.setVisibility(View.GONE);
                setTabsVisible(false);
                mFlRight.setVisibility(View.GONE);
                mIvBusinessMore.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Records the choice in adHidden so a later switchPage(HOME) keeps the banner hidden; the
     * banner shows now only if an ad exists and visible is true.
     */
    @Override
    public void setTipVisible(boolean visible) {
        adHidden = !visible;
        mTvHomeADTop.setVisibility(hasHomeAd && visible ? View.VISIBLE : View.GONE);
    }


    /**
     * The strip shows only when it is requested and there is more than one business. A single
     * business or an empty list always hides it.
     */
    private void setTabsVisible(boolean visible) {
        if (businessList.size() > 1 && visible) {
            mTlCarTypes.setVisibility(View.VISIBLE);
        } else {
            mTlCarTypes.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOfflineMode(boolean b) {
        tvHomeNetworkErrorTip.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles each ad by its type code: 2 collects the ad for the full-screen AdActivity, 1 fills
     * the top banner, 4 and 5 are cached as JSON, and 5 also posts an event. A null or empty list
     * changes nothing.
     */
    @Override
    public void showHomeAds(ArrayList<HomeAdEntity> hads) {
        if (hads != null && hads.size() > 0) {
            boolean adOnce = false;

            List<String> listAd = new ArrayList<>();
            // listAd starts from the uuids already saved under "AD_LIST".
            String listAdStr = dataCache.getString("AD_LIST");
            if (listAdStr != null) {
                listAd.addAll(JSON.parseArray(listAdStr, String.class));
            }
            for (HomeAdEntity hadItem : hads) {
                // Type-2 uuids are added only to the in-memory list; they reach the cache only
                // when the banner is clicked. Example: saved ["a"], a type-2 "b" and a type-1 "c"
                // give ["a","b","c"] stored after a banner click.
                if (hadItem.getType() == 2) {
                    adOnce = true;
                    listAd.add(hadItem.getUuid());

                } else if (hadItem.getType() == 1) {
                    // When several type-1 ads arrive, the last one's title and click handler win,
                    // since each overwrites the previous one.
                    mTvHomeADTop.setVisibility(View.VISIBLE);
                    mTvHomeADTop.setText(hadItem.getTitle());
                    hasHomeAd = true;

                    // A click opens the ad's link, saves its uuid together with everything in
                    // listAd, and clears hasHomeAd so switchPage will not show it again.
                    mTvHomeADTop.setOnClickListener(v -> {
                        H5Activity.startWithTitle(getActivity(), getString(R.string.app_name),
                                hadItem.getHref());
                        listAd.add(hadItem.getUuid());
                        dataCache.putString("AD_LIST", JSON.toJSONString(listAd));
                        mTvHomeADTop.setVisibility(View.GONE);
                        hasHomeAd = false;
                    });

                }  else if (hadItem.getType() == 4) {
                    dataCache.putString("BUS_TRANS_AD", JSON.toJSONString(hadItem));
                } else if (hadItem.getType() == 5) {
                    dataCache.putString("CE_LAN_AD", JSON.toJSONString(hadItem));
                    EventBus.getDefault().post(new EventMessage(111,null));
                }
            }
            // AdActivity receives the whole ad list, not just the type-2 entries.
            if (adOnce) {
                AdActivity.start(getActivity(), hads);
            }

        }
    }

    /**
     * Nothing happens unless isUpdate is true. When isUsed is false, a single-button dialog is
     * shown that cannot be cancelled, so the upgrade is forced. Otherwise a two-button dialog lets
     * the user dismiss it. An empty update title falls back to a fixed default.
     */
    @Override
    public void showUpgradeDialog(UpgradeEntity upgradeEntity) {
        if (upgradeEntity.isUpdate()) {
            if (!upgradeEntity.isUsed()) {
                new ConfirmDialog(getContext(), TextUtils.isEmpty(upgradeEntity.getUpdTitle()) ? "版本更新" : upgradeEntity.getUpdTitle(), upgradeEntity.getUpdContent(), "立即升级").setConfirmListener(dialog -> {
                    startUpgradeDownload(upgradeEntity, dialog);
                }).setDialogCancelable(false).show();
            } else {
                new TwoButtonDialog(getContext(), TextUtils.isEmpty(upgradeEntity.getUpdTitle()) ? "版本更新" : upgradeEntity.getUpdTitle(), upgradeEntity.getUpdContent(), "暂不升级", "立即升级")
                        .setCancelListener(BaseDialog::dismiss)
                        .setConfirmListener(dialog -> startUpgradeDownloadFromDialog(upgradeEntity, dialog))
                        .setDialogCancelable(false).show();
            }
        }
    }

    /**
     * On Android O and later, when this app may not install packages, it opens the unknown-sources
     * settings for this package and returns with the dialog still showing, so the user can tap
     * again after granting. Otherwise it starts the download and cleans old APKs. The dialog is
     * dismissed after a download starts, or at once when the URL is empty.
     */
    private void startUpgradeDownload(UpgradeEntity upgradeEntity, BaseDialog dialog) {
        if (!upgradeEntity.getUpdUrl().isEmpty()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getContext().getPackageManager().canRequestPackageInstalls()) {
                Uri packageURI = Uri.parse("package:"+ getContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 200);
                return;
            }
            // The file size is multiplied by 1024 before being passed on, for example 2048 becomes
            // 2,097,152.
            AppUpdater.getInstance().startDownload(getActivity(),upgradeEntity.getFileSize()*1024, upgradeEntity.getUpdUrl());
            ApkCleaner.clean(getContext().getApplicationContext());
        }
        dialog.dismiss();
    }

    /**
     * Does the same steps as startUpgradeDownload; it is the confirm action of the two-button
     * dialog.
     */
    private void startUpgradeDownloadFromDialog(UpgradeEntity upgradeEntity, BaseDialog dialog) {
        if (!upgradeEntity.getUpdUrl().isEmpty()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getContext().getPackageManager().canRequestPackageInstalls()) {
                Uri packageURI = Uri.parse("package:"+ getContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 200);
                return;
            }
            AppUpdater.getInstance().startDownload(getActivity(),upgradeEntity.getFileSize()*1024, upgradeEntity.getUpdUrl());
            ApkCleaner.clean(getContext().getApplicationContext());
        }
        dialog.dismiss();
    }

    /**
     * The head-left button defers to the presenter's login check. The head-right button opens
     * messages when the presenter is ready to order, and the login screen otherwise.
     */
    @OnClick({R.id.img_head_left, R.id.img_head_right, R.id.iv_business_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head_left:
                presenter.checkLogin();
                break;
            case R.id.img_head_right:
                if (presenter.isReadyToOrder()) {
                    MessageActivity.start(getContext());
                } else {
                    LoginNewActivity.start(getContext());
                }
                break;
            case R.id.iv_business_more:
                // The popup lists presenter.businessSource's businesses. It opens only when that
                // source exists and its list is non-empty.
                if(presenter.businessSource != null) {
                    List<BusinessEntity> indicatorList = presenter.businessSource.getBusinessList();
                    if (indicatorList != null && indicatorList.size() > 0) {
                        // Picks follow the same status rules as onTabSelected.
                        new PopBusinessLayout(getContext(), indicatorList, businessEntity -> {
                            if(businessEntity.getStatus() == 1) {
                                if (businessEntity.getEntBusiUuid().equals("ENTBUSINESS100000000000000000003")) {
                                    AirportActivity.start(getContext(), businessEntity);
                                    presenter.loadHomeData();
                                } else {
                                    presenter.selectBusiness(businessEntity);
                                }
                            } else if(businessEntity.getStatus() == 2) {
                                showToast("暂未开通，敬请期待");
                                presenter.loadHomeData();
                            }

                            // This runs after every pick regardless of status, so for the airport
                            // and status-2 cases home data loads twice.
                            presenter.loadHomeData();
                        }).show(mTxHeadTitle);
                    }
                }
                break;
        }
    }

}
