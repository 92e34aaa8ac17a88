/*
 * Drives an airport transfer booking screen: it finds the passenger's location, the city's
 * businesses and terminals, fills in an origin and a destination, plans a driving route, asks for
 * a fare quote and finally saves an order. Each asynchronous step is an Rx chain added to the
 * inherited subscriptions. Most chains call view.setLoading on subscribe, view.showContent after
 * they end, and the inherited handleError on failure. Addresses live in two pairs of AddressVO
 * fields here (airport/other and start/end), one pair for each setRecharge choice, and in the
 * origin and destination held by localStore, which route, car type and fare requests read.
 * checkRouteReady gates that work, and openPage leads through applyRoute, refreshFare, submitOrder
 * and parseFare to the values that saveOrder sends.
 */
package dranonor.travel.passenger.module.airport;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.network.RequestError;
import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CarTypeEntity;
import dranonor.travel.passenger.data.entity.CityAirportEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.entity.CostItemEntity;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.data.entity.FlightEntity;
import dranonor.travel.passenger.data.entity.HomeOrderEntity;
import dranonor.travel.passenger.data.entity.InOperatingFenceEntity;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.VehLvsBean;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.params.SaveOrderParam;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.module.home.HomeState;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.passenger.module.vo.CostItemsVO;
import dranonor.travel.passenger.module.vo.PassengerVO;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.ToastUtils;

import rx.Observable;
import rx.functions.Action1;

/**
 * Built by injection with its view and repositories; businessManager and appUtils are
 * field-injected after construction, so the constructor must not use them.
 */
public class AirportPresenter extends BasePresenter implements AirportContract.Presenter {

    /**
     * Supplies the current location, reverse geocoding and driving routes to the chains below.
     */
    private final AMapManager mapRepository;
    /**
     * Public and not final. Supplies city airports and the recent and home addresses that
     * submitOrder and saveOrder zip as start and end. Origins in this class are always written
     * with saveLocalAddress and destinations with removeLocalAddress, including the null that
     * clears them.
     */
    public TravelRepositoryImpl addressRepository;
    /**
     * Used for the selected passenger, the operating fence check, car types and fare quotes
     * through createOrder.
     */
    private final AccountRepository serviceRepository;
    private final OrderRepository orderRepository;
    /**
     * Holds the origin, destination, passenger, car type, times and other screen state read by
     * checkRouteReady, submitOrder and saveOrder.
     */
    public final HomeUIManager localStore;
    /**
     * Supplies flights and the airport list for a business uuid.
     */
    private final InfoRepositoryImpl businessRepository;
    /**
     * Only loadCoupons uses it, for its tag list.
     */
    private final FeedbackRepository userRepository;
    private AirportContract.View2 view;

    @Inject
    BusinessManager businessManager;

    @Inject
    AppUtils appUtils;
    /**
     * Origin of the pair that setRecharge(false) restores; set by a located position or by
     * onAddressSelected, and copied to localStore by applyEndAddress when non-null.
     */
    private AddressVO startAddress;
    /**
     * Destination of the start/end pair; set by onDropOffAirportSelected and applyEndAddress.
     */
    private AddressVO endAddress;
    /**
     * Terminal address and origin of the pair that setRecharge(true) restores; onDestSelected
     * calls toEntity on it, so it must be set before that call.
     */
    private AddressVO airportAddress;
    /**
     * Destination paired with airportAddress; only onDestSelected sets it.
     */
    private AddressVO otherAddress;
    /**
     * Defaults to true, where a chosen terminal becomes the origin; false makes it the
     * destination.
     */
    private boolean airportMode = true;
    private BusinessEntity businessEntity;
    /**
     * Lets handleAirportList run onDropOffAirportSelected once, for the first non-empty airport
     * list.
     */
    private boolean firstLoad = true;

    @Inject
    public AirportPresenter(AirportContract.View2 view,
                     AMapManager mapRepository,
                     TravelRepositoryImpl addressRepository,
                     AccountRepository serviceRepository,
                     OrderRepository orderRepository,
                     HomeUIManager localStore,
                     InfoRepositoryImpl businessRepository,
                     FeedbackRepository userRepository
    ) {
        this.view = view;
        this.mapRepository = mapRepository;
        this.addressRepository = addressRepository;
        this.serviceRepository = serviceRepository;
        this.orderRepository = orderRepository;
        this.localStore = localStore;
        this.businessRepository = businessRepository;
        this.userRepository = userRepository;
    }

    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    /**
     * Sets the terminal as both airportAddress and endAddress, then requests the current location.
     * On success saveLocatedCity makes the position startAddress and shows its city; localStore is
     * not changed here.
     */
    @Override
    public void onDropOffAirportSelected(AirportEntity selected) {
            // 机场 作为目的地
            airportAddress = AddressVO.createFrom(selected);
            endAddress = airportAddress;
             // 定位当前位置
             subscriptions.add(mapRepository.requestCurrentLocation()
                     .map(AddressVO::createFrom)
                     .compose(RxSchedulers.applySchedulers())
                     .subscribe(this::saveLocatedCity
                             ,
                             this::showLocateError2
                     ));


    }

