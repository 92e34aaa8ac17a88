/*
 * Keeps passenger address data on the device: home and company addresses and the last map camera
 * center go through the injected AppUtils preferences, per-city search history lives in a LitePal
 * table of AddressEntity rows, and the current city plus two single addresses live only in memory.
 * Read methods return a cached field first and otherwise fall back to preferences or the database,
 * filling the field as they go. saveAddressAt writes history rows and refreshes historyCache,
 * which searchAddresses reads. addAddress, addCompanyAddress and addAddressList reset addressList
 * so getAddressHistory rebuilds it, and clearCache wipes memory, preferences and the table.
 */
package dranonor.travel.passenger.data.local;

import android.content.ContentValues;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.entity.CarEntity;
import dranonor.travel.passenger.data.entity.CityAirportEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.repository.TravelRepository;
import dranonor.travel.utils.AppUtils;

import org.litepal.crud.DataSupport;

import rx.Observable;

@Singleton
public class AddressLocalSource implements TravelRepository {
  /**
   * Upper bound on history rows loaded by searchAddresses and kept in the list built by
   * saveAddressAt.
   */
  private static final int MAX_HISTORY_SIZE = 5;

  /**
   * Only clearCache uses this key, and it writes a null list under it.
   */
  private static final String HISTORY_ADDRESSES_KEY = "AddressLocalSource#HISTORY_ADDRESSES";
  /**
   * Home and company entries are whole AddressEntity objects written with preferences.put and read
   * back with preferences.get(key, AddressEntity.class).
   */
  public static final String HOME_ADDRESS = "AddressLocalSource#HOME_ADDRESS";
  public static final String COMPANY_ADDRESS = "AddressLocalSource#COMPANY_ADDRESS";
  /**
   * The camera center is kept as two separate float preference values.
   */
  public static final String LAST_CAMERA_CENTER_LAT = "AddressLocalSource#LAST_CAMERA_CENTER_LAT";
  public static final String LAST_CAMERA_CENTER_LNG = "AddressLocalSource#LAST_CAMERA_CENTER_LNG";

  /**
   * The constructor sets this field, and the members injector run by AddressLocalSourceFactory
   * then sets it again from its own provider.
   */
  @Inject
  AppUtils preferences;

  /**
   * Cached result of getAddressHistory; every home or company write sets it to null so the next
   * call reads preferences again.
   */
  private ArrayList<AddressEntity> addressList;

  /**
   * Held only in memory: set by saveLocalAddress and emitted by getRecentAddress.
   */
  private AddressEntity originAddress;
  /**
   * Held only in memory: set by removeLocalAddress and read by getHomeAddress and
   * hasLastCameraCenter.
   */
  private AddressEntity destinationAddress;

  private String selectedCity;
  /**
   * City of the last database load in searchAddresses; a cached list is ignored and reloaded when
   * the requested city differs from it.
   */
  private String historyCity;
  /**
   * Last list returned by searchAddresses or built by saveAddressAt; markHistoryEntries works on
   * whatever it holds.
   */
  private List<AddressEntity> historyAddresses;
  /**
   * Keyed by city and address type. A cached list is reused only while the requested city equals
   * historyCity.
   */
  private HashMap<String, List<AddressEntity>> historyCache = new HashMap<>();

  /**
   * Null means not loaded yet, so the next read goes to preferences again.
   */
  private AddressEntity homeAddress;
  private AddressEntity companyAddress;

  /**
   * Once set, getLastCameraCenter returns it without reading preferences; setLastCameraCenter
   * writes only to preferences.
   */
  private LatLng lastCameraCenter;

  @Inject
  public AddressLocalSource(AppUtils preferences) {
    this.preferences = preferences;
  }

  /**
   * Emits the home address, reading it from preferences under HOME_ADDRESS on the first call and
   * caching it in homeAddress.
   */
  @Override
  public Observable<AddressEntity> getOriginAddress() {
    if (homeAddress != null) {
      return Observable.just(homeAddress);
    }
    homeAddress = preferences.get(HOME_ADDRESS, AddressEntity.class);
    return Observable.just(homeAddress);
  }

  @Override
  public Observable<List<CarEntity>> getNearbyCars(String cityCode, double lat, double lng) {
    return null;
  }

  /**
   * Emits the address last given to saveLocalAddress, or completes without items if none was
   * given.
   */
  @Override
  public Observable<AddressEntity> getRecentAddress() {
    if (originAddress != null) {
      return Observable.just(originAddress);
    }
    return Observable.empty();
  }

  @Override
  public void saveLocalAddress(AddressEntity addressEntity) {
    originAddress = addressEntity;
  }

  /**
   * Emits the address last given to removeLocalAddress, or completes without items if none was
   * given.
   */
  @Override
  public Observable<AddressEntity> getHomeAddress() {
    if (destinationAddress != null) {
      return Observable.just(destinationAddress);
    }
    return Observable.empty();
  }

