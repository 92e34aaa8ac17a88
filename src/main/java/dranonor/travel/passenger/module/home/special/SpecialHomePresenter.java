/*
 * Drives the special-car home screen through the HOME, CONFIRM and WAITING states held in the
 * shared HomeUIManager, and pushes each result into the contract view. updateViewByStatus is the
 * hub: lifecycle calls, network events and address loads all end there, and each state branch
 * either loads locations and tags, loads car types and the passenger, or starts the answer
 * countdown and refetches the waiting order. Price and order are built in order: showDialog plans
 * a drive route, onRouteResult stores distance and duration, requestRoute and submitOrder ask for
 * fares, onFareLoaded keeps fare, valuation and benefit uuid, and showDistance later sends all of
 * them with the stored addresses to create the order. Map, socket and UI events arrive over
 * EventBus between finishPage, which registers, and onStop, which unregisters, and they reset or
 * advance the same shared state. Most Rx chains deliver on the main thread and are added to the
 * inherited subscriptions collection.
 */
package dranonor.travel.passenger.module.home.special;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dranonor.travel.network.RequestError;
import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CarEntity;
import dranonor.travel.passenger.data.entity.CarTypeEntity;
import dranonor.travel.passenger.data.entity.CostItemEntity;
import dranonor.travel.passenger.data.entity.DriverAppointEntity;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.data.entity.HomeOrderEntity;
import dranonor.travel.passenger.data.entity.InOperatingFenceEntity;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.entity.VehLvsBean;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.params.SaveOrderParam;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.event.MapEvent;
import dranonor.travel.passenger.event.NetworkEvent;
import dranonor.travel.passenger.event.UiEvent;
import dranonor.travel.passenger.module.airport.AirportActivity;
import dranonor.travel.passenger.module.home.HomeState;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.passenger.module.vo.CarVO;
import dranonor.travel.passenger.module.vo.CostItemsVO;
import dranonor.travel.passenger.module.vo.LocationVO;
import dranonor.travel.passenger.module.vo.PassengerVO;
import dranonor.travel.passenger.util.OrderStatusUtils;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Presenter for SpecialHomeContract whose collaborators come from constructor injection, except
 * prefs and orderRepo, which are field-injected and so are not set until after the constructor
 * returns. It keeps route and fare values between the fare estimate and order creation, so the
 * order of showDialog, onFareLoaded and showDistance matters.
 */
public class SpecialHomePresenter extends BasePresenter implements SpecialHomeContract.Presenter {

    private SpecialHomeContract.View view;
    private TravelRepositoryImpl addressRepo;
    private AMapManager locationRepo;
    /**
     * Shared screen state; almost every method here reads or writes it, and other classes can
     * reach it because it is public.
     */
    public HomeUIManager homeState;
    private AccountRepository orderRepoHome;

    /**
     * Supplies the login token to RetrofitRequestTool.getToken and stores the NAME and PHONE
     * strings that createOrderRequest reads and resetToHome blanks.
     */
    @Inject
    AppUtils prefs;
    /**
     * Fetches and saves the business list for a city code in refresh and showAddress.
     */
    @Inject
    BusinessManager orderRepo;
    public OrderRepository passengerRepo;
    /**
     * The one-second waiting timer, or null when none runs; stopCountdown unsubscribes and nulls
     * it, and startCountdown calls stopCountdown first so two timers never tick together.
     */
    @Nullable
    private Subscription countdownSub;
    /**
     * The nearby-car poll from showLocation; each call replaces the previous one.
     */
    private Subscription nearbySub;
    private final FeedbackRepository carRepo;
    /**
     * True between onStart and onStop; showLocation returns early while it is false, so no poll
     * starts for a stopped view.
     */
    private boolean viewActive;
    /**
     * Key used to pick this service's entry out of the fare JSON; set by showDialog and later sent
     * in SaveOrderParam.
     */
    private String serviceType;
    /**
     * Drive distance of the first planned path divided by 1000, and below it the path duration
     * times 1000, both set in onRouteResult.
     */
    private double distance;
    long duration;
    /**
     * benefitUuid, fare and valuation come from the last fare response with isDenominated 2 and
     * keep those values until another such response overwrites them.
     */
    private String benefitUuid;
    public FareEntity fareEntity;
    public double fare;
    private int valuation;
    /**
     * Set when the current location arrives in loadLocations, passed once to notifyCenter by
     * showNearbyAddress, then cleared.
     */
    private boolean needLocate;
    /**
     * When true, the next 1001 map event goes through checkLatLng instead of a direct reverse
     * geocode, and the flag then drops to false.
     */
    private boolean firstLocate;
    /**
     * Rebuilt from the fare's cost items on every fare response; cleared first, so repeated
     * responses do not pile up.
     */
    public List<CostItemsVO> costItems = new ArrayList<>();
    /**
     * City code of the last business fetch started by showAddress; while empty, refresh relocates
     * instead of fetching businesses.
     */
    private String lastFenceCity;

    void setFirstLocate(boolean first) {
        this.firstLocate = first;
    }

    /**
     * Only stores collaborators; no request starts and no EventBus registration happens here.
     */
    @Inject
    public SpecialHomePresenter(SpecialHomeContract.View homeView,
                                AMapManager locationRepo, TravelRepositoryImpl addressRepo,
                                AccountRepository orderRepo, OrderRepository passengerRepo,
                                HomeUIManager homeUIManager, FeedbackRepository carRepo) {
        this.view = homeView;
        this.locationRepo = locationRepo;
        this.addressRepo = addressRepo;
        this.orderRepoHome = orderRepo;
        this.passengerRepo = passengerRepo;
        this.homeState = homeUIManager;
        this.carRepo = carRepo;

    }

