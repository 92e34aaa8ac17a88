/*
 * Hosts the passenger home screen: a drawer whose menu, map, controls and business panels are
 * fragments, plus prompts about existing orders. onCreate injects dependencies, adds the menu,
 * controls and map fragments, asks for the current location and passes its getAdCode() value on to
 * fetch the business list that BusinessManager saves. onResume queries home orders and unread
 * messages. switchHomeCarFragment picks which business panel fills the car container, either on a
 * UiEvent or from a dialog button. Opening a prompt closes the one already held in the same dialog
 * field, and the Rx work collected in subscriptions ends in onDestroy.
 */
package dranonor.travel.passenger.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import java.util.List;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.event.MapEvent;
import dranonor.travel.passenger.event.UiEvent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CustomUnreadEntity;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.jpush.PushAliasHelper;
import dranonor.travel.passenger.module.bustransport.home.BusTransportFragment;
import dranonor.travel.passenger.module.home.controls.HomeControlsFragment;
import dranonor.travel.passenger.module.home.menu.MenuFragment;
import dranonor.travel.passenger.module.home.special.SpecialHomeFragment;
import dranonor.travel.passenger.module.map.MapFragment;
import dranonor.travel.passenger.module.map.MapStatusProvider;
import dranonor.travel.passenger.module.map.OrderState;
import dranonor.travel.passenger.module.order.detail.OrderDetailActivity;
import dranonor.travel.passenger.module.vo.LocationVO;
import dranonor.travel.passenger.util.GpsChecker;
import dranonor.travel.passenger.util.StatusBarUtils;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.UserInfo;
import dranonor.travel.passenger.view.dialog.ConfirmDialog;
import dranonor.travel.passenger.view.dialog.CouponListDialog;
import dranonor.travel.passenger.view.dialog.SingleButtonDialog;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.LocationEnabledChecker;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.view.dialog.BaseDialog;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

public class MainActivity extends BaseActivity {

    /**
     * Holds the Rx subscriptions made in onCreate, onResume and the order lookups; every call adds
     * to it, and nothing is removed until onDestroy unsubscribes the whole set.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    @BindView(R.id.fl_map_container)
    FrameLayout flMapContainer;

    @BindView(R.id.view_base)
    View viewBase;
    @BindView(R.id.fl_home_car_container)
    FrameLayout flHomeCarContainer;
    @BindView(R.id.fl_controls_container)
    FrameLayout flControlsContainer;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.fl_menu_container)
    FrameLayout flMenuContainer;

    /**
     * Set by member injection (MainActivityInjector.injectMembers), which onCreate triggers before
     * any of these fields is read.
     */
    @javax.inject.Inject
    HomeUIManager orderRepository;
    @javax.inject.Inject
    AppUtils sessionStore;
    @javax.inject.Inject
    OrderRepository tripRepository;
    @javax.inject.Inject
    AccountRepository businessRepository;
    @javax.inject.Inject
    TravelRepositoryImpl couponRepository;
    @javax.inject.Inject
    BusinessManager homeStateManager;
    @javax.inject.Inject
    AMapManager contactRepository;

    @BindView(R.id.dl_main)
    DrawerLayout mDlMain;
    private MenuFragment menuFragment;
    private MapFragment mapFragment;
    private HomeControlsFragment homeControlsFragment;
    private SpecialHomeFragment specialHomeFragment;
    /**
     * promptDialog holds the waiting, ongoing and paying prompts, locationDialog the
     * location-closed prompt, and currentDialog the scheduled, unpaid and unfinished order
     * prompts; each show method dismisses what its field already holds before replacing it.
     */
    private BaseDialog promptDialog;
    private BaseDialog locationDialog;
    private BaseDialog currentDialog;
    /**
     * Only subscribeLocationState sets this, and onStop unsubscribes it, unlike the entries in
     * subscriptions, which outlive onStop.
     */
    private Subscription subscription;
    private CouponListDialog orderListDialog;
    private BusTransportFragment busTransportFragment;

