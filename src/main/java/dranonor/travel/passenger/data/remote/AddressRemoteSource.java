/*
 * Maps TravelRepository calls onto CommonApi requests for addresses, nearby cars, cities, airports
 * and bus cities. Methods for state kept on the device do nothing here, or return
 * Observable.empty(), false or null. addAddress and addCompanyAddress send the same parameter map
 * to api.addAddress and differ only in the type value, 1 or 2.
 */
package dranonor.travel.passenger.data.remote;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.api.CommonApi;
import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.entity.CarEntity;
import dranonor.travel.passenger.data.entity.CityAirportEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.repository.TravelRepository;

import rx.Observable;

@Singleton
public class AddressRemoteSource implements TravelRepository {
	private CommonApi api;

	@Inject
	public AddressRemoteSource(CommonApi api) {
		this.api = api;
	}

	/**
	 * Requests address detail with the fixed argument 1; getDestinationAddress makes the same
	 * request, and getAddressById passes its own id instead.
	 */
	@Override
	public Observable<AddressEntity> getOriginAddress() {
		return api.getAddressDetail(1);
	}

	@Override
	public Observable<ArrayList<AddressEntity>> getAddressHistory() {
		return api.getAddressList();
	}

	/**
	 * A null province and an empty or null poiId are sent as "", and an empty addressTitle falls
	 * back to title; for example, addressTitle "" with title "Office" sends "Office". The other
	 * fields are sent as they are.
	 */
	@Override
	public Observable<AddressEntity> addCompanyAddress(AddressEntity addressEntity) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", 2);
		params.put("adcode", addressEntity.getAdCode());
		params.put("province", addressEntity.getProvince() == null ? "" : addressEntity.getProvince());
		params.put("city", addressEntity.getCity());
		params.put("address", addressEntity.getAddress());
		params.put("addressTitle", TextUtils.isEmpty(addressEntity.getAddressTitle()) ? addressEntity.getTitle() : addressEntity.getAddressTitle());
		params.put("lng", addressEntity.getLng());
		params.put("lat", addressEntity.getLat());
		params.put("poiId", TextUtils.isEmpty(addressEntity.getPoiId()) ? "" : addressEntity.getPoiId());

		return api.addAddress(params);
	}

	@Override
	public Observable<AddressEntity> getDestinationAddress() {

		return api.getAddressDetail(1);
	}

	@Override
	public Observable<ArrayList<AddressEntity>> addAddressList(ArrayList<AddressEntity> addressList) {
		return null;
	}

	@Override
	public Observable<AddressEntity> addAddress(AddressEntity addressEntity) {
		HashMap<String, Object> params = new HashMap<>();
		// Type 1 goes to the same endpoint that addCompanyAddress uses with type 2. The fields are
		// filled the same way.
		params.put("type", 1);
		params.put("adcode", addressEntity.getAdCode());
		params.put("province", addressEntity.getProvince() == null ? "" : addressEntity.getProvince());
		params.put("city", addressEntity.getCity());
		params.put("address", addressEntity.getAddress());
		params.put("addressTitle", TextUtils.isEmpty(addressEntity.getAddressTitle()) ? addressEntity.getTitle() : addressEntity.getAddressTitle());
		params.put("lng", addressEntity.getLng());
		params.put("lat", addressEntity.getLat());
		params.put("poiId", TextUtils.isEmpty(addressEntity.getPoiId()) ? "" : addressEntity.getPoiId());

		return api.addAddress(params);
	}

	@Override
	public Observable<AddressEntity> getRecentAddress() {
		return Observable.empty();
	}

	@Override
	public Observable<AddressEntity> getHomeAddress() {
		return Observable.empty();
	}

	/**
	 * Completes without items; history search is handled only by the local source.
	 */
	@Override
	public Observable<List<AddressEntity>> searchAddresses(String city, int type) {
		return Observable.empty();
	}

	@Override
	public Observable<List<CarEntity>> getNearbyCars(String cityCode, double lat, double lng) {
		return api.getNearbyCars(cityCode, lat, lng);
	}

	@Override
	public void saveLocalAddress(AddressEntity addressEntity) {

	}

	@Override
	public void removeLocalAddress(AddressEntity addressEntity) {

	}

	@Override
	public void saveAddressAt(AddressEntity addressEntity, int type) {

	}

	@Override
	public Observable<LatLng> getLastCameraCenter() {
		return null;
	}

	@Override
	public void setLastCameraCenter(LatLng latLng) {

	}

	@Override
	public boolean hasLastCameraCenter() {
		return false;
	}

	@Override
	public Observable<String> getCurrentCity() {
		return null;
	}

	@Override
	public void setCurrentCity(String city) {

	}

	@Override
	public void clearCache() {
	}

	@Override
	public Observable<List<CityEntity>> getCities() {
		return api.getCityList();
	}

	@Override
	public Observable<List<CityAirportEntity>> getAirports() {
		return api.getAirportCities();
	}

	@Override
	public Observable<List<CityAirportEntity>> getCityAirports(String code) {
		return api.getCityAirports(code);
	}

	/**
	 * The type is sent as a string and a null city as "", so type 2 with a null city sends type
	 * "2" and city "".
	 */
	@Override
	public Observable<List<BusCityEntity>> getBusCities(int type, String city) {
		HashMap<String, String> params = new HashMap<>();
		params.put("type", type + "");
		params.put("city", city == null ? "" : city);
		return api.getBusCities(params);
	}

	@Override
	public Observable<AddressEntity> getAddressById(int addressID) {
		return api.getAddressDetail(addressID);
	}

	@Override
	public Observable<List<AddressEntity>> searchAddressHistory(String city) {
		return api.getActivityDestinations(city);
	}

	@Override
	public Observable<List<AddressEntity>> searchAddressesByKeyword(String city) {
		return api.getDefaultDestinations(city);
	}
}