  @Override
  public void removeLocalAddress(AddressEntity addressEntity) {
    destinationAddress = addressEntity;
  }

  /**
   * Returns the cached list only when it exists and city equals historyCity; otherwise it queries
   * at most MAX_HISTORY_SIZE rows for the city and type, newest updateTime first. Either way every
   * entry returned is flagged as history.
   */
  @Override
  public Observable<List<AddressEntity>> searchAddresses(String city, int type) {
    // The key joins city and type with no separator, so city "Beijing" with type 1 gives
    // "Beijing1"; saveAddressAt builds keys the same way.
    historyAddresses = historyCache.get(city + type);
    boolean shouldLoadFromDatabase =
        historyAddresses == null || !city.equals(historyCity);
    if (!shouldLoadFromDatabase) {
      markHistoryEntries();
      return Observable.just(historyAddresses);
    }

    // Set before the query, so the next call for the same city can be served from historyCache.
    historyCity = city;
    historyAddresses =
        DataSupport.order("updateTime desc").where("city = ? and type = ?", city, type + "")
            .limit(MAX_HISTORY_SIZE)
            .find(AddressEntity.class);
    // If the query yields no list, the observable completes without items and nothing is cached.
    if (historyAddresses != null) {
      markHistoryEntries();
      historyCache.put(city + type, historyAddresses);
      return Observable.just(historyAddresses);
    }

    return Observable.empty();
  }

  /**
   * Callers ensure historyAddresses is not null before calling this.
   */
  private void markHistoryEntries() {
    for (AddressEntity address : historyAddresses) {
      address.setHistory(true);
    }
  }

  /**
   * Records address as the newest history entry for its city and type, and does nothing when the
   * city is null. It loads every stored row for that city and type, drops rows whose title
   * matches, puts address first, trims the list and refreshes the cache.
   */
  @Override
  public void saveAddressAt(AddressEntity address, int type) {
    if (address.getCity() != null) {
      List<AddressEntity> allAddresses =
          DataSupport.order("updateTime desc").where("city = ? and type = ?", address.getCity(),
              type + "")
              .find(AddressEntity.class);
      if (allAddresses == null) {
        allAddresses = new ArrayList<>();
      }

      // These fields are cleared, so neither the list entry nor any saved row carries them.
      address.setSubPois(null);
      address.setTag(null);
      address.setType(type);
      // searchAddresses orders on this timestamp, so the address just saved sorts first.
      address.setUpdateTime(System.currentTimeMillis());
      boolean isNewAddress = true;

      // An entry with the same title only gets its update time refreshed.
      for (int i = 0; i < allAddresses.size(); i++) {
        // Stored entries without an addressTitle are matched by title, all others by addressTitle.
        // updateAll refreshes the rows with that value in the same city and type.
        if (TextUtils.isEmpty(allAddresses.get(i).getAddressTitle())) {
          if (allAddresses.get(i).getTitle().equals(address.getTitle())) {
            isNewAddress = false;
            ContentValues values = new ContentValues();
            values.put("updateTime", System.currentTimeMillis());
            DataSupport.updateAll(AddressEntity.class, values, "title=? and city = ? and type = ?",
                address.getTitle(), address.getCity(), type + "");
            // Removed so that the address added at index 0 takes its place in the list.
            allAddresses.remove(i);
          }
        } else if (allAddresses.get(i).getAddressTitle().equals(address.getAddressTitle())) {
          isNewAddress = false;
          ContentValues values = new ContentValues();
          values.put("updateTime", System.currentTimeMillis());
          DataSupport.updateAll(AddressEntity.class, values, "addressTitle=? and city = ? and type = ?",
              address.getAddressTitle(), address.getCity(), type + "");
          allAddresses.remove(i);
        }
      }

      // Example: five stored rows and a new title give six entries, and subList keeps the first
      // five, so the oldest row drops out of the list.
      allAddresses.add(0, address);
      if (allAddresses.size() > MAX_HISTORY_SIZE) {
        allAddresses = allAddresses.subList(0, MAX_HISTORY_SIZE);
      }

      // When a match was found, the database change is only the updateTime refresh above, and the
      // new object is not saved; the cached list still shows it at index 0.
      if (isNewAddress) {
        DataSupport.saveAll(allAddresses);
      }

      historyAddresses = allAddresses;

      // historyCity is not changed here, so searchAddresses uses this list only if the city equals
      // the one it loaded last.
      historyCache.put(address.getCity() + type, historyAddresses);
    }
  }

  /**
   * Both coordinates are narrowed to float, which keeps roughly seven significant digits.
   */
  @Override
  public void setLastCameraCenter(LatLng latLng) {
    preferences.put(LAST_CAMERA_CENTER_LAT, (float) latLng.latitude);
    preferences.put(LAST_CAMERA_CENTER_LNG, (float) latLng.longitude);
  }