    @Override
    protected boolean shouldConnectSocket() {
            return false;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Fills the @Inject fields; sessionStore, contactRepository and the rest are null until
        // this runs, so it must stay before their first use below.
        Application.initLogging().inject(this);

        UserInfo user = AccountManager.getInstance().getUserInfo();
        // The privacy policy and agreement links are copied to sessionStore only when
        // AccountManager has user info; otherwise the stored values are left as they were.
        if (user != null) {
            sessionStore.saveString("USERPRIVACYPOLICYURL", user.getPrivacyPolicyUrl());
            sessionStore.saveString("USERAGREEMENTURL", user.getAgreementUrl());
        }

        // On a fresh start these fields are null. After recreation the restored fragments are
        // attached during super.onCreate and onAttachFragment sets the fields, so these checks
        // keep a second copy from being added.
        if (menuFragment == null) {
            menuFragment = MenuFragment.newInstance();
            replaceFragment(R.id.fl_menu_container, menuFragment);
        }
        if (homeControlsFragment == null) {
            homeControlsFragment = HomeControlsFragment.newInstance();
            replaceFragment(R.id.fl_controls_container, homeControlsFragment);
        }
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance(OrderState.HOME, 100);
            addFragment(R.id.fl_map_container, mapFragment);
        }
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this, true);
        // Turning off fitsSystemWindows and clipping lets the content extend under the transparent
        // status bar set just above instead of being padded below it.
        mDlMain.setFitsSystemWindows(false);
        mDlMain.setClipToPadding(false);

        // The push alias and tags are registered only when a uuid is stored; getUuid is read again
        // for the call itself.
        if (!TextUtils.isEmpty(RetrofitRequestTool.getUuid(sessionStore))) {
            PushAliasHelper.registerAliasAndTags(this, RetrofitRequestTool.getUuid(sessionStore));
        }
        initLayoutParams();
        // dataRepository is filled by the same injection, from the LogUploadPresenter provider in
        // MainActivityInjector.
        dataRepository.fetchUploadStatus();
        // Chain: current location, then loadCityData fetches businesses for its ad code, then
        // updateCities saves them. An error at either step is only printed, so the saved business
        // list stays unchanged.
        subscriptions.add(contactRepository.requestCurrentLocation()
                .compose(RxSchedulers.mainThread())
                .subscribe(this::loadCityData, Throwable::printStackTrace));
    }

    private void loadCityData(AMapLocation location) {
        // The location's getAdCode() picks the area; the returned list goes to updateCities, which
        // hands it to saveBusinessList.
        subscriptions.add(homeStateManager.fetchBusinesses(location.getAdCode())
                .compose(RxSchedulers.mainThread())
                .subscribe(this::updateCities, Throwable::printStackTrace));
    }

    private void updateCities(List<BusinessEntity> businessEntities) {
        homeStateManager.saveBusinessList(businessEntities);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // HomeUIManager reads the saved bundle here after super has restored the views. In
        // onSaveInstanceState it writes into the outgoing bundle before super saves it.
        orderRepository.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        orderRepository.onSaveState(outState);
        super.onSaveInstanceState(outState);
    }

    private void initLayoutParams() {
        // Returns at once when GPS is on. Otherwise it shows a cancelable prompt whose cancel
        // button only closes it and whose confirm button opens the system location settings.
        if (GpsChecker.isEnabled(this)) {
            return;
        }
        new TwoButtonDialog(this, null, "打开GPS、WLAN和移动网络提升定位精准度，现在开启？",
                "暂不开启",
                "去设置")
                .cancelable(true)
                .setCancelListener(MainActivity::dismissDialog2)
                .setConfirmListener(this::openLocationSettings)
                .show();

    }

    private static void dismissDialog2(BaseDialog dialog) {
        dialog.dismiss();
    }

    private void openLocationSettings(BaseDialog dialog) {
        dialog.dismiss();
        // Request code 0; onActivityResult relays the result to every attached fragment, and this
        // activity does not act on it itself.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug("onStop");
        // subscription stays null until subscribeLocationState runs, hence the check.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Home orders are requested only when a last camera center is stored. The token check
        // below separately gates the BusEvent and the unread-message query, so either part may run
        // without the other.
        if (couponRepository.hasLastCameraCenter()) {
            registerNetworkReceiver();
        }

        if (!TextUtils.isEmpty(RetrofitRequestTool.getToken(sessionStore))) {

            org.greenrobot.eventbus.EventBus.getDefault().post(new BusEvent(1));

            // Errors are only logged, so a failed query leaves any open order list dialog as it
            // is.
            subscriptions.add(tripRepository.fetchUnreadMessages()
                    .compose(RxSchedulers.mainThread())
                    .subscribe(this::showOrderDialog, MainActivity::logOrderRequestError));
        }
    }

    /**
     * A null list closes any open order list dialog, and an empty list leaves it as it is. A
     * non-empty list closes any open one and opens a new, non-cancelable dialog each time this runs.
     */
    private void showOrderDialog(List<CustomUnreadEntity> orders) {
        if (orders == null) {
            if (orderListDialog != null) {
                orderListDialog.dismiss();
            }
            return;
        }
        if (orders.size() > 0) {
            if (orderListDialog != null) {
                orderListDialog.dismiss();
            }
            orderListDialog = new CouponListDialog(this, orders);
            orderListDialog.setDialogCancelable(false);
            orderListDialog.show();
        }
    }

    /**
     * The three log helpers write the same message, so the log text alone does not tell which
     * query failed.
     */
    private static void logOrderRequestError(Throwable throwable) {
        Logger.error("bin-->", "MainActivity#requestOrderStatus(): " + throwable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the support manager gets the result whatever the request code, so each
        // must ignore codes it did not start.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The passenger dialog asks for its permission through this activity, so the answer to that
     * request goes to the dialog while it is open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Fragment passengerDialog = getSupportFragmentManager().findFragmentByTag("change_passenger");
        // Other request codes, or no open passenger dialog, fall through to the base handling.
        if (requestCode == REQUEST_CODE_PERMISSIONS && passengerDialog != null) {
            passengerDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void updateMapLocation(MapStatusProvider listener) {
        // Does nothing while mapFragment is null.
        if (mapFragment != null) {
            mapFragment.setMapListener(listener);
        }
    }

    private void registerNetworkReceiver() {
        // Any state other than CONFIRM and WAITING, HOME included, asks for home orders and hands
        // them to updateSpecialHomeOrders; in CONFIRM or WAITING it only closes promptDialog.
        if (orderRepository.getState() != HomeState.CONFIRM && orderRepository.getState() != HomeState.WAITING) {
            subscriptions.add(tripRepository.fetchHomeOrders().compose(RxSchedulers.mainThread())
                    .subscribe(this::updateSpecialHomeOrders, MainActivity::logOrderStatusError));
        } else {
            if (promptDialog != null) {
                promptDialog.dismiss();
            }
        }
    }

    private void updateSpecialHomeOrders(List bookingStates) {
        // A null result closes the prompt dialog. Otherwise the states go to specialHomeFragment,
        // if switchHomeCarFragment has created it.
        if (bookingStates == null) {
            if (promptDialog != null) {
                promptDialog.dismiss();
            }
            return;
        }
        if (specialHomeFragment != null) {
            specialHomeFragment.showOrderStates(bookingStates);
        }
    }

    private static void logOrderStatusError(Throwable throwable) {
        Logger.error("bin-->", "MainActivity#requestOrderStatus(): " + throwable);
    }


    public void showScheduledOrderWarning(String uuid) {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        // Made non-cancelable below, so the user leaves only through its two buttons: one just
        // closes it, and the other switches to the special home panel and opens the order detail
        // for uuid.
        currentDialog = new SingleButtonDialog(this, "您的预约订单离出发时间不到10分钟了，请提前做好准备", "我知道了", "进入行程")
                .setCancelListener(new BaseDialog.DialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.closeDialog();
                    }
                })
                .setConfirmListener(new BaseDialog.DialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        // This id matches no case in switchHomeCarFragment, so its default branch
                        // shows SpecialHomeFragment before the detail screen opens.
                        switchHomeCarFragment("ENTBUSINESS100000000000000000002");
                        OrderDetailActivity.start(MainActivity.this, uuid);
                        dialog.closeDialog();
                    }
                });
        currentDialog.setDialogCancelable(false);
        currentDialog.show();
    }

    public void showUnpaidOrderDialog(String uuid) {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        // Same shape as showScheduledOrderWarning with the unpaid-order text; its confirm button
        // also opens the order detail for uuid.
        currentDialog = new SingleButtonDialog(this, "您有行程还未支付，请在支付完成后继续呼叫车辆", "我知道了", "去支付")
                .setCancelListener(new BaseDialog.DialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.closeDialog();
                    }
                })
                .setConfirmListener(new BaseDialog.DialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        switchHomeCarFragment("ENTBUSINESS100000000000000000002");
                        OrderDetailActivity.start(MainActivity.this, uuid);
                        dialog.closeDialog();
                    }
                });
        currentDialog.setDialogCancelable(false);
        currentDialog.show();
    }

    public void requestOrderEntity(String uuid) {
        // Fetches the order, and showUnfinishedOrderDialog then decides what to show; uuid is
        // captured so that the dialog's buttons can reuse it.
        subscriptions.add(tripRepository.fetchOrder(uuid).compose(RxSchedulers.mainThread())
                .subscribe((OrderEntity orderEntity) -> MainActivity.this.showUnfinishedOrderDialog(uuid, orderEntity), MainActivity::logOrderEntityError));
    }

    private void showUnfinishedOrderDialog(String uuid, OrderEntity orderEntity) {
        // A null order closes promptDialog, not currentDialog, and shows nothing new.
        if (orderEntity == null) {
            if (promptDialog != null) {
                promptDialog.dismiss();
            }
            return;
        }
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        currentDialog = new SingleButtonDialog(this, "您有一个未完成的订单，请在完成后继续呼叫车辆", "我知道了", "查看订单")
                .setCancelListener(new BaseDialog.DialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.closeDialog();
                    }
                })
                .setConfirmListener(new BaseDialog.DialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        // Example: mainStatus 10 with subStatus 10100 resumes waiting through
                        // startWaiting(uuid). mainStatus 10 with subStatus 10200, or any other
                        // pair, opens the order detail instead. Both paths first show
                        // SpecialHomeFragment.
                        if (orderEntity.getMainStatus() == 10 && orderEntity.getSubStatus() == 10100) {
                            switchHomeCarFragment("ENTBUSINESS100000000000000000002");
                            orderRepository.startWaiting(uuid);
                            dialog.closeDialog();
                        } else {
                            switchHomeCarFragment("ENTBUSINESS100000000000000000002");
                            OrderDetailActivity.start(MainActivity.this, uuid);
                            dialog.closeDialog();
                        }
                    }
                });
        currentDialog.setDialogCancelable(false);
        currentDialog.show();

    }

    private static void logOrderEntityError(Throwable throwable) {
        Logger.error("bin-->", "MainActivity#requestOrderStatus(): " + throwable);
    }

    public void showWaitingOrderDialog(String uuid) {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        // Non-cancelable, so its single button is the way out: confirmWaitingOrder switches to the
        // special home panel, starts waiting on uuid and closes the dialog.
        promptDialog = new ConfirmDialog(this, null,
                getString(R.string.dialog_title_has_waiting_order),
                getString(R.string.enter_trip))
                .setConfirmListener((dialog) -> this.confirmWaitingOrder(uuid, dialog));
        promptDialog.setDialogCancelable(false);
        promptDialog.show();
    }

    /**
     * Closes the waiting, ongoing or paying prompt once its order has been taken or reset.
     */
    public void clearOrderDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    private void confirmWaitingOrder(String uuid, BaseDialog dialog) {
        // The order is panel first, then startWaiting, then close, as in the unfinished-order
        // confirm for status 10/10100.
        switchHomeCarFragment("ENTBUSINESS100000000000000000002");
        orderRepository.startWaiting(uuid);
        dialog.closeDialog();
    }

    private void showOngoingOrderDialog(String uuid) {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        // Its button closes the dialog and then opens the order detail for uuid.
        promptDialog = new ConfirmDialog(this, null,
                getString(R.string.dialog_title_has_ongoing_order),
                getString(R.string.continue_trip))
                .setConfirmListener((dialog) -> openOngoingOrder(uuid, dialog));
        promptDialog.setDialogCancelable(false);
        promptDialog.show();
    }

    private void openOngoingOrder(String s, BaseDialog dialog) {
        dialog.closeDialog();
        OrderDetailActivity.start(this, s);
    }

    public void showPayingOrderDialog(String uuid) {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        // Unlike the other promptDialog prompts it never calls setDialogCancelable, so it keeps
        // BaseDialog's default. Cancel only closes it, and confirm opens the order detail.
        promptDialog = new TwoButtonDialog(this, "订单未支付",
                getString(R.string.dialog_title_has_paying_order),
                getString(R.string.continue_know),
                getString(R.string.continue_pay))
                .setConfirmListener((dialog) -> requestPermissionAndDismiss(uuid, dialog))
                .setCancelListener(BaseDialog::closeDialog);
        promptDialog.show();
    }

    private void requestPermissionAndDismiss(String uuid, BaseDialog dialog) {
        // Opens the order detail for uuid first, then closes the dialog.
        OrderDetailActivity.start(MainActivity.this, uuid);
        dialog.closeDialog();
    }

    private void unregisterNetworkReceiver() {
        if (locationDialog != null) {
            locationDialog.dismiss();
        }
        // The app name is inserted twice into location_close_content. The dialog is cancelable;
        // its cancel listener runs onHomeConfirm and its confirm listener runs dismissDialog.
        String msg = getString(R.string.location_close_content, getString(R.string.app_name), getString(R.string.app_name));
        locationDialog = new TwoButtonDialog(this,
                getString(R.string.location_close),
                msg,
                getString(R.string.location_close_ignore),
                getString(R.string.location_close_enable))
                .setCancelListener((dialog) -> onHomeConfirm(dialog))
                .setConfirmListener((dialog) -> dismissDialog(dialog));
        locationDialog.setDialogCancelable(true);
        locationDialog.show();
    }

    private void onHomeConfirm(BaseDialog dialog) {
        dialog.closeDialog();
        // Replaces the stored last camera center with (0, 0), which onResume tests through
        // hasLastCameraCenter, then posts a MapEvent of type 104 carrying MY_LOCATION.
        couponRepository.setLastCameraCenter(new LatLng(0, 0));
        org.greenrobot.eventbus.EventBus.getDefault().post(new MapEvent(104, LocationVO.LocationVOType.MY_LOCATION));
    }

    private void dismissDialog(BaseDialog baseDialog) {
        baseDialog.closeDialog();
        // Opens this app's details page in system settings; the package: URI names the app, and
        // FLAG_ACTIVITY_NEW_TASK starts that page as its own task.
        final Uri pkg = Uri.parse("package:" + getPackageName());
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void subscribeLocationState() {
        // A one-shot check: the single item only triggers checkLocationEnabled, which ignores its
        // value, and errors are dropped. The result is kept in subscription so that onStop can
        // cancel it.
        subscription = Observable.just("")
                .compose(RxSchedulers.mainThread())
                .map(this::checkLocationEnabled)
                .subscribe(this::onLocationEnabledChanged, MainActivity::ignoreError);
    }

    /**
     * Swallows any error from the location check, so a failure shows or closes nothing.
     */
    private static void ignoreError(Throwable throwable) {

    }

    private Boolean checkLocationEnabled(String s) {
        return LocationEnabledChecker.isLocationDisabled(this);
    }

    private void onLocationEnabledChanged(Boolean enabled) {
        // The flag is the result of isLocationDisabled. true shows the location-closed prompt
        // unless promptDialog is on screen, and false closes that prompt if one exists.
        if (enabled) {
            if (promptDialog == null || !promptDialog.isShowing()) {
                unregisterNetworkReceiver();
            }
        } else {
            if (locationDialog != null) {
                locationDialog.dismiss();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UiEvent event) {
        // 1 opens the drawer from the start edge. 17 shows or hides the controls and the map, but
        // only in HOME. 2 clears the map and switches the business panel. 7 finishes the activity.
        // Other types are ignored.
        switch (event.type) {
            case 1:
                mDlMain.openDrawer(Gravity.START);
                break;
            case 17:
                if (orderRepository.getState() == HomeState.HOME) {
                    // event.data must be a non-null Boolean here; anything else fails the cast or
                    // the unboxing.
                    boolean visible = (Boolean) event.data;
                    if (visible) {
                        flControlsContainer.setVisibility(View.VISIBLE);
                        flMapContainer.setVisibility(View.VISIBLE);
                    } else {
                        flControlsContainer.setVisibility(View.GONE);
                        flMapContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                // The map is cleared even when data is null and no panel switch follows.
                orderRepository.notifyMapClear();
                BusinessEntity select = (BusinessEntity) event.data;
                if (select != null) {
                    switchHomeCarFragment(select.getEntBusiUuid());
                }
                break;
            case 7:
                finish();
                break;
        }
    }

    public void switchHomeCarFragment(String businessUuid) {
        // businessUuid must not be null, since a switch on a null String throws
        // NullPointerException. Only ENTBUSINESS100000000000000000004 picks BusTransportFragment.
        // Every other id, such as the one the dialogs pass, takes the default branch and shows
        // SpecialHomeFragment.
        switch (businessUuid) {
            default:
                if (specialHomeFragment == null) {
                    specialHomeFragment = SpecialHomeFragment.newInstance();
                    // Registered as map listener only when created here; a restored instance is
                    // registered in onAttachFragment instead.
                    updateMapLocation(specialHomeFragment);
                }
                // UiEvent 12 is posted with true before the special panel and with false before
                // the bus panel.
                org.greenrobot.eventbus.EventBus.getDefault().post(new UiEvent(12, true));
                addFragment(R.id.fl_home_car_container, specialHomeFragment);
                break;
            case "ENTBUSINESS100000000000000000004":
                if (busTransportFragment == null) {
                    busTransportFragment = BusTransportFragment.newInstance();
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new UiEvent(12, false));
                addFragment(R.id.fl_home_car_container, busTransportFragment);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        Logger.debug("onDestroy");
        // Ends every query held in subscriptions before super, so their callbacks no longer reach
        // the dialogs or fragments.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Logger.debug("onBackPressed");
        // super is not called, so the default back handling never runs here; HomeUIManager handles
        // the key instead.
        orderRepository.handleBackExit();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs for restored fragments too, which keeps these fields in line with what the
        // FragmentManager holds. A SpecialHomeFragment is also wired up as the map listener.
        if (fragment instanceof MenuFragment) {
            menuFragment = (MenuFragment) fragment;
        }
        if (fragment instanceof MapFragment) {
            mapFragment = (MapFragment) fragment;
        }
        if (fragment instanceof HomeControlsFragment) {
            homeControlsFragment = (HomeControlsFragment) fragment;
        }
        if (fragment instanceof SpecialHomeFragment) {
            specialHomeFragment = (SpecialHomeFragment) fragment;
            updateMapLocation(specialHomeFragment);
        }
        if (fragment instanceof BusTransportFragment) {
            busTransportFragment = (BusTransportFragment) fragment;
        }
    }

    @Override
    public void reportOnline() {
        super.reportOnline();
        // After the base handling, SpecialHomeFragment reloads if it has been created.
        if (specialHomeFragment != null) {
            specialHomeFragment.reload();
        }
    }

}