    /**
     * Unlike onCurrentCityLocated, it neither shows the address nor loads airports for the city.
     */
    private void saveLocatedCity(AddressVO addressVO) {

            startAddress = addressVO;


        CityEntity city = new CityEntity();
        city.setAdcode(addressVO.getAdCode());
        city.setCityName(addressVO.getCity());
 
        view.showCity(city);
    }

    private void showLocateError2(Throwable error) {
        handleError(error, R.string.locate_error, view);
    }

    /**
     * Passes both strings unchanged to getFlights and hands the raw list to view.showFlights; a
     * failure shows the network error string.
     */
    public void onCitySelectedFlights(String s1, String s2) {
        subscriptions.add(businessRepository.getFlights(s1,s2)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showLoadingStart)
                .doAfterTerminate(this::showLoadingEnd)
                .subscribe(this::showBusinesses
                        ,
                        this::showNetworkError4
                ));
    }

    /**
     * Every Start hook in this class calls setLoading(false); only the one used by saveOrder
     * passes true.
     */
    private void showLoadingStart() {
        view.setLoading(false);
    }

    /**
     * doAfterTerminate runs after success or error alike, so the content comes back either way.
     */
    private void showLoadingEnd() {
        view.showContent();
    }

    private void showBusinesses(ArrayList flightEntities) {
        view.showFlights(flightEntities);
    }

    private void showNetworkError4(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    /**
     * Location becomes an AddressVO and goes to onCurrentCityLocated, which also starts
     * loadAirportsForCity, so one call leads to two requests, each with its own loading hooks.
     */
    public void locateCurrentCity() {
        subscriptions.add(mapRepository.requestCurrentLocation()
                .map(AddressVO::createFrom)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showLocateStart)
                .doAfterTerminate(this::showLocateEnd)
                .subscribe(this::onCurrentCityLocated
                        ,
                        this::showLocateError
                ));
    }

    private void showLocateStart() {
        view.setLoading(false);
    }

    private void showLocateEnd() {
        view.showContent();
    }

    /**
     * Stores the position only as startAddress, leaving localStore's origin unchanged, and shows
     * it through showDestAddress before loading the city's airports.
     */
    private void onCurrentCityLocated(AddressVO address) {
        startAddress = address;
        view.showDestAddress(address);
        CityEntity city = new CityEntity();
        city.setAdcode(address.getAdCode());
        city.setCityName(address.getCity());
        view.showCity(city);
        loadAirportsForCity(city);
    }

    private void showLocateError(Throwable error) {
        handleError(error, R.string.locate_error, view);
    }

    /**
     * Strips one trailing 市 before the lookup, e.g. 上海市 becomes 上海; a name without it, or null, is
     * sent unchanged. The view gets the original CityEntity, not the trimmed name.
     */
    public void loadAirportsForCity(CityEntity cityName) {
        String name = cityName.getCityName();
        if (name != null && name.contains("市") && name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        String finalName = name;
        subscriptions.add(addressRepository.getCityAirports(finalName)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showAirportLoadStart)
                .doAfterTerminate(this::showAirportLoadEnd)
                .subscribe(addresses -> showAirports(cityName, addresses)
                        ,
                        this::showNetworkError3
                ));
    }

    private void showAirportLoadStart() {
        view.setLoading(false);

    }

    private void showAirportLoadEnd() {
        view.showContent();
    }

    private void showAirports(CityEntity cityName, List<CityAirportEntity> addresses) {
        view.showCityAirports(cityName, addresses);
    }

    private void showNetworkError3(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    /**
     * Returns silently when the flight has no arrival airport; otherwise reverse geocodes that
     * airport's coordinates and hands the result to applyFlightArrival.
     */
    public void locateFlightArrival(FlightEntity flightEntity) {
        if (flightEntity.getArrOrderAirport() == null) return;
        LatLng latLng = new LatLng(flightEntity.getArrOrderAirport().getLat(), flightEntity.getArrOrderAirport().getLng());
        subscriptions.add(mapRepository.reverseGeocode(latLng)
                .map(AddressVO::createFrom)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::applyFlightArrival
                        ,
                        this::showNetworkError2
                ));
    }

    /**
     * Sets the terminal address, loads businesses for its adcode through onCitySelected and checks
     * the operating fence with startCar true. These two requests run independently, so their
     * results may arrive in either order.
     */
    private void applyFlightArrival(AddressVO addressVO) {
        setAirportAddressVO(addressVO);
        onCitySelected(addressVO.getAdCode());
        checkInOperatingFence(addressVO.getAdCode(), addressVO.getLat(), addressVO.getLng(), true);
    }

    private void showNetworkError2(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    /**
     * Reverse geocodes the airport's coordinates; the result, with the airport name added to its
     * title, becomes the destination through applyEndAddress.
     */
    public void locateAirport(AirportEntity airport) {
        LatLng latLng = new LatLng(airport.getLat(), airport.getLng());
        subscriptions.add(mapRepository.reverseGeocode(latLng)
                .map(AddressVO::createFrom)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(addressVO -> applyAirportTitle(airport, addressVO)
                        ,
                        this::showNetworkError
                ));
    }

    private void applyAirportTitle(AirportEntity airport, AddressVO addressVO) {
        // The name is appended with no separator, e.g. title "Road 1" and name "Airport" give
        // "Road 1Airport".
        addressVO.setTitle(addressVO.getTitle()+airport.getName());
        applyEndAddress(addressVO);
    }

    private void showNetworkError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    /**
     * Only updates the field; localStore and the view stay as they are until setRecharge(false) or
     * applyEndAddress copies it over.
     */
    @Override
    public void onAddressSelected(AddressVO address) {
        startAddress = address;
    }

    /**
     * Writes airportAddress as origin and the new address as destination into localStore and into
     * the stored addresses.
     */
    @Override
    public void onDestSelected(AddressVO address) {
        otherAddress = address;
        //更新全局对象
        localStore.setOriginAddress(airportAddress);
        localStore.setDestAddress(otherAddress);
        //保存搜索地址
        addressRepository.saveLocalAddress(airportAddress.toEntity());
        addressRepository.removeLocalAddress(otherAddress.toEntity());
    }

    public void setAirportAddressVO(AddressVO addressVO) {
         this.airportAddress=addressVO;

    }

    /**
     * startAddress is written to localStore and saved as an entity only when it is set.
     */
    public void applyEndAddress(final AddressVO addressVO) {
        // localStore's destination always changes here; the origin is written only under the
        // condition described above. The method ends by passing null to view.showMessage.
        endAddress = addressVO;
        //更新全局对象
        if (startAddress != null) {
            localStore.setOriginAddress(startAddress);
        }
        localStore.setDestAddress(addressVO);
        //保存搜索地址
        if (startAddress != null) {
            addressRepository.saveLocalAddress(startAddress.toEntity());
        }
        addressRepository.removeLocalAddress(addressVO.toEntity());
        view.showMessage(null);
    }

    public AddressVO getAirportAddress() {
        return airportAddress;
    }


    public AddressVO getOtherAddress() {
        return otherAddress;
    }

    public AddressVO getStartAddress() {
        return startAddress;
    }

    public AddressVO getEndAddress() {
        return endAddress;
    }

    /**
     * Also forwards the value, including the null from applyCityFares, to
     * localStore.setSelectedCity, which submitOrder reads back through getSelectedCity.
     */
    public void setBusinessEntity(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
        localStore.setSelectedCity(businessEntity);
    }

    /**
     * Only logs when no business is set. Otherwise it loads the selected passenger, shows the
     * business, tells localStore whether the panel is visible (state HOME), and prefills one
     * address: the home address as destination in airport mode, the recent address as origin
     * otherwise.
     */
    @Override
    public void loadPassengerAndFare() {
        if (businessEntity == null) {
            Logger.e("mCurBusinessEntity = null");
            return;
        }

        subscriptions.add(serviceRepository.getSelectedPassenger()
                .map(PassengerVO::createFrom)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showPassenger,
                        Throwable::printStackTrace
                ));

        view.showBusiness(businessEntity == null ? localStore.getSelectedCity() : businessEntity, localStore.isStatusBarShown());
        localStore.notifyPanelVisible(localStore.getState() == HomeState.HOME);
        if(isAirportMode()) {
          subscriptions.add(addressRepository.getHomeAddress()
                  .map(AddressVO::createFrom)
                  .compose(RxSchedulers.applySchedulers())
                  .subscribe(this::applyCurrentLocation
                  ,this::showLocateError3
                  ));
        } else {
            // 初始化乘车地址
            subscriptions.add(addressRepository.getRecentAddress()
                    .map(AddressVO::createFrom)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::applyStartLocation
                    ,this::showLocateError4
                    ));
        }
    }

    private void showPassenger(PassengerVO passengerVO) {
        localStore.setPassenger(passengerVO);
        view.showPassenger(passengerVO);
    }

    /**
     * A null address is ignored. The address becomes localStore's destination, and when
     * checkRouteReady passes, showRecharge(true) runs and car types are loaded.
     */
    private void applyCurrentLocation( AddressVO addressVO) {
        if (addressVO == null) {
            return;
        }
        //用车目的地
        localStore.setDestAddress(addressVO);
        view.showSelectedAddress(addressVO);
        // 更新车型信息
        if (checkRouteReady()) {
            view.showRecharge(true);
            loadCarTypes();
        }
    }

    private void showLocateError3(Throwable error) {
        handleError(error, R.string.locate_error, view);
    }

    /**
     * Mirrors applyCurrentLocation for the origin; none of this presenter's address fields is
     * updated.
     */
    private void applyStartLocation(AddressVO addressVO) {
        if (addressVO == null) {
            return;
        }
        view.showDestAddress(addressVO);
        localStore.setOriginAddress(addressVO);
        // 更新车型信息
        if (checkRouteReady()) {
            view.showRecharge(true);
            loadCarTypes();
        }

    }

    private void showLocateError4(Throwable error) {
        handleError(error, R.string.locate_error, view);
    }

    /**
     * Asks whether the point lies in an operating fence and passes the answer, with startCar, to
     * view.showButtons. A failure only restores the content and shows no message.
     */
    public void checkInOperatingFence(String cityCode, double lat, double lng, boolean startCar) {

        subscriptions.add(serviceRepository.checkInOperatingFence(cityCode, lat, lng)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showFenceStart)
                .doAfterTerminate(this::showFenceEnd)
                .subscribe(new Action1<InOperatingFenceEntity>() {
                    @Override
                    public void call(InOperatingFenceEntity inOperatingFenceEntity) {
                        onFenceResult(inOperatingFenceEntity);
                    }

                    public void onFenceResult(InOperatingFenceEntity inOperatingFenceEntity) {
                        view.showButtons(inOperatingFenceEntity.isInOperatingFence(), startCar);
                    }
                }
                        ,
                        this::showFenceError
                ));
    }

    private void showFenceStart() {
        view.setLoading(false);
    }

    private void showFenceEnd() {
        view.showContent();
    }

    private void showFenceError(Throwable error) {
        view.showContent();
    }

    public boolean isAirportMode() {
        return airportMode;
    }

    public void setAirportMode(boolean airportMode) {
        this.airportMode = airportMode;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sends an empty uuid when no business is set; the list goes unchanged to view.showAirports.
     */
    @Override
    public void loadAirports() {
        subscriptions.add(businessRepository.getAirports(businessEntity == null ? "" : businessEntity.getUuid())
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showBusinessStart)
                .doAfterTerminate(this::showBusinessEnd)
                .subscribe(this::showBusinessList
                        ,
                        this::showNetworkError5
                ));
    }

    private void showBusinessStart() {
        view.setLoading(false);
    }

    private void showBusinessEnd() {
        view.showContent();
    }

    private void showBusinessList(ArrayList addressEntities) {
        view.showAirports(addressEntities);
    }

    private void showNetworkError5(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    /**
     * Same request as loadAirports, but for the given business, and handleAirportList turns the
     * result into an address; the business itself is not stored here.
     */
    @Override
    public void onBusinessSelected(BusinessEntity curBusinessEntity) {
        subscriptions.add(businessRepository.getAirports(curBusinessEntity == null ? "" : curBusinessEntity.getUuid())
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showAirportListStart)
                .doAfterTerminate(this::showAirportListEnd)
                .subscribe(addressEntities -> handleAirportList(addressEntities)
                        ,
                        this::showNetworkError6
                ));
    }

    private void showAirportListStart() {
        view.setLoading(false);
    }

    private void showAirportListEnd() {
        view.showContent();
    }

    /**
     * A null or empty list only shows a toast. Only the first entry is used, and the casts need
     * AirportEntity elements. On the first non-empty list onDropOffAirportSelected also runs,
     * making that terminal endAddress and locating startAddress.
     */
    private void handleAirportList(ArrayList addressEntities) {
        if (addressEntities == null || addressEntities.size() == 0) {
            ToastUtils.getInstance().show("未获取到航站楼");
            return;
        }
        if(firstLoad){
            firstLoad=false;
            onDropOffAirportSelected((AirportEntity) addressEntities.get(0));
        }
        //航站楼 作为起始乘车地址
        AddressVO addressVO = AddressVO.createFrom((AirportEntity) addressEntities.get(0));

            // In airport mode the first terminal becomes the origin. Otherwise it becomes the
            // destination through applyEndAddress.
            if (airportMode) {
                setAirportAddressVO(addressVO);
                view.showDestAddress(addressVO);
                addressRepository.saveLocalAddress(addressVO.toEntity());
                localStore.setOriginAddress(addressVO);
            } else {
                applyEndAddress(addressVO);
                view.showSelectedAddress(addressVO);
            }


    }

    private void showNetworkError6(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    /**
     * Null is ignored. In airport mode the terminal becomes the origin. Otherwise applyEndAddress
     * makes it the destination, and the localStore and removeLocalAddress calls that follow write
     * it again from an entity built straight from the airport. Car types load only when the route
     * is ready.
     */
    @Override
    public void onAirportSelected(AirportEntity airportEntity) {
        if (airportEntity == null) return;
        AddressVO addressVO = AddressVO.createFrom(airportEntity);
         if (airportMode) {
                //航站楼 作为起始乘车地址
                setAirportAddressVO(addressVO);
                view.showDestAddress(addressVO);
                localStore.setOriginAddress(addressVO);
                addressRepository.saveLocalAddress(AddressEntity.createFrom(airportEntity));
            } else {
                //航站楼 作为 目的地
                applyEndAddress(addressVO);
                view.showSelectedAddress(addressVO);
                localStore.setDestAddress(addressVO);
                addressRepository.removeLocalAddress(AddressEntity.createFrom(airportEntity));
            }
            // 更新车型信息
            if (checkRouteReady()) {
                loadCarTypes();
            }
    }


    /**
     * True only when localStore holds both addresses, cityCode is non-null and enabled is true. A
     * false result also hides coupons, so a readiness check changes the view. For example, before
     * openPage or setCityCode has run, cityCode is null and this returns false even with both
     * addresses set.
     */
    public boolean checkRouteReady() {
        boolean ready = localStore.getDestAddress() != null && localStore.getOriginAddress() != null && cityCode != null && enabled;
        if (!ready) {
            view.setCouponsVisible(false);
        }
        return ready;
    }
    /**
     * Starts true; setEnabled can turn it off to block checkRouteReady, and setOrderTime turns it
     * back on.
     */
    private boolean enabled=true;
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Null until openPage or setCityCode runs; checkRouteReady needs it, parseFare uses it as the
     * JSON key, and saveOrder sends it.
     */
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Flattens the returned list and gathers it again with toList, so the view gets one list. Only
     * the error path restores the content, since no doAfterTerminate is attached.
     */
    @Override
    public void loadCarTypes() {
        subscriptions.add(serviceRepository.loadCarTypes(businessEntity == null ? "" : businessEntity.getUuid())
                .flatMapIterable(carTypes -> (List<CarTypeEntity>) carTypes)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showCarTypesStart)
                .subscribe(list -> showServiceCities((List) list)
                        ,
                        this::showCarTypesError
                ));
    }

    private void showCarTypesStart() {
        view.setLoading(false);
    }

    private void showServiceCities(List list) {
        view.showCarTypes(list);
    }

    private void showCarTypesError(Throwable error) {
        view.hideProgress();
        view.showContent();
    }

    /**
     * Requests car types for the current business, the same source as loadCarTypes, and also
     * restores the content after success through doAfterTerminate.
     */
    @Override
    public void queryFlight() {
       subscriptions.add(serviceRepository.loadCarTypes(businessEntity == null ? "" : businessEntity.getUuid())
               .flatMapIterable(carTypes -> (List<CarTypeEntity>) carTypes)
               .toList()
               .compose(RxSchedulers.applySchedulers())
               .doOnSubscribe(this::showQueryStart)
               .doAfterTerminate(this::showQueryEnd)
               .subscribe(list -> applyCarTypes((List) list)
                       ,
                       this::showQueryError
               ));
    }

    private void showQueryStart() {
        view.setLoading(false);
    }

    private void showQueryEnd() {
        view.showContent();
    }

    private void applyCarTypes(List list) {
        view.showCarTypes(list);
    }

    private void showQueryError(Throwable error) {
        view.hideProgress();
        view.showContent();
    }

    /**
     * Fetches businesses for the city code through businessManager and passes the result to
     * applyCityFares.
     */
    @Override
    public void onCitySelected(String cityCode) {
        subscriptions.add(businessManager.fetchBusinesses(cityCode)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showBusinessesStart)
                .doAfterTerminate(this::showBusinessesEnd)
                .subscribe(businessEntities -> applyCityFares((List) businessEntities)
                        ,
                        this::showNetworkError7
                ));
    }

    private void showBusinessesStart() {

        view.setLoading(false);
    }

    private void showBusinessesEnd() {
        view.showContent();
    }

    /**
     * An empty or null result shows the city-not-open toast, clears the selected business here and
     * in localStore, and passes null to the view.
     */
    private void applyCityFares(List businessEntities) {
        if (businessEntities != null && businessEntities.size() > 0) {
            view.showBusinessList(businessEntities);
        } else {
            ToastUtils.getInstance().show(R.string.city_not_open);
            setBusinessEntity(null);
            view.showBusinessList(null);
        }
    }

    private void showNetworkError7(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    /**
     * Asks for a fare quote. It zips the recent and home addresses as start and end, adds the
     * selected city's first vehicle level uuid and the appointed driver uuid, and passes these
     * with the caller's values to createOrder. zip waits for one value from each source, and the
     * returned JSON string goes to parseFare.
     */
    @Override
    public void submitOrder(String currentCity, double now, double day, long day1, long day2, boolean day3) {
        subscriptions.add(Observable.zip(addressRepository.getRecentAddress(), addressRepository.getHomeAddress(), (startAddress, endAddress) -> new AddressEntity[]{startAddress, endAddress})
                .compose(RxSchedulers.applySchedulers())
                .flatMap(addresses -> {
                    AddressEntity startAddress = addresses[0];
                    AddressEntity endAddress = addresses[1];
                    String defaultUuid = null;
                    // Only the first VehLvsBean is used; defaultUuid stays null when the list is
                    // null or empty.
                    if(localStore.getSelectedCity().getVehLvs() != null && localStore.getSelectedCity().getVehLvs().size() > 0) {
                        defaultUuid = ((VehLvsBean) localStore.getSelectedCity().getVehLvs().get(0)).getUuid();
                    }
                    // An empty string is sent when no driver is appointed.
                    String appointDriverUuid = localStore.getDriverAppoint() == null ? "" : localStore.getDriverAppoint().getDriverUuid();
                    return serviceRepository.createOrder(defaultUuid, currentCity, now, day, day1, day2, day3, startAddress, endAddress,appointDriverUuid)
                            .compose(RxSchedulers.applySchedulers());
                })
                .doOnSubscribe(this::showOrderStart)
                .doAfterTerminate(this::showOrderEnd)
                .subscribe(this::parseFare,
                        this::showOrderError
                ));
    }

    private void showOrderStart() {
        view.setLoading(false);
    }

    private void showOrderEnd() {
        view.showContent();
    }

    private void showOrderError(Throwable error) {
        view.hideProgress();
        view.showContent();
        KLog.e(error);
    }

    /**
     * Parses the response as an object and reads the fare stored under the key cityCode, e.g. for
     * cityCode C it parses response[C] as a FareEntity; a missing key gives a null fare and the
     * empty state. valid records whether a login token exists and is passed to showFare.
     */
    private void parseFare(String jsonString) {
        boolean valid = !TextUtils.isEmpty(RetrofitRequestTool.getToken(appUtils));
         fare= JSON.parseObject(JSON.parseObject(jsonString).getString(cityCode), FareEntity.class);
            if (fare != null) {
                // Only isDenominated 2 shows a price and updates totalFare, valuationType and
                // benefitUuid. Any other value shows the empty state and keeps the previous three
                // values, which saveOrder still sends.
                if (fare.getIsDenominated() == 2) {
                    totalFare = fare.getTotalFare();
                    valuationType = fare.getIsValuation();
                    benefitUuid = fare.getBenefitUuid();
                    // A missing coupon amount is shown as 0.0.
                    if (fare.getCouponMoney() != null) {
                        view.showFare(totalFare, fare.getCouponMoney(), valid, fare.getRemark(), fare);
                    } else {
                        view.showFare(totalFare, 0.0, valid, fare.getRemark(), fare);
                    }
                } else {
                    view.showEmpty();
                }
                // Cost items are rebuilt for any non-null fare, even when the empty state was
                // shown; a null fare leaves the old items in place.
                costItems.clear();
                List<CostItemEntity> costItemBean = fare.getCostItemBean();
                if (costItemBean != null) {
                    for (CostItemEntity costItemEntity : costItemBean) {
                        costItems.add(CostItemsVO.createFrom(costItemEntity));
                    }
                }
            } else {
                view.showEmpty();
            }
    }
    /**
     * Both stay 0 until applyRoute runs; refreshFare and saveOrder send whatever they hold.
     */
    private float distanceKm;
    private long durationMs;

    /**
     * Filled by parseFare and sent by saveOrder.
     */
    private double totalFare;
    private int valuationType;
    private String benefitUuid;
    public FareEntity fare;

    /**
     * Stores the city code first, because checkRouteReady needs it, then plans a driving route
     * from localStore's origin to its destination; applyRoute continues with the fare.
     */
    @Override
    public void openPage(Context context, String currentCity) {
        cityCode = currentCity;
        if (!checkRouteReady()) return;
        AddressVO from = localStore.getOriginAddress();
        AddressVO to = localStore.getDestAddress();
        LatLonPoint origin = new LatLonPoint(from.getLat(), from.getLng());
        LatLonPoint dest = new LatLonPoint(to.getLat(), to.getLng());
        subscriptions.add(mapRepository.planDriveRoute(origin, dest)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::applyRoute
                        ,
                        this::showRouteError
                ));
    }

    /**
     * Uses only the first path, so the result needs at least one. AMap reports distance in metres
     * and duration in seconds, so 12500 and 900 become 12.5 and 900000.
     */
    private void applyRoute(DriveRouteResult driveRouteResult) {
            DrivePath path = driveRouteResult.getPaths().get(0);
            distanceKm = path.getDistance() / 1000f;
            durationMs = path.getDuration() * 1000L;
            //路线规划完成，查询费用
            refreshFare();
    }

    /**
     * Clears progress and content state before the shared network error handling.
     */
    private void showRouteError(Throwable error) {
        view.hideProgress();
        view.showContent();
        handleError(error, R.string.network_error, view);
    }

    /**
     * Hides coupons, then needs checkRouteReady. Arguments map onto submitOrder as business uuid
     * to currentCity, car type to now, distance to day, duration to day1, start time to day2 and
     * the status bar flag to day3. The start time is localStore's expire time while the status bar
     * is shown, otherwise the current clock.
     */
    public void refreshFare() {
          view.setCouponsVisible(false);
        if (!checkRouteReady()) return;
        submitOrder(businessEntity == null ? "" : businessEntity.getUuid(), localStore.getCarType(), distanceKm, durationMs, localStore.isStatusBarShown() ? localStore.getExpireTime() : System.currentTimeMillis(), localStore.isStatusBarShown());

    }
    /**
     * Public, and filled only by parseFare.
     */
    public List<CostItemsVO> costItems = new ArrayList();


    /**
     * Asks for login when no token exists. Otherwise it zips the recent and home addresses as
     * start and end and builds SaveOrderParam from localStore state and the last route and fare
     * values. The order start is the expire time while the status bar is shown, else 0.
     */
    @Override
    public void saveOrder() {
        boolean valid = !TextUtils.isEmpty(RetrofitRequestTool.getToken(appUtils));
        if (!valid) {
            view.showLoginRequired();
            return;
        }
        subscriptions.add(Observable.zip(addressRepository.getRecentAddress(), addressRepository.getHomeAddress(), (start, end) -> new AddressEntity[]{start, end})
                .compose(RxSchedulers.applySchedulers())
                .flatMap(addresses -> {
                    AddressEntity startAddress = addresses[0];
                    AddressEntity endAddress = addresses[1];
                    long orderStart = localStore.isStatusBarShown() ? localStore.getExpireTime() : 0;
                    // Adcodes and POI ids come from the zipped entities, not from the AddressVO
                    // fields here; passenger name and mobile are null when no passenger is stored.
                    SaveOrderParam param = SaveOrderParam.createFrom(startAddress, endAddress, localStore.isStatusBarShown(), orderStart, localStore.getCarType(), localStore.getFlightOrderNo(), localStore.getPassenger() == null ? null : localStore.getPassenger().getName(), localStore.getPassenger() == null ? null : localStore.getPassenger().getMobile(), cityCode, distanceKm, totalFare, durationMs, startAddress.getAdCode(), endAddress.getAdCode(), valuationType, benefitUuid, startAddress.getPoiId(), endAddress.getPoiId(), 0.0
                    );
                    return orderRepository.updateOrder(businessEntity == null ? "" : businessEntity.getUuid(), param).compose(RxSchedulers.applySchedulers());
                })
                .doOnSubscribe(this::showOrderSubmitStart)
                .doAfterTerminate(this::showOrderSubmitEnd)
                .subscribe(this::onOrderCreated,
                        this::handleOrderError
                ));
    }

    private void showOrderSubmitStart() {
        view.setLoading(true);
    }

    private void showOrderSubmitEnd() {
        view.showContent();
    }

    /**
     * The waiting order and the airport selection are stored before the view closes its page.
     */
    private void onOrderCreated(OrderEntity order2) {

        localStore.startWaiting(order2.getUuid());
        localStore.setAirportSelected(true);
        localStore.setSelectedAirport(businessEntity);
        view.finishPage();

    }

    /**
     * Three return codes get their own handling: 90000 shows the server message, while 31001 and
     * 31002 parse the error data as a HomeOrderEntity and pass its ids to the view. Any other
     * code, or any error that is not a RequestError, goes to handleError.
     */
    private void handleOrderError(Throwable error) {
        if (error instanceof RequestError) {
            RequestError resposeError = (RequestError) error;
            if (resposeError.getReturnCode() == 90000) {
                view.showErrorMessage(resposeError.getMsg());
            } else if (resposeError.getReturnCode() == 31001) {
                showExistingOrder(resposeError.getData(), resposeError.getMsg());
            } else if (resposeError.getReturnCode() == 31002) {
                handleOrderConflict(resposeError.getData(), resposeError.getMsg());
            } else {
                handleError(error, R.string.network_error, view);
            }
        } else {
            handleError(error, R.string.network_error, view);
        }
    }

    /**
     * Turns route checks back on and stores the time as localStore's expire time, which
     * refreshFare and saveOrder use while the status bar is shown, then shows it.
     */
    @Override
    public void setOrderTime(final long orderTimeMillli) {
        setEnabled(true);
        localStore.setExpireTime(orderTimeMillli);
        view.showTime(orderTimeMillli);
    }

    /**
     * orderNo becomes the flight order number that saveOrder sends; key becomes the history that
     * loadCoupons shows beside the tags.
     */
    @Override
    public void setTags(String orderNo, ArrayList<String> key) {
        localStore.setFlightOrderNo(orderNo);
        localStore.setHistory(key);
    }


    /**
     * Loads the tag list from userRepository and shows it together with the stored history.
     */
    @Override
    public void loadCoupons() {
        subscriptions.add(userRepository.getTagsForFeedback()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showCouponsStart)
                .doAfterTerminate(this::showCouponsEnd)
                .subscribe(this::applyTags
                        ,
                        this::showNetworkError8
                ));
    }

    private void showCouponsStart() {
        view.setLoading(false);

    }

    private void showCouponsEnd() {
        view.showContent();
    }

    private void applyTags(ArrayList list) {
        view.showTags(list, localStore.getHistory());
    }

    private void showNetworkError8(Throwable error) {
        handleError(error, R.string.network_error, view);
    }


    /**
     * Same token test as saveOrder and parseFare; a null or empty token gives false.
     */
    @Override
    public boolean isValid() {
        boolean valid = !TextUtils.isEmpty(RetrofitRequestTool.getToken(appUtils));
        return valid;
    }

    @Override
    public void setCarType(int carType) {
        localStore.setCarType(carType);
    }

    /**
     * Stores carTypeUuid through setCityName and adult through setAdultCount; resetState calls it
     * with null and 0.
     */
    @Override
    public void updateCoupon(String carTypeUuid, int adult) {
        localStore.setCityName(carTypeUuid);
        localStore.setAdultCount(adult);
    }

    /**
     * Clears the origin in the stored address, localStore and the view; startAddress and
     * airportAddress keep their values, so setRecharge can restore them.
     */
    @Override
    public void clearStartAddress() {
        addressRepository.saveLocalAddress(null);
        localStore.setOriginAddress(null);
        view.showDestAddress(null);
    }

    /**
     * Clears the destination the same way; endAddress and otherAddress are kept.
     */
    @Override
    public void clearEndAddress() {
         addressRepository.removeLocalAddress(null);
         localStore.setDestAddress(null);
         view.showSelectedAddress(null);
    }

    /**
     * true restores airportAddress and otherAddress as origin and destination; false restores
     * startAddress and endAddress. A null field clears its side in localStore, the stored address
     * and the view. Car types load again if the route is then ready.
     */
    @Override
    public void setRecharge(boolean show) {
        //是否是机场
        if(show){
             if(airportAddress!=null){
                 view.showDestAddress(airportAddress);
                 addressRepository.saveLocalAddress(airportAddress.toEntity());
                 localStore.setOriginAddress(airportAddress);
             }else {
                 localStore.setOriginAddress(null);
                 view.showDestAddress(null);
                 addressRepository.saveLocalAddress(null);
             }
             if(otherAddress!=null){
                 view.showSelectedAddress(otherAddress);
                 localStore.setDestAddress(otherAddress);
                 //保存搜索地址
                 addressRepository.removeLocalAddress(otherAddress.toEntity());
            }else{
                 localStore.setDestAddress(null);
                 addressRepository.removeLocalAddress(null);
                 view.showSelectedAddress(null);
             }
         }else {
            if(startAddress!=null){
                view.showDestAddress(startAddress);
                addressRepository.saveLocalAddress(startAddress.toEntity());
                localStore.setOriginAddress(startAddress);
            }else{
                localStore.setOriginAddress(null);
                addressRepository.saveLocalAddress(null);
                view.showDestAddress(null);
            }
            if(endAddress!=null){
                view.showSelectedAddress(endAddress);
                localStore.setDestAddress(endAddress);
                addressRepository.removeLocalAddress(endAddress.toEntity());
            }else{
                localStore.setDestAddress(null);
                addressRepository.removeLocalAddress(null);
                view.showSelectedAddress(null);
            }
        }
        if(checkRouteReady()){
            loadCarTypes();
        }
    }


    /**
     * Any parse failure, including a null entity, falls back to the message; "" + message turns a
     * null message into the text null.
     */
    private void showExistingOrder(String json, String message) {
        try {
            HomeOrderEntity homeOrderEntity = JSON.parseObject(json, HomeOrderEntity.class);
            view.showAirport(homeOrderEntity.getOrderUuid());
        } catch (Exception ex) {
            view.showErrorMessage("" + message);
        }
    }

    /**
     * Passes the order uuid and entBusiUuid to view.showAddress, with the same fallback as
     * showExistingOrder.
     */
    private void handleOrderConflict(String json, String message) {
        try {
            HomeOrderEntity homeOrderEntity = JSON.parseObject(json, HomeOrderEntity.class);
            view.showAddress(homeOrderEntity.getOrderUuid(),homeOrderEntity.getEntBusiUuid());
        } catch (Exception ex) {
            view.showErrorMessage("" + message);
        }
    }

    /**
     * Clears the passenger, car type (to 0), destination, both stored addresses, flight order
     * number, history and the updateCoupon values, sets state HOME and closes the page.
     * localStore's origin and this presenter's address fields keep their values.
     */
    public void resetState() {
        view.showPassenger(null);
        view.showLoading();
        serviceRepository.setSelectedPassenger(null);
        localStore.setCarType(0);
        localStore.setDestAddress(null);
        addressRepository.removeLocalAddress(null);
        addressRepository.saveLocalAddress(null);
        localStore.setFlightOrderNo(null);
        localStore.setHistory(null);
        localStore.setState(HomeState.HOME);
        updateCoupon(null, 0);
        view.finishPage();
        view.showContent();
    }

}