    /**
     * Only a type 999 event whose payload is Boolean true re-renders the screen; other network
     * events are ignored. Runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        if (event.type == 999 && (Boolean) event.data) {
            reloadData();
        }
    }

    @Override
    public void onStart() {
        // Marks the view active before rendering, so showLocation calls made during the render are
        // not dropped.
        viewActive = true;
        updateViewByStatus();
    }

    @Override
    public void reloadData() {
        updateViewByStatus();
    }

    /**
     * Renders the current state. The view always gets the state callback, even before a business
     * is loaded; the branches below need a selected city because they read its label and uuid.
     * States other than the three handled do nothing beyond the callback.
     */
    private void updateViewByStatus() {
        view.onHomeCallback(homeState.getState());
        if (homeState.getSelectedCity() == null) {
            // 业务未加载
            Logger.e("mCurBusinessEntity = null");
            return;
        }
        switch (homeState.getState()) {
            case HOME:
                // The panel is shown, as this branch only runs in HOME.
                homeState.notifyPanelVisible(homeState.getState() == HomeState.HOME);
                loadLocations();
                // Tag count depends on map readiness, padding flag and status bar: map not ready
                // with padding 1 gives 4, not ready with the status bar shown gives 1, ready with
                // padding 1 gives 3, every other case gives 0.
                if (!homeState.isMapReady()) {
                    if (homeState.getMapPaddingTop() == 1) {
                        view.updateTagCount(4);
                    } else if (homeState.isStatusBarShown()) {
                        view.updateTagCount(1);
                    } else {
                        view.updateTagCount(0);
                    }
                } else {
                    if (homeState.getMapPaddingTop() == 1) {
                        view.updateTagCount(3);
                    } else {
                        if (homeState.isStatusBarShown()) {
                            view.updateTagCount(0);
                        } else {
                            view.updateTagCount(0);
                        }
                    }
                }
                // The expiry time is shown only while the status bar is shown; otherwise the view
                // gets 0.
                if (homeState.isStatusBarShown()) {
                    view.updateTime(homeState.getExpireTime());
                } else {
                    view.updateTime(0L);
                }
                break;
            case CONFIRM:
                // CONFIRM loads the car types for the selected city and the chosen passenger, then
                // marks the selected business in the view.
                view.setProgressMessage(homeState.isStatusBarShown(), homeState.getSelectedCity().getLabel());
                showCancelDialog();
                subscriptions.add(orderRepoHome.getSelectedPassenger()
                        .map(PassengerVO::createFrom)
                        .compose(RxSchedulers.mainThread())
                        .subscribe(this::showPassenger));
                view.selectBusiness(homeState.getSelectedCity(), homeState.isStatusBarShown());
                break;
            case WAITING:
                // Without a token there is nothing to wait for, so the state falls back to home
                // and no countdown starts.
                if (TextUtils.isEmpty(RetrofitRequestTool.getToken(prefs))){
                    homeState.enterHomeState();
                    return;
                }
                startCountdown();
                // Clears the cached copy of this order number before fetching it again, the same
                // pairing used by onCountdownTick and the socket handler.
                passengerRepo.clearCachedOrder(homeState.getOrderNumber());
                subscriptions.add(passengerRepo.fetchOrder(homeState.getOrderNumber())
                        .compose(RxSchedulers.mainThread())
                        .subscribe(this::handleWaitingOrder, SpecialHomePresenter::logWaitingError)
                );
                break;
        }
    }

    /**
     * Sub status 10100 shows the order. Any other unfinished sub status resets to home unless it
     * is 90101 with cancel object 4, which reloads view data instead. Finished orders change
     * nothing.
     */
    private void handleWaitingOrder(OrderEntity order) {
        if (10100 == order.getSubStatus()) {
            view.showOrder(order);
        } else if (!OrderStatusUtils.isFinished(order.getSubStatus())) {
            if (90101 == order.getSubStatus() && order.getCancelObject() == 4) {
                view.loadData();
            } else {
                resetToHome();
                homeState.resetToHome();
            }
        }
    }

    private static void logWaitingError(Throwable throwable) {
        Logger.e("bin-->", "HomeUIManager#intoWaitingView(): " + throwable);
    }

    /**
     * Shows a start address: the concatenated chain first tries the recent stored address and only
     * subscribes to the location request after that source completes; takeFirst keeps the first
     * non-null address and ends the chain, so a stored address skips locating altogether. Errors
     * are dropped.
     */
    public void loadLocations() {
        subscriptions.add(
                Observable.concat(
                        addressRepo.getRecentAddress().map(AddressVO::createFrom),
                        locationRepo.requestCurrentLocation()
                                .map(AddressVO::createFrom)
                                .doOnNext(vo -> {
                                    // 将当前位置进行存储
                                    needLocate = true;
                                    homeState.setStartTime(System.currentTimeMillis());
                                    addressRepo.saveLocalAddress(vo.toEntity());
                                    LocationVO locationEntity = new LocationVO(vo.getLatlng(),
                                            vo.getLatlng(), vo.getAddress(), LocationVO.LocationVOType.MY_LOCATION);
                                    homeState.notifyLocationChanged(locationEntity, false);
                                    applyLatLng(vo.getLatlng());
                                }))
                        .takeFirst(SpecialHomePresenter::isAddressPresent)
                        .compose(RxSchedulers.mainThread())
                        .subscribe(this::showNearbyAddress, SpecialHomePresenter::ignoreAddressError)
        );

        // Runs in parallel with the chain above; each of these loads can switch to confirm once
        // both origin and destination are present.
        loadDefaultAddress();
        loadLastAddress();
    }

    private static Boolean isAddressPresent(AddressVO addressVO) {
        return addressVO != null;
    }

    /**
     * Uses needLocate once for this centering, then clears it so later centerings do not repeat
     * it.
     */
    private void showNearbyAddress(AddressVO location) {
        view.setStartAddress(location);
        homeState.notifyCenter(location.getLatlng(), needLocate);
        needLocate = false;
    }

    private static void ignoreAddressError(Throwable throwable) {
        // ignore error
    }

    /**
     * Loads the recent stored address as origin; a null result or an error leaves everything
     * unchanged.
     */
    public void loadDefaultAddress() {
        subscriptions.add(
                addressRepo.getRecentAddress()
                        .map(AddressVO::createFrom)
                        .compose(RxSchedulers.mainThread())
                        .subscribe(this::applyDefaultAddress, SpecialHomePresenter::ignoreRecentError)
        );
    }

    private void applyDefaultAddress(AddressVO location) {
        if (location == null) {
            return;
        }
        view.setStartAddress(location);
        // Sets origin before the check below, so a destination that arrived first is paired with
        // it.
        homeState.setOriginAddress(location);
        homeState.notifyCenter(location.getLatlng(), false);
        // 起点和终点都存在时进入确认状态
        if (hasBothAddresses()) {
            // Switches state, then re-renders so the view follows the new state.
            homeState.enterConfirmState();
            updateViewByStatus();
        }
    }

    private static void ignoreRecentError(Throwable throwable) {
        // ignore error
    }

    public void loadLastAddress() {
        subscriptions.add(
                addressRepo.getHomeAddress()
                        .map(AddressVO::createFrom)
                        .compose(RxSchedulers.mainThread())
                        .subscribe(this::applyLastAddress, SpecialHomePresenter::ignoreHomeError)
        );
    }

