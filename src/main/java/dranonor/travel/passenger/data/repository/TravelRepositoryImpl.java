/*
 * Sits between an address local source, an address remote source and the map location manager,
 * exposing them as one TravelRepository. Most methods forward to exactly one source. Origin and
 * destination reads try local first and fall back to remote, storing the remote result locally.
 * The current city falls back to a location request and caches what it finds. Two remote searches
 * turn errors into an empty list.
 */
package dranonor.travel.passenger.data.repository;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.entity.CarEntity;
import dranonor.travel.passenger.data.entity.CityAirportEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.local.AddressLocalSource;
import dranonor.travel.passenger.data.remote.AddressRemoteSource;
import dranonor.travel.utils.Logger;

import rx.Observable;

/**
 * 出行数据仓库实现类
 * <p>
 * 协调本地和远程数据源，统一处理出行相关的数据操作
 * 
 */
@Singleton
public class TravelRepositoryImpl implements TravelRepository {

    /**
     * Typed as the interface, so the injected AddressLocalSource and AddressRemoteSource must both
     * implement TravelRepository.
     */
    private final TravelRepository localSource;
    private final TravelRepository remoteSource;
    private final AMapManager locationCache;

    @Inject
    public TravelRepositoryImpl(AddressLocalSource localSource,
                                AddressRemoteSource remoteSource,
                                AMapManager cache) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.locationCache = cache;
    }

    // ==================== 地址管理 ====================

    @Override
    public Observable<AddressEntity> addAddress(AddressEntity addresslist) {
        return remoteSource.addAddress(addresslist);
    }

    @Override
    public Observable<ArrayList<AddressEntity>> addAddressList(ArrayList<AddressEntity> addresslist) {
        return remoteSource.addAddressList(addresslist);
    }

    @Override
    public Observable<AddressEntity> getOriginAddress() {
        // concat subscribes to the remote source only after the local one completes, and takeFirst
        // unsubscribes at the first non-null entity. A non-null local origin therefore means no
        // remote request is made. If neither source emits a non-null value, the result completes
        // without emitting. A remote result is written back through localSource.addAddress before
        // it reaches the caller.
        return Observable.concat(
                localSource.getOriginAddress(),
                remoteSource.getOriginAddress().doOnNext(localSource::addAddress)
        ).takeFirst(TravelRepositoryImpl::isOriginPresent);
    }

    /**
     * Returns a boxed Boolean so the method reference fits the Func1 predicate that takeFirst
     * expects.
     */
    private static Boolean isOriginPresent(AddressEntity entity) {
        return entity != null;
    }

    @Override
    public Observable<ArrayList<AddressEntity>> getAddressHistory() {
        // Every history list is passed to localSource.addAddressList before the subscriber sees
        // it. The local copy is never read here.
        return remoteSource.getAddressHistory().doOnNext(localSource::addAddressList);
    }

    @Override
    public Observable<AddressEntity> addCompanyAddress(AddressEntity addresslist) {
        return remoteSource.addCompanyAddress(addresslist);
    }

    @Override
    public Observable<AddressEntity> getDestinationAddress() {
        // Follows the same local-then-remote order as getOriginAddress, but the remote result is
        // cached through addCompanyAddress.
        return Observable.concat(
                localSource.getDestinationAddress(),
                remoteSource.getDestinationAddress().doOnNext(localSource::addCompanyAddress)
        ).takeFirst(TravelRepositoryImpl::isDestinationPresent);
    }

    private static Boolean isDestinationPresent(AddressEntity entity) {
        return entity != null;
    }

    @Override
    public void saveLocalAddress(AddressEntity entity) {
        localSource.saveLocalAddress(entity);
    }

    @Override
    public Observable<AddressEntity> getRecentAddress() {
        return localSource.getRecentAddress();
    }

    @Override
    public void removeLocalAddress(AddressEntity entity) {
        localSource.removeLocalAddress(entity);
    }

    @Override
    public Observable<AddressEntity> getHomeAddress() {
        return localSource.getHomeAddress();
    }

    @Override
    public Observable<List<AddressEntity>> searchAddresses(String keyword, int poiType) {
        return localSource.searchAddresses(keyword, poiType);
    }

    @Override
    public void saveAddressAt(AddressEntity entity, int index) {
        localSource.saveAddressAt(entity, index);
    }

    // ==================== 地图状态 ====================

    @Override
    public void setLastCameraCenter(LatLng center) {
        // Calls center.toString() before delegating, so a null center throws NullPointerException
        // here.
        Logger.debug("Test", "setLastCameraCenter: " + center.toString());
        localSource.setLastCameraCenter(center);
    }

    @Override
    public Observable<LatLng> getLastCameraCenter() {
        Logger.debug("Test", "getLastCameraCenter");
        return localSource.getLastCameraCenter();
    }

    @Override
    public boolean hasLastCameraCenter() {
        return localSource.hasLastCameraCenter();
    }

    // ==================== 城市和位置 ====================

    @Override
    public Observable<String> getCurrentCity() {
        // switchIfEmpty starts the location request only if the local source completes without
        // emitting anything. The city taken from the AMapLocation is stored via setCurrentCity
        // before it is emitted. An error from the local source is passed on with no fallback.
        return localSource.getCurrentCity()
                .switchIfEmpty(locationCache.requestCurrentLocation()
                        .map(AMapLocation::getCity)
                        .doOnNext(this::setCurrentCity));
    }

    @Override
    public void setCurrentCity(String city) {
        localSource.setCurrentCity(city);
    }

    // ==================== 网络请求 ====================

    @Override
    public Observable<List<CarEntity>> getNearbyCars(String carTypeId, double lat, double lng) {
        return remoteSource.getNearbyCars(carTypeId, lat, lng);
    }

    @Override
    public Observable<List<CityEntity>> getCities() {
        return remoteSource.getCities();
    }

    @Override
    public Observable<List<CityAirportEntity>> getAirports() {
        return remoteSource.getAirports();
    }

    @Override
    public Observable<List<CityAirportEntity>> getCityAirports(String city) {
        return remoteSource.getCityAirports(city);
    }

    @Override
    public Observable<AddressEntity> getAddressById(int uid) {
        return remoteSource.getAddressById(uid);
    }

    @Override
    public void clearCache() {
        localSource.clearCache();
    }

    /**
     * The raw List return type lets this method reference fit onErrorReturn on an Observable of
     * List<AddressEntity>. The throwable is ignored.
     */
    private static List fallbackEmptyList(Throwable e) {
        return new ArrayList<AddressEntity>();
    }

    @Override
    public Observable<List<AddressEntity>> searchAddressHistory(String keyword) {
        // On any remote error the subscriber gets one empty list and then completion, not onError.
        return remoteSource.searchAddressHistory(keyword)
                .onErrorReturn(TravelRepositoryImpl::fallbackEmptyList);
    }

    private static List fallbackEmptyListOnError(Throwable throwable) {
        return new ArrayList<AddressEntity>();
    }

    @Override
    public Observable<List<AddressEntity>> searchAddressesByKeyword(String latlng) {
        // Same error handling as searchAddressHistory, using a separate but identical fallback
        // method.
        return remoteSource.searchAddressesByKeyword(latlng)
                .onErrorReturn(TravelRepositoryImpl::fallbackEmptyListOnError);
    }

    @Override
    public Observable<List<BusCityEntity>> getBusCities(int cityId, String cityName) {
        // The interface's type and cityname arguments are forwarded unchanged, here named cityId
        // and cityName.
        return remoteSource.getBusCities(cityId, cityName);
    }
}