  /**
   * Emits the cached center, or reads both floats from preferences and caches them unless both are
   * near zero.
   */
  @Override
  public Observable<LatLng> getLastCameraCenter() {
    if (lastCameraCenter != null) {
      return Observable.just(lastCameraCenter);
    }
    double lat = preferences.getFloat(LAST_CAMERA_CENTER_LAT);
    double lng = preferences.getFloat(LAST_CAMERA_CENTER_LNG);

    // A stored center near zero is treated as not set.
    if (lat * lat < 1e-7 && lng * lng < 1e-8) {
      return Observable.empty();
    }

    lastCameraCenter = new LatLng(lat, lng);
    return Observable.just(lastCameraCenter);
  }

  /**
   * Returns true exactly when no address has been stored through removeLocalAddress.
   */
  @Override
  public boolean hasLastCameraCenter() {
    return destinationAddress == null;
  }

  /**
   * Emits the city last set by setCurrentCity; it is held only in memory, so it completes without
   * items until setCurrentCity runs.
   */
  @Override
  public Observable<String> getCurrentCity() {
    if (selectedCity != null) {
      return Observable.just(selectedCity);
    }
    return Observable.empty();
  }

  @Override
  public void setCurrentCity(String city) {
    selectedCity = city;
  }

  /**
   * The two setters null the home and company fields, write null under both preference keys and
   * reset addressList. originAddress, destinationAddress, selectedCity and lastCameraCenter keep
   * their values.
   */
  @Override
  public void clearCache() {
    addAddress(null);
    addCompanyAddress(null);
    historyCache = new HashMap<>();
    historyAddresses = null;

    // The raw List cast selects the List overload of put for the null argument.
    preferences.put(HISTORY_ADDRESSES_KEY, (List) null);
    DataSupport.deleteAll(AddressEntity.class);
  }

  /**
   * Stores the home address in memory and in preferences. It returns null, so callers must not
   * subscribe to the result.
   */
  @Override
  public Observable<AddressEntity> addAddress(AddressEntity addressEntity) {
    homeAddress = addressEntity;
    preferences.put(HOME_ADDRESS, addressEntity);
    this.addressList = null;
    return null;
  }

  /**
   * Type 1 entries become home and type 2 entries become company; other types are ignored, and a
   * later entry of the same type overwrites an earlier one. It returns null.
   */
  @Override
  public Observable<ArrayList<AddressEntity>> addAddressList(ArrayList<AddressEntity> addressList) {
    for (AddressEntity address : addressList) {
      if (address.getType() == 1) {
        homeAddress = address;
        preferences.put(HOME_ADDRESS, address);
      } else if (address.getType() == 2) {
        companyAddress = address;
        preferences.put(COMPANY_ADDRESS, address);
      }
    }
    this.addressList = null;
    return null;
  }

  /**
   * Emits the company address, reading it from preferences under COMPANY_ADDRESS on the first call
   * and caching it in companyAddress.
   */
  @Override
  public Observable<AddressEntity> getDestinationAddress() {
    if (companyAddress != null) {
      return Observable.just(companyAddress);
    }
    companyAddress = preferences.get(COMPANY_ADDRESS, AddressEntity.class);
    return Observable.just(companyAddress);
  }

  /**
   * Stores the company address in memory and in preferences, and returns null.
   */
  @Override
  public Observable<AddressEntity> addCompanyAddress(AddressEntity addressEntity) {
    companyAddress = addressEntity;
    preferences.put(COMPANY_ADDRESS, addressEntity);
    this.addressList = null;
    return null;
  }

  @Override
  public Observable<List<CityEntity>> getCities() {
    return null;
  }

  @Override
  public Observable<List<CityAirportEntity>> getAirports() {
    return null;
  }

  @Override
  public Observable<List<CityAirportEntity>> getCityAirports(String code) {
    return null;
  }

  @Override
  public Observable<List<AddressEntity>> searchAddressHistory(String city) {
    return null;
  }

  @Override
  public Observable<List<AddressEntity>> searchAddressesByKeyword(String city) {
    return null;
  }

  @Override
  public Observable<List<BusCityEntity>> getBusCities(int type, String code) {
    return null;
  }

  @Override
  public Observable<AddressEntity> getAddressById(int addressID) {
    return null;
  }

  @Override
  public Observable<ArrayList<AddressEntity>> getAddressHistory() {
    // Built once and rebuilt after home or company changes. Index 0 is home and index 1 is
    // company, and either may be null.
    if (addressList != null) {
      return Observable.just(addressList);
    }
    // Reads preferences, not the homeAddress and companyAddress fields; every write in this class
    // updates both, so they agree.
    addressList = new ArrayList<>();
    addressList.add(preferences.get(HOME_ADDRESS, AddressEntity.class));
    addressList.add(preferences.get(COMPANY_ADDRESS, AddressEntity.class));
    return Observable.just(addressList);
  }
}
