/*
 * Drives the home controls screen: it reads the business list from a shared business source,
 * restores or picks the selected business in the shared home UI state, and pushes results to the
 * view. Network loads (system config, ads, unread counts, upgrade check, device upload after a
 * location fix) run through Rx with applySchedulers and are added to the inherited subscriptions
 * collection. EventBus events reach onUIEvent and onNetworkEvent on the main thread only between
 * registerEventBus and unregisterEventBus. selectBusiness posts the same UiEvent type that
 * onUIEvent handles, so a selection reaches the view through the bus.
 */
package dranonor.travel.passenger.module.home.controls;

import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;

import java.util.ArrayList;

import javax.inject.Inject;

import dranonor.travel.network.RequestBean;
import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.car.SysConfigManager;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.common.Constants;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.SysConfigEntity;
import dranonor.travel.passenger.data.entity.UnReadMsgEntity;
import dranonor.travel.passenger.data.entity.UpgradeEntity;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.network.NetworkMonitor;
import dranonor.travel.passenger.event.NetworkEvent;
import dranonor.travel.passenger.event.UiEvent;
import dranonor.travel.passenger.module.home.HomeState;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.DeviceUtils;
import dranonor.travel.utils.RxSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class HomeControlsPresenter extends BasePresenter implements HomeControlsContract.PresenterContract {
    /**
     * Shared source of the business list, read during loading, selection matching and the delayed
     * switch in onUIEvent.
     */
    public final BusinessManager businessSource;
    /**
     * Shared home UI state holding the selected business and the current HomeState page; this
     * presenter both reads and writes it.
     */
    public HomeUIManager appState;
    @Inject
    AppUtils prefs;
    /**
     * True until the first loadHomeData call; it decides whether a load starts by clearing the
     * view or by hiding its loading indicator.
     */
    private boolean firstLoad = true;
    private HomeControlsContract.ViewContract view;
    private AccountRepository homeRepo;
    private NetworkMonitor connectivity;
    private AMapManager locationService;
    private final InfoRepositoryImpl configRepo;
    /**
     * Set once a system config response arrives, even a null one, so later loadHomeData calls skip
     * the fetch.
     */
    private boolean configLoaded;


    @Inject
    public HomeControlsPresenter(HomeControlsContract.ViewContract view, HomeUIManager appState, AccountRepository homeRepo, NetworkMonitor connectivity, BusinessManager businessSource, InfoRepositoryImpl configRepo, AMapManager locationService) {
        this.view = view;
        this.appState = appState;
        this.homeRepo = homeRepo;
        this.connectivity = connectivity;
        this.businessSource = businessSource;
        this.locationService = locationService;
        this.configRepo = configRepo;
    }

    /**
     * Enters the home page and loads the home data.
     */
    @Override
    public void loadHomeData() {
        // A repeat load, such as the one triggered by network event type 11, clears the old view
        // first; only the first load skips clearing.
        if (!firstLoad) {
            view.clearView();
        }

        if (firstLoad) {
            view.hideLoading();
        }
        firstLoad = false;
        view.showBusinessList(businessSource.getBusinessList());

        // Prefers the previously selected business if its UUID still appears in the fresh list.
        boolean current = selectCurrentBusiness();

        //fall back to the first business of type 1 or 2
        if (!current) {
            // Example: if the list holds types 3, 1, 2 in that order, index 1 (type 1) is shown
            // and stored and the loop stops; if no entry has type 1 or 2, nothing is shown and
            // appState keeps its previous selection.
            for (int i = 0; i < businessSource.getBusinessList().size(); i++) {
                if (businessSource.getBusinessList().get(i).getType() == 2  ||
                        businessSource.getBusinessList().get(i).getType() == 1 ) {
                    BusinessEntity businessEntity = businessSource.getBusinessList().get(i);
                    view.showSelectedBusiness(businessEntity);
                    appState.setSelectedCity(businessEntity);
                    break;
                }
            }
        }

        view.hideLoading();
        view.switchPage(appState.getState());
        // Offline mode is the inverse of connectivity at load time, until a type 999 network event
        // changes it.
        view.setOfflineMode(connectivity.isConnected() ? false : true);

        if (!configLoaded)
            fetchSysConfig();
    }

    /**
     * Errors are only printed, which leaves configLoaded false, so the next loadHomeData tries
     * again.
     */
    private void fetchSysConfig() {
        subscriptions.add(configRepo.getSysConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::saveSysConfig,
                        Throwable::printStackTrace));
    }

    /**
     * Stores the config both as a JSON string in prefs under SYSTEM_CONFIG_KEY and in the
     * SysConfigManager singleton; a null config marks loading as done but stores nothing.
     */
    private void saveSysConfig(SysConfigEntity config) {
        configLoaded = true;
        if (config != null) {
            prefs.putString(Constants.SYSTEM_CONFIG_KEY, JSON.toJSONString(config));
            SysConfigManager.getInstance().setConfig(config);
        }
    }

    /**
     * Returns false when nothing is selected or the selected UUID is missing from the current
     * list; on a match it replaces the stored selection with the list's own instance, so later
     * reads see the fresh entry, and shows it.
     */
    private boolean selectCurrentBusiness() {
        if (appState.getSelectedCity() == null)
            return false;

        for (BusinessEntity bus : businessSource.getBusinessList()) {
            // equals is called on the stored selection's UUID, so that UUID must be non-null.
            if (appState.getSelectedCity().getEntBusiUuid().equals(bus.getEntBusiUuid())) {
                appState.setSelectedCity(bus);
                view.showSelectedBusiness(bus);
                return true;
            }
        }

        return false;
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    /**
     * Type 2 shows the business carried in event.data, 3 and 4 switch to HOME and CONFIRM, and 5
     * switches to WAITING; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UiEvent event) {
        switch (event.type) {
            case 2:
                view.showSelectedBusiness((BusinessEntity) event.data);
                break;
            case 3:
                view.switchPage(HomeState.HOME);
                break;
            case 4:
                view.switchPage(HomeState.CONFIRM);
                break;
            case 5:
                // after a short delay, move from business ...0004 to the first business ...0001, ...0002 or ...0005
                if (appState.getSelectedCity() != null && "ENTBUSINESS100000000000000000004".equals(appState.getSelectedCity().getEntBusiUuid())) {
                    // The Handler is created on the main thread because of ThreadMode.MAIN, so the
                    // runnable also runs there 200 ms later, after switchPage(WAITING) below has
                    // already run.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Takes the first business in list order whose UUID is any of the
                            // three listed, then stops, so at most one switch happens.
                            for (BusinessEntity businessEntity : businessSource.getBusinessList()) {
                                if ("ENTBUSINESS100000000000000000001".equals(businessEntity.getEntBusiUuid()) ||
                                        "ENTBUSINESS100000000000000000002".equals(businessEntity.getEntBusiUuid()) ||
                                        "ENTBUSINESS100000000000000000005".equals(businessEntity.getEntBusiUuid())) {
                                    appState.setSelectedCity(businessEntity);
                                    ((MainActivity)((Fragment)view).getActivity()).switchHomeCarFragment(businessEntity.getEntBusiUuid());
                                    view.showSelectedBusiness(businessEntity);
                                    break;
                                }
                            }
                        }
                    }, 200);
                }
                view.switchPage(HomeState.WAITING);

                break;
        }
    }

    /**
     * Type 11 reloads all home data, 12 sets tip visibility only while the page is HOME, 999 sets
     * offline mode to the inverse of the flag in event.data, and 101111 clears both badges;
     * event.data must be a Boolean for types 12 and 999.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        switch (event.type) {
            case 11:
                loadHomeData();
                break;
            case 12:
                if (appState.getState() == HomeState.HOME) {
                    view.setTipVisible((boolean) event.data);
                }
                break;
            case 999:
                view.setOfflineMode(!((boolean) event.data));
                break;
            case 101111:
                view.setSysMsgBadge(false);
                view.setBadges(false,false);
                break;
        }
    }

    @Override
    public void selectBusiness(BusinessEntity entity) {
        // The selection is stored before the event is posted, so any handler of the type 2 event,
        // including onUIEvent here when registered, finds the new business in appState.
        appState.setSelectedCity(entity);
        EventBus.getDefault().post(new UiEvent(2, entity));
    }

    /**
     * check the user's login status
     */
    @Override
    public void checkLogin() {
        // An empty or null token sends the user to login; otherwise the shared UI state handles
        // the back step.
        String token = RetrofitRequestTool.getToken(prefs);
        if (TextUtils.isEmpty(token)) {
            view.goToLogin();
        } else
            appState.handleBack();
    }

    @Override
    public boolean isReadyToOrder() {
        // Readiness comes only from the account repository's login flag, not from the token that
        // checkLogin reads.
        return homeRepo.isLoggedIn();
    }

    @Override
    public void registerEventBus() {
        // EventBus holds this presenter until unregisterEventBus is called, so the two calls must
        // be paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadHomeAds() {
        subscriptions.add(homeRepo.loadHomeAds()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showHomeAds,
                        Throwable::printStackTrace));
    }

    private void showHomeAds(ArrayList entity) {
        view.showHomeAds(entity);
    }

    @Override
    public void loadUpgradeInfo() {
        // Requests unread message counts, not upgrade data, and passes them to showMessageBadges;
        // the upgrade check is made in loadBusinessDetail.
        subscriptions.add(homeRepo.loadUnreadMessages()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showMessageBadges,
                        Throwable::printStackTrace));
    }

    private void showMessageBadges(UnReadMsgEntity entity) {
        // Badges change only on the HOME or CONFIRM page, and counts arriving on other pages are
        // dropped; example: sysMsg 3 and newCoupon 0 show the system-message badge and pass (true,
        // false) to setBadges.
        if (appState.getState() == HomeState.HOME || appState.getState() == HomeState.CONFIRM) {
            view.setSysMsgBadge(entity.getSysMsg() != 0 ? true : false);
            view.setBadges(entity.getSysMsg() != 0 ? true : false, entity.getNewCoupon() != 0 ? true : false);
        }
    }

    @Override
    public void loadBusinessDetail(String entBusiUuid) {
        // Asks the account repository whether the given business UUID has an upgrade and shows the
        // result in the upgrade dialog.
        subscriptions.add(homeRepo.checkUpgrade(entBusiUuid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showUpgrade,
                        Throwable::printStackTrace));
    }

    private void showUpgrade(UpgradeEntity entity) {
        view.showUpgradeDialog(entity);
    }

    @Override
    public void uploadDeviceInfo() {
        // Sends type 1, the device id taken from the fragment's context, the device model joined
        // to the SDK level with " - ", and a fixed version string; the view must be a Fragment for
        // the context lookup.
        subscriptions.add(homeRepo.submitRequest(1, DeviceUtils.getDeviceId(((Fragment) view).getContext()), Build.MODEL + " - " + Build.VERSION.SDK_INT, "1.3.1.2")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(HomeControlsPresenter::handleBeanResult,
                        Throwable::printStackTrace));
    }

    @Override
    public void locateAndRefresh() {
        // Each location fix triggers uploadDeviceInfo, and the fix itself is not used in the
        // upload; the raw Action1 callbacks cast their argument, so the observable must emit
        // AMapLocation values, and errors are only printed.
        subscriptions.add(locationService.requestCurrentLocation()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1() {
                               @Override
                               public void call(Object o) {
                                   onLocation((AMapLocation) o);
                               }

                               public void onLocation(AMapLocation aMapLocation) {
                                   uploadDeviceInfo();
                               }
                           },
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                onError((Throwable) o);
                            }

                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }));
    }

    private static void handleBeanResult(RequestBean result) {
    }

}