    /**
     * Loads the stored destination; unlike the origin it is not put into the view here, only into
     * the state, and it can also trigger the switch to confirm.
     */
    private void applyLastAddress(AddressVO locationEntity) {
        if (locationEntity == null) {
            return;
        }
        homeState.setDestAddress(locationEntity);
        // 起点和终点都存在时进入确认状态
        if (hasBothAddresses()) {
            homeState.enterConfirmState();
            updateViewByStatus();
        }
    }

    private static void ignoreHomeError(Throwable throwable) {
        // ignore error
    }

    /**
     * Starts or resumes the five-minute answer countdown from the stored start time; a start of 0
     * means no countdown and nothing happens.
     */
    private void startCountdown() {
        if (homeState.getCountdownStart() == 0) {
            return;
        }
        // Whole seconds already elapsed. At 290 or more the wait is treated as over at once and
        // the order status is fetched instead of starting a timer.
        int current = (int) ((System.currentTimeMillis() - homeState.getCountdownStart()) / 1000);
        // 五分钟等待，预留10秒
        if (current + 10 >= 300) {
            stopCountdown();
            fetchOrderStatus();
        } else {
            stopCountdown();
            // Ticks at once, then every second, for the remaining 300 - current ticks. Example:
            // 100 seconds elapsed gives 200 ticks showing 100 to 299.
            countdownSub = Observable.interval(0, 1L, TimeUnit.SECONDS)
                            .compose(RxSchedulers.mainThread())
                            .take(300 - current)
                            .subscribe(along -> onCountdownTick(current, along), Throwable::printStackTrace);
            // Also added to subscriptions so it ends with the other work; countdownSub keeps its
            // own handle for stopCountdown.
            subscriptions.add(countdownSub);
        }
    }

    /**
     * Shows elapsed seconds as tick plus start offset. When that sum reaches 299, for example
     * start 100 and tick 199, the timer stops, the cached order is cleared and the status is
     * fetched.
     */
    private void onCountdownTick(int start, Long current) {
        view.updateCount((int) current.longValue() + start);
        if (299L <= current + start) {
            stopCountdown();
            passengerRepo.clearCachedOrder(homeState.getOrderNumber());
            fetchOrderStatus();
        }
    }

    /**
     * Fetches the waiting order after the countdown ends and lets handleOrderStatus decide.
     */
    private void fetchOrderStatus() {
        subscriptions.add(
                passengerRepo.fetchOrder(homeState.getOrderNumber())
                        .compose(RxSchedulers.mainThread())
                        .subscribe(this::handleOrderStatus, Throwable::printStackTrace)
        );
    }

    /**
     * Sub status 10100 leads to the detail check in fetchOrderDetail; main status 90 reloads view
     * data; anything else resets to home.
     */
    private void handleOrderStatus(OrderEntity order) {
        if (order.getSubStatus() == 10100) {
            fetchOrderDetail();
        } else if (order.getMainStatus() == 90) {
            view.loadData();
        } else {
            resetToHome();
            homeState.resetToHome();
        }
    }

    @Override
    public void onStop() {
        // Marks the view inactive, zeroes the counter and unregisters from EventBus, pairing with
        // the registration in finishPage.
        super.onStop();
        viewActive = false;
        view.updateCount(0);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void clearInput() {
        // Relocates without the cross, through the same path as showLoading.
        showLoading(false);
    }

    @Override
    public void showLoading(boolean showCross) {
        // Records the start time, requests the current location and applies it; location errors
        // are dropped.
        Logger.d("Test", "onLocate: " + showCross);
        // 请求定位
        homeState.setStartTime(System.currentTimeMillis());
        subscriptions.add(
                locationRepo.requestCurrentLocation()
                        .compose(RxSchedulers.mainThread())
                        .map(AddressVO::createFrom)
                        .subscribe(vo -> applyLocation(showCross, vo), SpecialHomePresenter::ignoreLocateError)
        );
    }

    /**
     * Publishes the fix as my location and centers the map, passing showCross on to notifyCenter.
     */
    private void applyLocation(boolean showCross, AddressVO vo) {
        Logger.d("Test", "onLocate: " + vo.getLatlng());
        LocationVO locationEntity = new LocationVO(vo.getLatlng(), vo.getLatlng(),
                vo.getAddress(), LocationVO.LocationVOType.MY_LOCATION);
        homeState.notifyLocationChanged(locationEntity, false);
        homeState.notifyCenter(vo.getLatlng(), showCross);
    }

    private static void ignoreLocateError(Throwable throwable) {
        // ignore error
    }

    /**
     * Both origin and destination must be set; applyDefaultAddress and applyLastAddress use this
     * to enter confirm.
     */
    private boolean hasBothAddresses() {
        return homeState.getDestAddress() != null && homeState.getOriginAddress() != null;
    }

    @Override
    public void showWaiting() {
        carRepo.getTagsForFeedback()
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::showTagsLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::showSelectedTags, this::handleNetworkError);
    }

    private void showTagsLoading() {
        view.showLoading(false);
    }

    private void hideLoading() {
        view.hideLoading();
    }

    /**
     * Hands the loaded tags together with the stored history to the view.
     */
    private void showSelectedTags(ArrayList history) {
        view.selectTags(history, homeState.getHistory());
    }

    private void handleNetworkError(Throwable error) {
        super.handleCommonError(error, R.string.network_error, view);
    }

    @Override
    public void showTags(String flightOrderNo, ArrayList<String> history) {
        homeState.setFlightOrderNo(flightOrderNo);
        homeState.setHistory(history);
    }

    @Override
    public void refresh() {
        if (TextUtils.isEmpty(lastFenceCity)) {
            // 城市未知时重新定位当前位置
            subscriptions.add(locationRepo.requestCurrentLocation()
                    .map(AddressVO::createFrom)
                    .compose(RxSchedulers.mainThread())
                    .subscribe(this::applyCurrentLocation, SpecialHomePresenter::ignoreLocationError));
        } else if (homeState.getSelectedCity() == null || homeState.getSelectedCity().isDefault()) {
            subscriptions.add(orderRepo.fetchBusinesses(lastFenceCity)
                    .compose(RxSchedulers.mainThread())
                    .subscribe(this::onBusinessesLoaded, Throwable::printStackTrace));
        }
    }

    private static void ignoreLocationError(Throwable throwable) {
    }

    /**
     * A null location is ignored; otherwise it is stored, published as my location, shown as start
     * and centered with the cross.
     */
    private void applyCurrentLocation(AddressVO vo) {
        if (vo != null) {
            // 将当前位置进行存储
            addressRepo.saveLocalAddress(vo.toEntity());
            LocationVO locationEntity = new LocationVO(vo.getLatlng(),
                    vo.getLatlng(), vo.getAddress(),
                    LocationVO.LocationVOType.MY_LOCATION);
            homeState.notifyLocationChanged(locationEntity, false);
            view.setStartAddress(vo);
            homeState.notifyCenter(vo.getLatlng(), true);
        }
    }

