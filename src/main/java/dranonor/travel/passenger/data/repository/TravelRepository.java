/*
 * Declares the address, map-camera, city and remote lookup operations used for trips.
 * TravelRepositoryImpl implements it and also keeps its local and remote sources typed as this
 * interface, so each source must supply every method here. Reads return RxJava 1 Observables,
 * while local writes and cache clearing are plain void calls.
 */
package dranonor.travel.passenger.data.repository;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.entity.CarEntity;
import dranonor.travel.passenger.data.entity.CityAirportEntity;
import dranonor.travel.passenger.data.entity.CityEntity;

import rx.Observable;

/**
 * 出行数据仓库接口
 * <p>
 * 定义出行相关的数据操作，包括地址管理、地图状态、网络请求等
 * 
 */
public interface TravelRepository {

    // ==================== 地址管理 ====================

    Observable<AddressEntity> addAddress(AddressEntity model);

    /**
     * The implementation sends this to the remote source only and does not store the list locally.
     */
    Observable<ArrayList<AddressEntity>> addAddressList(ArrayList<AddressEntity> addresslist);

    Observable<AddressEntity> addCompanyAddress(AddressEntity model);

    void saveLocalAddress(AddressEntity model);

    void removeLocalAddress(AddressEntity model);

    void saveAddressAt(AddressEntity model, int index);

    Observable<AddressEntity> getRecentAddress();

    Observable<AddressEntity> getHomeAddress();

    Observable<AddressEntity> getOriginAddress();

    Observable<AddressEntity> getDestinationAddress();

    Observable<ArrayList<AddressEntity>> getAddressHistory();

    Observable<List<AddressEntity>> searchAddresses(String keyword, int poiType);

    // ==================== 地图状态 ====================

    void setLastCameraCenter(LatLng center);

    /**
     * In the implementation this and hasLastCameraCenter both go straight to the local source,
     * with no remote or location fallback.
     */
    Observable<LatLng> getLastCameraCenter();

    boolean hasLastCameraCenter();

    // ==================== 城市和位置 ====================

    Observable<String> getCurrentCity();

    /**
     * The implementation also calls this after resolving a city from a location request, so the
     * next getCurrentCity can be served from the local source.
     */
    void setCurrentCity(String city);

    // ==================== 网络请求 ====================

    Observable<List<CarEntity>> getNearbyCars(String carTypeId, double lat, double lng);

    Observable<List<CityEntity>> getCities();

    Observable<List<CityAirportEntity>> getAirports();

    Observable<List<CityAirportEntity>> getCityAirports(String city);

    Observable<AddressEntity> getAddressById(int uid);

    /**
     * The implementation clears only the local source.
     */
    void clearCache();

    Observable<List<AddressEntity>> searchAddressHistory(String keyword);

    /**
     * Despite the method name, the parameter is named latlng. The implementation turns any error
     * into an empty list.
     */
    Observable<List<AddressEntity>> searchAddressesByKeyword(String latlng);

    Observable<List<BusCityEntity>> getBusCities(int type, String cityname);
}
