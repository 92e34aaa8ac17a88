/*
 * Turns MapEvent messages from the default EventBus into calls on the map view. Each message is
 * picked by its integer type code, and its payload slots are cast to the types the view method
 * expects. It also runs drive-route searches and a current-passenger lookup with RxJava, and
 * delivers their results to the view on the main thread. Events reach this instance only between
 * registerEventBus and unregisterEventBus. The location repository keeps the last camera center,
 * and driverCar keeps the most recent driver car carried by an event.
 */
package dranonor.travel.passenger.module.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;

import java.util.List;

import dranonor.travel.passenger.ALS.bean.ALSSyncData;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.entity.UserLocationEntity;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.event.MapEvent;
import dranonor.travel.passenger.module.vo.CarVO;
import dranonor.travel.passenger.module.vo.DriverCarVO;
import dranonor.travel.passenger.module.vo.LocationVO;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.RxSchedulers;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MapPresenter extends BasePresenter implements MapContract.Presenter {

    private MapContract.View2 view;
    private TravelRepositoryImpl locationRepo;
    private AccountRepository userRepo;
    private AMapManager routeRepo;
    /**
     * Overwritten by events 110 and 120; it holds the last driver car either of them carried.
     */
    private DriverCarVO driverCar;

    @javax.inject.Inject
    public MapPresenter(MapContract.View2 view,
                        TravelRepositoryImpl locationRepo,
                        AccountRepository userRepo,
                        AMapManager routeRepo) {
        this.view = view;
        this.locationRepo = locationRepo;
        this.userRepo = userRepo;
        this.routeRepo = routeRepo;
    }

    @Override
    public void subscribe() {
        boolean first = firstSubscribe;
    }

    /**
     * ThreadMode.MAIN makes every view call below run on the UI thread, whatever thread posted the
     * event. A payload of the wrong type throws ClassCastException, and a null that is unboxed as
     * Boolean or Integer throws NullPointerException.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event) {
        // Type 9009 carries sync data and is left out of the debug log; every other type is logged
        // before dispatch.
        if (event.type != 9009) {
            Logger.d("MapFragment", "onMapEvent: " + event.type);
        }
        switch (event.type) {
            case 101:
                LatLng location = (LatLng) event.first;
                // The repository is updated before the view moves, so both agree on the center;
                // the second slot is the Boolean flag passed on to showCameraCenter.
                locationRepo.setLastCameraCenter(location);
                view.showCameraCenter(location, (Boolean) event.second);
                break;

            // Types 102 and 1022 carry the same two integers and differ only in the last argument
            // to showSuitableMap: false for 102, true for 1022.
            case 102:
                view.showSuitableMap((Integer) event.first, (Integer) event.second, false);
                break;
            case 1022:
                view.showSuitableMap((Integer) event.first, (Integer) event.second, true);
                break;

            case 103:
                // A missing second slot counts as false, so a 103 event may carry only the
                // LocationVO.
                boolean afterSearch = event.second != null && (Boolean) event.second;
                view.addMarker2((LocationVO) event.first, afterSearch);
                break;
            case 104:
                LocationVO.LocationVOType addressType = (LocationVO.LocationVOType) event.first;
                view.removeMarkersOfType(addressType);
                break;

            case 105:
                boolean showCenterMarker = (Boolean) event.first;
                view.setNailVisible(showCenterMarker);
                break;

            case 106:
                LocationVO origin = (LocationVO) event.first;
                LocationVO dest = (LocationVO) event.second;
                view.showPlanningRoute(origin, dest);
                break;
            case 107:
                view.removePlanningRoute();
                break;

            case 108:
                LocationVO call1 = (LocationVO) event.first;
                LocationVO call2 = (LocationVO) event.second;
                view.showNavigationRoute(call1, call2);
                break;
            case 109:
                view.hideLoading();
                view.clearRoute();
                break;
            case 110:
                driverCar = (DriverCarVO) event.first;
                view.onDriverUpdate(driverCar, (LatLng) event.second);
                break;
            case 111:
                view.moveCar2((CarVO) event.first);
                break;
            case 112:
                view.addCar2((CarVO) event.first);
                break;
            case 113:
                view.removeCar((String) event.first);
                break;
            case 114:
                // The raw list is passed on unchanged; a null list is ignored here rather than
                // clearing cars, which is what type 115 does.
                List markers = (List) event.first;
                if (markers != null) {
                    view.updateCars(markers);
                }
                break;
            case 115:
                view.clearCars();
                break;
            case 116:
                // Same defaulting as 103: a null second slot means false.
                boolean userAfterSearch = event.second != null && (Boolean) event.second;
                view.toggleLocationMarker((LocationVO) event.first, userAfterSearch);
                break;
            case 120:
                driverCar = (DriverCarVO) event.first;
                view.updateDriverBubble(driverCar);
                break;
            case 200:
                view.showPickupHint();
                break;
            case 201:
                view.showCityNotOpen();
                break;
            case 500:
                view.showEta((Integer) event.first);
                break;
            case 501:
                boolean visible = (Boolean) event.first;
                view.setLoadingVisible(visible);
                break;
            case 502:
                // With both values present, the view offsets the map center by zoom level and
                // marker order type. If either is null, gestures are restored instead; for example
                // first=15 and second=null goes to restoreMapGestures.
                if (event.first != null && event.second != null) {
                    int zoomLevel = (Integer) event.first;
                    int markerOrderType = (Integer) event.second;
                    view.setMapCenterOffset(zoomLevel, markerOrderType);
                } else {
                    view.restoreMapGestures();
                }
                break;
            case 503:
                view.setCenterDivisor((Integer) event.first);
                break;
            case 555:
                view.clearMap();
                break;
            case 666:
                OrderState orderState = (OrderState) event.first;
                view.updateOrderStatus(orderState);
                break;
            case 777:
                // Uses all three payload slots: a list of points, then two LocationVO endpoints;
                // the last argument is always true here.
                view.showRealPoints((List) event.first, (LocationVO) event.second, (LocationVO) event.third, true);
                break;
            case 888:
                view.stopMovingOverlay();
                break;
            case 9009:
                ALSSyncData syncData = (ALSSyncData) event.first;
                view.onSyncData(syncData);
                break;

            // Any type code not listed is ignored.
            default:
                break;
        }
    }

    @Override
    public void postLocation(LatLng from, String to) {
        // Posts a type 1001 MapEvent with from as its first payload to the default EventBus.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MapEvent(1001, from));
    }

    @Override
    public void searchRoute(LatLonPoint from, LatLonPoint dest, boolean needDrawRoute) {
        // ioToMain runs the search in the background and delivers the result on the main thread.
        // The subscription joins the inherited subscriptions collection with the presenter's other
        // work.
        subscriptions.add(routeRepo.searchDriveRoute(from, dest)
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> onRouteSearched(needDrawRoute, result), this::onRouteError));
    }

    private void onRouteSearched(boolean needDrawRoute, DriveRouteResult result) {
        view.showRoute(result, needDrawRoute);
    }

    private void onRouteError(Throwable e) {
        // Route failures report the network_error string through the inherited showError.
        showError(e, R.string.network_error, view);
    }

    @Override
    public void searchRouteForPoints(LocationVO from, LocationVO dest) {
        // A null endpoint returns at once: no search runs and the view is not told.
        if (from == null || dest == null) {
            return;
        }
        // The route search takes LatLonPoint, so each endpoint's map LatLng is copied into one.
        LatLonPoint fromPoint = new LatLonPoint(from.getLatLng().latitude, from.getLatLng().longitude);
        LatLonPoint destPoint = new LatLonPoint(dest.getLatLng().latitude, dest.getLatLng().longitude);
        subscriptions.add(routeRepo.searchDriveRoute(fromPoint, destPoint)
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> onPointsRouteSearched(from, dest, result), this::onPointsRouteError));
    }

    private void onPointsRouteSearched(LocationVO from,
                         LocationVO dest,
                         DriveRouteResult result) {
        // Unlike searchRoute, the view gets both endpoints along with the result, and the last
        // argument is always true.
        view.showRouteSummary(from, dest, result, true);
    }

    private void onPointsRouteError(Throwable e) {
        showError(e, R.string.network_error, view);
    }

    @Override
    public void loadUserInfo() {
        // switchIfEmpty turns an empty result into an error. So onUserInfoError runs both when no
        // passenger is stored and when the lookup fails.
        subscriptions.add(userRepo.getCurrentPassenger()
            .compose(RxSchedulers.ioToMain())
            .switchIfEmpty(Observable.error(new Throwable("No user information")))
            .subscribe(this::showHeader, this::onUserInfoError));
    }

    private void onUserInfoError(Throwable e) {
        // Every failure, the empty case included, ends in onNoAddress.
        view.onNoAddress();
    }

    private void showHeader(PassengerEntity entity) {
        Logger.i("max-->", "MapPresenter#showHeader(): ");
        // Only the passenger's avatar is passed on, and it goes to updateMyLocationAddress.
        view.updateMyLocationAddress(entity.getAvatar());
    }

    @Override
    public void registerEventBus() {
        // EventBus throws if a subscriber registers twice, so the check makes repeated calls
        // harmless.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unregisterEventBus() {
        // Unregisters only when registered, so a second call, or one made before registering, does
        // nothing.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public UserLocationEntity getUserLocation() {
        return routeRepo.getUserLocation();
    }

}