    /**
     * Saves the list before showing it, so the stored list matches what the view shows.
     */
    private void onBusinessesLoaded(List<BusinessEntity> list) {
        orderRepo.saveBusinessList(list);
        view.showBusinesses(list);
    }

    @Override
    public void finishPage() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void showAddress(String cityCode, double lat, double lng) {
        subscriptions.add(
                orderRepoHome.checkInOperatingFence(cityCode, lat, lng)
                        .compose(RxSchedulers.mainThread())
                        .doOnSubscribe(this::showFenceLoading)
                        .doAfterTerminate(this::hideFenceLoading)
                        .subscribe(new Action1<InOperatingFenceEntity>() {
                            @Override
                            public void call(InOperatingFenceEntity inOperatingFenceEntity) {
                               onFenceResult(inOperatingFenceEntity);
                            }

                            public void onFenceResult(InOperatingFenceEntity ife) {
                                view.setEnabled(ife.isInOperatingFence());
                            }
                        }, SpecialHomePresenter.this::handleFenceError)
        );
        // On the first call lastFenceCity is empty, so businesses are always fetched then.
        if (!TextUtils.isEmpty(lastFenceCity)) {
            if (TextUtils.isEmpty(lastFenceCity) || cityCode.equals(lastFenceCity)) {
                // 城市未变且已选中业务时不再重新加载业务列表
                if (homeState.getSelectedCity() != null && !homeState.getSelectedCity().isDefault()) {
                    view.setVisible(false);
                    return;
                }
            }
        }
        subscriptions.add(orderRepo.fetchBusinesses(cityCode)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::onCityBusinessesLoaded, this::handleBusinessError));
        // Updated as soon as the request starts, not when it succeeds, so a failed fetch still
        // counts as the last city.
        lastFenceCity = cityCode;
    }

    private void showFenceLoading() {
        view.showLoading(false);
    }

    private void hideFenceLoading() {
        view.hideLoading();
    }

    /**
     * Only hides loading; the enabled state keeps its previous value.
     */
    private void handleFenceError(Throwable error) {
        view.hideLoading();
    }

    private void onCityBusinessesLoaded(List<BusinessEntity> list) {
        orderRepo.saveBusinessList(list);
        view.showBusinesses(list);
    }

    /**
     * A failed business load hides the view.
     */
    private void handleBusinessError(Throwable error) {
        error.printStackTrace();
        view.setVisible(false);
    }

    @Override
    public void onDestroy() {
        // Posts map event 102 with values that depend on the state; WAITING uses its own pair, and
        // CONFIRM and every other state share one pair.
        if (homeState.getState() == HomeState.CONFIRM) {
            EventBus.getDefault().post(new MapEvent(102, 48, 218));
        } else if (homeState.getState() == HomeState.WAITING) {
            EventBus.getDefault().post(new MapEvent(102, 85, 50));
        } else {
            EventBus.getDefault().post(new MapEvent(102, 48, 218));
        }
    }

    @Override
    public void showNoData() {
        // showNoData and startLocating both only hide the status bar and leave the stored expiry
        // time as is.
        homeState.setStatusBarShown(false);
    }

    @Override
    public void refreshView() {
        // Turns the status bar on with the current time as expiry and shows it.
        homeState.setStatusBarShown(true);
        homeState.setExpireTime(System.currentTimeMillis());
        view.updateTime(homeState.getExpireTime());
    }

    @Override
    public void startLocating() {
        homeState.setStatusBarShown(false);
    }

    public void setWaitingTime(long expireTime) {
        // Same as refreshView but with a given expiry and no view update.
        homeState.setStatusBarShown(true);
        homeState.setExpireTime(expireTime);
    }

    @Override
    public void showTime(long time) {
        // A time of 0 turns the status bar off and clears the expiry; any other value is stored
        // and shown without changing the status bar flag.
        if (time != 0) {
            homeState.setExpireTime(time);
            view.updateTime(time);
        } else {
            homeState.setStatusBarShown(false);
            homeState.setExpireTime(0L);
            view.updateTime(0L);
        }
    }

    @Override
    public void showPassenger(PassengerVO entity) {
        // Keeps state and view in step; resetToHome passes null here to clear both.
        homeState.setPassenger(entity);
        view.setPassenger(entity);
    }

    /**
     * Stores the chosen driver appointment, whose driver uuid createOrderRequest and requestRoute
     * read, and shows it; null clears it.
     */
    public void applyDriverAppoint(DriverAppointEntity appointEntity) {
        homeState.setDriverAppoint(appointEntity);
        view.showDriverAppoint(appointEntity);
    }

    public void setFlag(boolean value) {
        view.setProgress(value);
    }

    @Override
    public void showDistance(double passengerCount) {
        if (TextUtils.isEmpty(RetrofitRequestTool.getToken(prefs))){
            view.goToLogin();
            return;
        }
        // Loading is shown on subscribe and hidden after the request ends, success or failure.
        subscriptions.add(Observable.zip(addressRepo.getRecentAddress(), addressRepo.getHomeAddress(), SpecialHomePresenter::toAddressArray)
                        .compose(RxSchedulers.mainThread())
                        .flatMap(entitys -> createOrderRequest(passengerCount, entitys))
                        .doOnSubscribe(this::showSaveLoading)
                        .doAfterTerminate(this::hideSaveLoading)
                        .subscribe(this::applyOrder, this::handleRequestError)
        );
    }

    /**
     * Fixes the array order: index 0 is the recent address used as origin, index 1 the home
     * address used as destination.
     */
    private static AddressEntity[] toAddressArray(AddressEntity entity, AddressEntity entity1) {
        return new AddressEntity[]{entity, entity1};
    }

    /**
     * Builds SaveOrderParam from the stored addresses, the fare fields kept by onFareLoaded and
     * the shared state, then sends it under the selected city's uuid, which must be set.
     */
    private Observable<OrderEntity> createOrderRequest(double passengerCount, AddressEntity[] entitys) {
        AddressEntity origin = entitys[0];
        AddressEntity dest = entitys[1];
        // Expiry, the padding flag and the appointed driver only apply while the status bar is
        // shown; otherwise they are 0, 0 and null. Example: status bar off with expiry 5000 sends
        // expire 0 and flag 0.
        long expire = homeState.isStatusBarShown() ? homeState.getExpireTime() : 0;
        String driverUuid;
        int flag;
        if (homeState.isStatusBarShown()) {
            flag = homeState.getMapPaddingTop();
            // 既定司机uuid
            driverUuid = homeState.getDriverAppoint() != null ? homeState.getDriverAppoint().getDriverUuid() : null;
        } else {
            flag = 0;
            driverUuid = null;
        }
        // Empty NAME or PHONE preferences are sent as null rather than as empty strings.
        SaveOrderParam orderRequest = SaveOrderParam.createFrom(origin, dest,
                homeState.isStatusBarShown(), expire, homeState.getCarType(), homeState.getFlightOrderNo(),
                TextUtils.isEmpty(prefs.getString("NAME")) ? null : prefs.getString("NAME"),
                TextUtils.isEmpty(prefs.getString("PHONE")) ? null : prefs.getString("PHONE"),
                serviceType, distance, fare,
                duration, origin.getAdCode(), dest.getAdCode(),
                valuation, benefitUuid, origin.getPoiId(),
                dest.getPoiId(), passengerCount, homeState.getKeyword(), homeState.getScrollPosition(),flag,driverUuid);
        // 创建订单
        return passengerRepo.updateOrder(homeState.getSelectedCity().getUuid(), orderRequest)
                        .compose(RxSchedulers.mainThread());
    }

    private void showSaveLoading() {
        view.showLoading(true);
    }

    private void hideSaveLoading() {
        view.hideLoading();
    }

    /**
     * Stores the new order uuid as the waiting order before showing it, so later countdown and
     * socket checks compare against it.
     */
    private void applyOrder(OrderEntity entity) {
        homeState.startWaiting(entity.getUuid());
        view.showOrder(entity);
    }

    /**
     * Routes request errors by return code: 90000 shows a toast, 31001 and 31002 parse the order
     * uuid from the error data, 31000 shows a warning with the data, 60001 sets a hint. Every
     * other code, and any non-RequestError, goes to the common handler.
     */
    private void handleRequestError(Throwable error) {
        if (error instanceof RequestError) {
            RequestError _error = (RequestError) error;
            if (_error.getReturnCode() == 90000) {
                view.showToast(_error.getMsg());
            } else if (_error.getReturnCode() == 31001) {
                handleConfirmedOrder(_error.getData(), _error.getMsg());
            } else if (_error.getReturnCode() == 31002) {
                handleUnpaidOrder(_error.getData(), _error.getMsg());
            } else if (_error.getReturnCode() == 31000) {
                view.showWarning(_error.getData());
            } else if (_error.getReturnCode() == 60001) {
                view.setHint(_error.getMsg());
            } else {
                super.handleCommonError(error, R.string.network_error, view);
            }
        } else {
            super.handleCommonError(error, R.string.network_error, view);
        }
    }

    /**
     * If parsing throws, or yields null so reading the uuid throws, the error message is toasted
     * instead; a null message shows as the text null.
     */
    private void handleConfirmedOrder(String data, String defaultMsg) {
        try {
            HomeOrderEntity order = JSON.parseObject(data, HomeOrderEntity.class);
            view.showError(order.getOrderUuid());
        } catch (Exception ignore) {
            view.showToast(defaultMsg + "");
        }
    }

    /**
     * Same parsing and fallback as handleConfirmedOrder, but the uuid goes to callDriver.
     */
    private void handleUnpaidOrder(String data, String defaultMsg) {
        try {
            HomeOrderEntity order = JSON.parseObject(data, HomeOrderEntity.class);
            view.callDriver(order.getOrderUuid());
        } catch (Exception ignore) {
            view.showToast(defaultMsg + "");
        }
    }

    @Override
    public void stopLocating() {
        String orderNumber = homeState.getOrderNumber();
        if (orderNumber == null) {
            return;
        }
        subscriptions.add(
                passengerRepo.fetchOrderBySeq(orderNumber, null, 10100)
                        .compose(RxSchedulers.mainThread())
                        .doOnSubscribe(this::showCancelLoading)
                        .doAfterTerminate(this::hideCancelLoading)
                        .subscribe(this::onWaitingOrderFetched, throwable -> {
                            handleFetchError(orderNumber, throwable);
                        })
        );
    }

    private void showCancelLoading() {
        view.showLoading(true);
    }

    private void hideCancelLoading() {
        view.hideLoading();
    }

    private void onWaitingOrderFetched(OrderEntity order) {
        requestOrderStatus2();
        resetHomeState();
    }

    /**
     * Return code 1100 refetches the order with its cache cleared and resets home with a toast
     * when it is not finished; other errors go to the common handler. Exceptions thrown while
     * handling are only printed.
     */
    private void handleFetchError(String orderNumber, Throwable throwable) {
        try {
            if (throwable instanceof RequestError &&
                    ((RequestError) throwable).getReturnCode() == 1100) {
                passengerRepo.clearCachedOrder(orderNumber);
                subscriptions.add(
                        passengerRepo.fetchOrder(orderNumber)
                                .compose(RxSchedulers.mainThread())
                                .subscribe(this::onOrderStatusChanged, Throwable::printStackTrace));
            } else {
                super.handleCommonError(throwable, R.string.network_error, view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finished orders are left alone; any other sub status returns to home and tells the user to
     * confirm again.
     */
    private void onOrderStatusChanged(OrderEntity order) {
        if (!OrderStatusUtils.isFinished(order.getSubStatus())) {
            resetToHome();
            homeState.resetToHome();
            ToastUtils.getInstance().show("订单状态变化,请重新确认");
        }
    }

    public void fetchOrderDetail() {
        // Same sequence fetch as stopLocating but without a loading indicator; success stops the
        // countdown and reloads view data instead of resetting.
        String orderNumber = homeState.getOrderNumber();
        if (orderNumber == null) {
            return;
        }
        subscriptions.add(
                passengerRepo.fetchOrderBySeq(orderNumber, null, 10100)
                        .compose(RxSchedulers.mainThread())
                        .subscribe(this::onOrderFinished, throwable -> {
                            handleWaitingError(orderNumber, throwable);
                        })
        );
    }

    private void onOrderFinished(OrderEntity order) {
        stopCountdown();
        view.loadData();
    }

    /**
     * Mirrors handleFetchError for fetchOrderDetail.
     */
    private void handleWaitingError(String orderNumber, Throwable throwable) {
        try {
            if (throwable instanceof RequestError &&
                    ((RequestError) throwable).getReturnCode() == 1100) {
                passengerRepo.clearCachedOrder(orderNumber);
                subscriptions.add(
                        passengerRepo.fetchOrder(orderNumber)
                                .compose(RxSchedulers.mainThread())
                                .subscribe(this::onOrderStatusChangedByRetry, Throwable::printStackTrace));
            } else {
                super.handleCommonError(throwable, R.string.network_error, view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onOrderStatusChangedByRetry(OrderEntity order) {
        if (!OrderStatusUtils.isFinished(order.getSubStatus())) {
            resetToHome();
            homeState.resetToHome();
            ToastUtils.getInstance().show("订单状态变化,请重新确认");
        }
    }

    public void resetHomeState() {
        // Full reset: clears view and order data, zeroes the counter, stops the timer and returns
        // the state to home.
        resetToHome();
        view.updateCount(0);
        stopCountdown();
        homeState.enterHomeState();
    }

    /**
     * The casts require the view to be a SpecialHomeFragment. The airport page opens only with a
     * destination, the airport flag set and an airport selected. A destination without these
     * restores the confirm state and estimates the fare again.
     */
    public void openAirportPage() {
        // The counter and timer are stopped before any branch, so leaving for the airport page or
        // for confirm never leaves a countdown running.
        view.updateCount(0);
        stopCountdown();
        // 存在目的地
        if (homeState.getDestAddress() != null) {
            if (homeState.isAirportSelected() && homeState.getSelectedAirport() != null) {
                AirportActivity.start(((SpecialHomeFragment) view).getActivity(), homeState.getSelectedCity());
            } else {
                homeState.restoreConfirmState();
                updateViewByStatus();
            }
        } else {
            homeState.enterHomeState();
        }
    }


    @Override
    public void showStatus(int type) {
        homeState.setCarType(type);
    }

    @Override
    public void showCurrentLocation() {
        // Writes the stored car type back unchanged.
        showStatus(homeState.getCarType());
    }

    @Override
    public void showLocation(double lat, double lng) {
        if (!viewActive) {
            return;
        }
        if (nearbySub != null && !nearbySub.isUnsubscribed()) {
            // 取消之前的订阅
            nearbySub.unsubscribe();
        }
        nearbySub = Observable.interval(0, 15, TimeUnit.SECONDS)
                .compose(RxSchedulers.mainThread())
                .filter(aLong -> isHomeState(aLong))
                .subscribe(aLong -> requestNearbyCars(lat, lng, aLong), KLog::e);
        subscriptions.add(nearbySub);
    }

    private Boolean isHomeState(Long tickNum) {
        return homeState.getState() == HomeState.HOME;
    }

    /**
     * Each tick starts a new request for the selected city's cars; the map loading flag (event
     * 501) is raised on subscribe and lowered when the request ends, and the results are mapped to
     * CarVO.
     */
    private void requestNearbyCars(double lat, double lng, Long aLong) {
        subscriptions.add(
                addressRepo.getNearbyCars(homeState.getSelectedCity().getUuid(), lat, lng)
                        .doOnSubscribe(SpecialHomePresenter::postCarLoadingShow)
                        .doAfterTerminate(SpecialHomePresenter::postCarLoadingHide)
                        .flatMapIterable(SpecialHomePresenter::toIterableResult)
                        .map(CarVO::createFrom)
                        .toList()
                        .compose(RxSchedulers.mainThread())
                        .subscribe(cars -> postNearbyCars(lng, lat, cars), Throwable::printStackTrace));
    }

    /**
     * Unchecked cast that lets flatMapIterable emit the raw list's items one by one.
     */
    private static Iterable<CarEntity> toIterableResult(List list) {
        return list;
    }

    private static void postCarLoadingShow() {
        EventBus.getDefault().post(new MapEvent(501, true));
    }

    private static void postCarLoadingHide() {
        EventBus.getDefault().post(new MapEvent(501, false));
    }

    /**
     * Estimates an arrival time from the straight-line distance to the first car in km divided by
     * 0.25; a car 1.5 km away gives 6. With no cars the time stays -1. Posts the time as event 500
     * and the cars as event 114.
     */
    private static void postNearbyCars(double lng, double lat, List<CarVO> cars) {
        // 时间 = 距离 /v
        float time = -1;
        if (cars.size() > 0) {
            float distance = AMapUtils.calculateLineDistance(new LatLng(lng, lat), cars.get(0).getLatLng()) / 1000.f;
            time = distance / 0.25f;
        }
        EventBus.getDefault().post(new MapEvent(500, (int) time));
        EventBus.getDefault().post(new MapEvent(114, cars));
    }

    @Override
    public boolean isLoggedIn() {
       // Delegates to the account repository.
       return orderRepoHome.isLoggedIn();
    }

    @Override
    public void showCancelDialog() {
        // Loads the car types for the selected city as one list for the view; on error the view
        // refreshes its order panel and hides loading.
        subscriptions.add(orderRepoHome.loadCarTypes(homeState.getSelectedCity().getUuid())
                .flatMapIterable(SpecialHomePresenter::toIterable)
                .toList()
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::hideOrderLoadingState)
                .subscribe(this::onCarTypesLoaded, this::handleCarTypesError));
    }

    private void hideOrderLoadingState() {
        view.showLoading(false);
    }

    private void onCarTypesLoaded(List serves) {
        view.showCarTypes(serves);
    }

    private void handleCarTypesError(Throwable error) {
        view.refreshOrder();
        view.hideLoading();
    }

    @Override
    public void submitOrder(String carType, String businessUuid, double distance, double duration,
                            long timeout, long useCoupons, boolean isCharter, String remark) {
        subscriptions.add(
                Observable.zip(addressRepo.getRecentAddress(), addressRepo.getHomeAddress(), SpecialHomePresenter::toAddressPair)
                        .compose(RxSchedulers.mainThread())
                        .flatMap(entitys -> createAccountOrder(carType, businessUuid, distance, duration,
                                timeout, useCoupons, isCharter, remark, entitys))
                        .doOnSubscribe(this::hideOrderLoading)
                        .doAfterTerminate(this::hideFareLoading)
                        .subscribe(this::onFareLoaded, this::handleSubmitError)
        );
    }

    /**
     * Same layout as toAddressArray: origin first, destination second.
     */
    private static AddressEntity[] toAddressPair(AddressEntity entity, AddressEntity entity1) {
        return new AddressEntity[]{entity, entity1};
    }

    /**
     * Picks origin and destination from the pair and passes everything to createOrder.
     */
    Observable<String> createAccountOrder(String carType, String businessUuid, double distance, double duration, long timeout, long useCoupons, boolean isCharter, String remark, AddressEntity[] entitys) {
        AddressEntity origin = entitys[0];
        AddressEntity dest = entitys[1];
        return orderRepoHome.createOrder(carType, businessUuid, distance, duration, timeout,
                useCoupons, isCharter, origin, dest, remark)
                .compose(RxSchedulers.mainThread());
    }

    private void hideOrderLoading() {
        view.showLoading(false);
    }

    private void hideFareLoading() {
        view.hideLoading();
    }

    /**
     * On failure the view refreshes its order panel, loading is hidden and the error is logged.
     */
    private void handleSubmitError(Throwable throwable) {
        view.refreshOrder();
        view.hideLoading();
        KLog.e(throwable);
    }

    private void onFareLoaded(String s) {
        // Login is read from the token at the time the fare arrives, not when it was requested.
        boolean isLogin = !TextUtils.isEmpty(RetrofitRequestTool.getToken(prefs));
        JSONObject object = JSON.parseObject(s);
        // Picks the entry stored under serviceType. Example: a response whose keys hold several
        // services yields only the one named by the last showDialog call; a missing entry gives
        // null and the view shows an empty fare.
        fareEntity = JSON.parseObject(object.getString(serviceType), FareEntity.class);
        if (fareEntity != null) {
            // Only isDenominated 2 stores fare, valuation and benefit uuid for the later order;
            // any other value just shows the fare. A missing coupon amount is shown as 0.
            if (fareEntity.getIsDenominated() == 2) {
                fare = fareEntity.getTotalFare();
                valuation = fareEntity.getIsValuation();
                benefitUuid = fareEntity.getBenefitUuid();
                if (fareEntity.getCouponMoney() != null) {
                    view.calculateFare(fare, fareEntity.getCouponMoney(), isLogin, fareEntity.getRemark(), fareEntity);
                } else {
                    view.calculateFare(fare, 0, isLogin, fareEntity.getRemark(), fareEntity);
                }
            } else {
                view.showFare(fareEntity);
            }
            // Cost items are rebuilt for any non-null fare, whatever its denomination.
            costItems.clear();
            if (fareEntity.getCostItemBean() != null) {
                List<CostItemEntity> costItemBeanList = fareEntity.getCostItemBean();
                for (CostItemEntity costItemBean : costItemBeanList) {
                    costItems.add(CostItemsVO.createFrom(costItemBean));
                }
            }
        } else {
            view.showFare((FareEntity) null);
        }
    }

    @Override
    public void showDialog(Context context, String serviceType) {
        // 更新费用
        this.serviceType = serviceType;
        AddressVO startLatLng = homeState.getOriginAddress();
        AddressVO destLatLng = homeState.getDestAddress();
        LatLonPoint start = new LatLonPoint(startLatLng.getLat(), startLatLng.getLng());
        LatLonPoint dest = new LatLonPoint(destLatLng.getLat(), destLatLng.getLng());
        subscriptions.add(locationRepo.planDriveRoute(start, dest)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::onRouteResult, this::handleRouteError));
    }

    /**
     * Uses only the first planned path, so the result must hold at least one. Example: a path of
     * 12000 with duration 900 stores distance 12 and duration 900000, then requests the fares and
     * posts map event 102.
     */
    private void onRouteResult(DriveRouteResult o) {
        DrivePath drivePath = o.getPaths().get(0);
        distance = drivePath.getDistance() / 1000;
        duration = 1000 * drivePath.getDuration();
        requestRoute();
        EventBus.getDefault().post(new MapEvent(102, 48, 218));
    }

    /**
     * A route failure refreshes the order panel, hides loading and goes to the common handler.
     */
    private void handleRouteError(Throwable error) {
        view.refreshOrder();
        view.hideLoading();
        super.handleCommonError(error, R.string.network_error, view);
    }

    /**
     * Requests fares only when a city is selected. The first vehicle level's uuid, or null when
     * there is none, and the city uuid lead the argument list; the remaining values fill
     * submitOrder's parameters in the order written. The time value is the expiry when the status
     * bar is shown, otherwise the current time.
     */
    public void requestRoute() {
        if (homeState.getSelectedCity() != null) {
            String serveUuid = homeState.getSelectedCity().getVehLvs() != null && homeState.getSelectedCity().getVehLvs().size() > 0 ? ((VehLvsBean) homeState.getSelectedCity().getVehLvs().get(0)).getUuid() : null;
            String driverUuid = homeState.getDriverAppoint() != null ? homeState.getDriverAppoint().getDriverUuid() : "";
            submitOrder(serveUuid, homeState.getSelectedCity().getUuid(),
                    homeState.getCarType(), distance, duration,
                    homeState.isStatusBarShown() ? homeState.getExpireTime() : System.currentTimeMillis(),
                    homeState.isStatusBarShown(),
                    driverUuid
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event) {
        switch (event.type) {
            case 1001:
                if (homeState.getState() == HomeState.HOME) {
                    view.setVisible(true);
                    if (firstLocate) {
                        checkLatLng((LatLng) event.data);
                        firstLocate = false;
                    } else {
                        applyLatLng((LatLng) event.data);
                    }
                }
                break;
        }
    }

    /**
     * Reverse-geocodes a point, stores the raw address before mapping, then shows it as start and
     * posts map event 200.
     */
    private void applyLatLng(LatLng latLng) {
        subscriptions.add(locationRepo.reverseGeocode(latLng)
                .doOnNext(this::saveLocalAddress)
                .map(AddressVO::createFrom)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::onAddressLocated, this::handleMapEventError)
        );
    }

    private void saveLocalAddress(AddressEntity vo) {
        // 将定位地址存储
        addressRepo.saveLocalAddress(vo);
    }

    private void onAddressLocated(AddressVO locationEntity) {
        view.setStartAddress(locationEntity);
        EventBus.getDefault().post(new MapEvent(200));
    }

    /**
     * On failure the view is hidden and both the shown start address and the stored local address
     * are cleared.
     */
    private void handleMapEventError(Throwable throwable) {
        view.setVisible(false);
        view.setStartAddress((AddressVO) null);
        addressRepo.saveLocalAddress((AddressEntity) null);
    }

    /**
     * On the first fix it checks whether a recent address is stored: if none, the map point is
     * reverse-geocoded; otherwise the stored address is shown instead.
     */
    private void checkLatLng(LatLng latLng) {
        subscriptions.add(addressRepo.getRecentAddress()
                .isEmpty()
                .compose(RxSchedulers.mainThread())
                .subscribe(isLocal -> applyMapLatLng(latLng, isLocal), Throwable::printStackTrace)
        );
    }

    /**
     * isLocal is true when the recent address source was empty.
     */
    private void applyMapLatLng(LatLng latLng, Boolean isLocal) {
        if (isLocal) {
            applyLatLng(latLng);
        } else {
            addressRepo.getRecentAddress()
                    .map(AddressVO::createFrom)
                    .compose(RxSchedulers.mainThread())
                    .subscribe(this::onAddressConfirmed, this::handleAddressError);
        }
    }

    private void onAddressConfirmed(AddressVO locationEntity) {
        view.setStartAddress(locationEntity);
        EventBus.getDefault().post(new MapEvent(200));
    }

    /**
     * Same clearing as handleMapEventError.
     */
    private void handleAddressError(Throwable throwable) {
        view.setVisible(false);
        view.setStartAddress((AddressVO) null);
        addressRepo.saveLocalAddress((AddressEntity) null);
    }

    /**
     * Safe to call with no timer; nulls the handle only after unsubscribing a live one.
     */
    private void stopCountdown() {
        if (countdownSub != null && !countdownSub.isUnsubscribed()) {
            countdownSub.unsubscribe();
            countdownSub = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(BusEvent event) {
        switch (event.type) {
            case 101:
                // 等待中订单被抢
                if (homeState.getState() == HomeState.WAITING) {
                    // Only in WAITING does the screen reset and the order dialog close; in other
                    // states the event is just logged.
                    resetToHome();
                    homeState.resetToHome();
                    ((MainActivity) ((SpecialHomeFragment) view).getActivity()).clearOrderDialog();
                } else {
                    Logger.e("bin-->", "MainPresenter#onSocketEvent(): 不在等待应答页面，收到订单被抢的推送");
                }
                requestOrderStatus2();
                break;
            case 102:
                // Refetches the order with its cache cleared, then continues into the 902 handling
                // below.
                passengerRepo.clearCachedOrder(homeState.getOrderNumber());
                subscriptions.add(passengerRepo.fetchOrder(homeState.getOrderNumber())
                        .compose(RxSchedulers.mainThread())
                        .subscribe(SpecialHomePresenter::checkSubStatus, Throwable::printStackTrace)
                );
                requestOrderStatus2();
                // 继续按 902 处理
            case 902:
                // Resets only when waiting, the event's order uuid equals the stored one and the
                // countdown is still running; with no live timer nothing happens.
                if (homeState.getState() == HomeState.WAITING) {
                    String orderUuid = homeState.getOrderNumber();
                    if (TextUtils.equals((String) event.data, orderUuid)) {
                        if (countdownSub != null && !countdownSub.isUnsubscribed()) {
                            countdownSub.unsubscribe();
                            resetHomeState();
                        }
                    }
                }
                break;
            case 900:
                // A matching order number stops the countdown and reloads view data, regardless of
                // state.
                if (TextUtils.equals((String) event.data, homeState.getOrderNumber())) {
                    stopCountdown();
                    view.loadData();
                }
                break;
        }
    }

    private static void checkSubStatus(OrderEntity order) {
        // Reads the sub status and discards it.
        order.getSubStatus().intValue();
    }


    private void onBusinessSelected(BusinessEntity business) {
        // Shows the new business label, re-renders for the current state and resumes the view.
        view.setProgressMessage(homeState.isStatusBarShown(), business.getLabel());
        updateViewByStatus();
        view.onResume2();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UiEvent event) {
        switch (event.type) {
            case 8:
                requestOrderStatus2();
                resetHomeState();
                break;
            case 3:
                resetToHome();
                view.onHomeCallback(HomeState.HOME);
                break;
            case 13:
                view.setVisible(false);
                break;
            case 4:
                view.onHomeCallback(HomeState.CONFIRM);
                break;
            case 5:
                view.onHomeCallback(HomeState.WAITING);
                updateViewByStatus();
                break;
            case 10:
                // 开启倒计时
                startCountdown();
                break;
            case 2:
                view.setVisible(false);
                homeState.notifyMapClear();
                onBusinessSelected((BusinessEntity) event.data);
                break;
            case 100:
                homeState.notifyMapClear();
                view.searchAddress((String) event.data);
                break;
        }
    }

    private void requestOrderStatus2() {
        // Reloads the home order list; a null list is ignored and errors are only logged.
        passengerRepo.fetchHomeOrders()
                .compose(RxSchedulers.mainThread())
                .subscribe(this::onOrderStatesLoaded, SpecialHomePresenter::logRequestError);
    }

    private void onOrderStatesLoaded(List<HomeOrderEntity> orders) {
        if (orders == null) {
            return;
        }
        view.showOrderStates(orders);
    }

    private static void logRequestError(Throwable error) {
        Logger.e("bin-->", "MainActivity#requestOrderStatus(): " + error);
    }

    public void setServiceAndCount(String serviceType, int adultCount) {
        // Stores the given string as the state's city name together with the adult count;
        // resetToHome passes null and 0.
        homeState.setCityName(serviceType);
        homeState.setAdultCount(adultCount);
    }

    /**
     * Clears everything the order flow set: passenger, appointed driver, progress flag, NAME and
     * PHONE, car type, destination, remark, local address, flight data, airport choice and counts.
     * It does not change the state itself; callers follow it with resetToHome or enterHomeState on
     * the state. The view must be a SpecialHomeFragment inside a MainActivity for the first cast
     * to succeed.
     */
    private void resetToHome() {
        ((MainActivity) ((SpecialHomeFragment) view).getActivity()).clearOrderDialog();
        view.updateCount(0);
        showPassenger((PassengerVO) null);
        applyDriverAppoint((DriverAppointEntity) null);
        setFlag(false);
        // Blank values make createOrderRequest send null name and phone on the next order.
        prefs.putString("NAME", "");
        prefs.putString("PHONE", "");
        view.cancelOrder();
        orderRepoHome.setSelectedPassenger((PassengerEntity) null);
        homeState.setCarType(0);
        homeState.setDestAddress((AddressVO) null);
        view.setRemark((String) null);
        addressRepo.removeLocalAddress((AddressEntity) null);
        homeState.setFlightOrderNo(null);
        homeState.setKeyword(null);
        homeState.setHistory((ArrayList<String>) null);
        // -1 is the scroll position after reset.
        homeState.setScrollPosition(-1);
        homeState.setAirportSelected(false);
        homeState.setSelectedAirport((BusinessEntity) null);
        setServiceAndCount((String) null, 0);
        view.reset();
        view.hideLoading();
    }

    /**
     * Exposes the TravelRepositoryImpl stored as addressRepo.
     */
    public TravelRepositoryImpl getOrderRepo() {
        return addressRepo;
    }

    /**
     * Unchecked cast that lets flatMapIterable flatten the raw car type list.
     */
    private static Iterable<CarTypeEntity> toIterable(List serves) {
        return serves;
    }
}
