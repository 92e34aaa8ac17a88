package dranonor.travel.passenger.data.map;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.UserLocationEntity;
import dranonor.travel.utils.AppUtils;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * The app's way to the map SDK's location and search services: the phone's location (once or
 * repeatedly), reverse geocoding, place search and drive routes. Each method returns an Observable
 * that starts its request when subscribed and emits where the SDK calls back, on the main thread.
 * Every successful fix becomes the last location and is saved for the next start of the app.
 */
@Singleton
public class AMapManager {
    private static final String KEY_USER_LOCATION = "KEY_USER_LOCATION";
    /**
     * Metres around a point within which reverse geocoding gathers places; the nearest one names
     * the address.
     */
    private static final float GEOCODE_RADIUS = 200;
    /** Metres around a point for the nearby-address search. */
    private static final int NEARBY_RADIUS = 1000;
    /** Milliseconds between fixes of getCurrentLocation. */
    private static final long LOCATION_INTERVAL = 2000;

    /** Filled after the constructor runs; first read when a fix is saved or read back. */
    @Inject
    AppUtils appUtils;

    private final Context context;
    /** Null until the first successful fix in this process. */
    private AMapLocation lastLocation;

    @Inject
    public AMapManager(Context context) {
        this.context = context;
    }

    /**
     * The last successful fix of this process, or null before the first one.
     */
    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * The fix saved last, from this or an earlier run, or null when none was ever saved.
     */
    public UserLocationEntity getSavedLocation() {
        return appUtils.get(KEY_USER_LOCATION, UserLocationEntity.class);
    }

    /**
     * The user's position: the last fix of this process, else the saved one, else null.
     */
    public UserLocationEntity getUserLocation() {
        if (lastLocation != null) {
            return toUserLocation(lastLocation);
        }
        return getSavedLocation();
    }

    /**
     * One fix, then completion. A failed fix ends in onError.
     */
    public Observable<AMapLocation> requestCurrentLocation() {
        return locateOnce(false);
    }

    /**
     * One fix, then completion. A failed fix ends in onError, after a toast when showMessage is
     * true.
     */
    public Observable<AMapLocation> requestLocation(boolean showMessage) {
        return locateOnce(showMessage);
    }

    /**
     * A fix every LOCATION_INTERVAL until unsubscribed. Failed fixes are skipped, so the stream
     * goes on with the next one.
     */
    public Observable<AMapLocation> getCurrentLocation() {
        return Observable.create(new Observable.OnSubscribe<AMapLocation>() {
            @Override
            public void call(Subscriber<? super AMapLocation> subscriber) {
                final AMapLocationClient client = new AMapLocationClient(context);
                client.setLocationOption(new AMapLocationClientOption()
                        .setOnceLocation(false)
                        .setInterval(LOCATION_INTERVAL));
                client.setLocationListener(location -> {
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        keepLocation(location);
                        subscriber.onNext(location);
                    }
                });
                subscriber.add(Subscriptions.create(client::onDestroy));
                client.startLocation();
            }
        });
    }

    /**
     * The address at the point: the nearest place within GEOCODE_RADIUS gives the title, else the
     * formatted address does. The entity keeps the point itself as its position.
     */
    public Observable<AddressEntity> reverseGeocode(LatLng latLng) {
        return Observable.create(new Observable.OnSubscribe<AddressEntity>() {
            @Override
            public void call(Subscriber<? super AddressEntity> subscriber) {
                GeocodeSearch search = new GeocodeSearch(context);
                search.setOnGeocodeSearchListener((result, code) -> {
                    if (code != AMapException.CODE_AMAP_SUCCESS) {
                        subscriber.onError(new IllegalStateException("Reverse geocoding failed: " + code));
                        return;
                    }
                    subscriber.onNext(toAddress(result.getRegeocodeAddress(), latLng));
                    subscriber.onCompleted();
                });
                search.getFromLocationAsyn(new RegeocodeQuery(
                        new LatLonPoint(latLng.latitude, latLng.longitude), GEOCODE_RADIUS, GeocodeSearch.AMAP));
            }
        });
    }

    /**
     * Places whose name or address holds the keyword, in the city given by name or code.
     */
    public Observable<List<AddressEntity>> searchAddress(String keyword, String city) {
        return searchPlaces(new PoiSearch.Query(keyword, "", city), null);
    }

    /**
     * The places of the city given by name or code.
     */
    public Observable<List<AddressEntity>> searchAddress(String city) {
        return searchPlaces(new PoiSearch.Query("", "", city), null);
    }

    /**
     * The places within NEARBY_RADIUS of the point, nearest first.
     */
    public Observable<List<AddressEntity>> searchNearbyAddresses(LatLng latLng) {
        return searchPlaces(new PoiSearch.Query("", "", ""),
                new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), NEARBY_RADIUS));
    }

    /**
     * The drive route a trip's fare is estimated from (distance in metres, duration in seconds).
     */
    public Observable<DriveRouteResult> planDriveRoute(LatLonPoint from, LatLonPoint to) {
        return driveRoute(from, to);
    }

    /**
     * The drive route the map draws between two points.
     */
    public Observable<DriveRouteResult> searchDriveRoute(LatLonPoint from, LatLonPoint to) {
        return driveRoute(from, to);
    }

    private Observable<AMapLocation> locateOnce(boolean showMessage) {
        return Observable.create(new Observable.OnSubscribe<AMapLocation>() {
            @Override
            public void call(Subscriber<? super AMapLocation> subscriber) {
                final AMapLocationClient client = new AMapLocationClient(context);
                client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
                client.setLocationListener(location -> {
                    client.onDestroy();
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        keepLocation(location);
                        subscriber.onNext(location);
                        subscriber.onCompleted();
                        return;
                    }
                    if (showMessage) {
                        Toast.makeText(context, R.string.locate_error, Toast.LENGTH_SHORT).show();
                    }
                    subscriber.onError(new IllegalStateException(
                            "Location failed: " + location.getErrorCode() + " " + location.getErrorInfo()));
                });
                subscriber.add(Subscriptions.create(client::onDestroy));
                client.startLocation();
            }
        });
    }

    private void keepLocation(AMapLocation location) {
        lastLocation = location;
        appUtils.put(KEY_USER_LOCATION, toUserLocation(location));
    }

    private Observable<List<AddressEntity>> searchPlaces(PoiSearch.Query query, PoiSearch.SearchBound bound) {
        return Observable.create(new Observable.OnSubscribe<List<AddressEntity>>() {
            @Override
            public void call(Subscriber<? super List<AddressEntity>> subscriber) {
                PoiSearch search = new PoiSearch(context, query);
                if (bound != null) {
                    search.setBound(bound);
                }
                search.setOnPoiSearchListener((result, code) -> {
                    if (code != AMapException.CODE_AMAP_SUCCESS) {
                        subscriber.onError(new IllegalStateException("Place search failed: " + code));
                        return;
                    }
                    List<AddressEntity> addresses = new ArrayList<>();
                    for (PoiItem item : result.getPois()) {
                        addresses.add(toAddress(item));
                    }
                    subscriber.onNext(addresses);
                    subscriber.onCompleted();
                });
                search.searchPOIAsyn();
            }
        });
    }

    private Observable<DriveRouteResult> driveRoute(LatLonPoint from, LatLonPoint to) {
        return Observable.create(new Observable.OnSubscribe<DriveRouteResult>() {
            @Override
            public void call(Subscriber<? super DriveRouteResult> subscriber) {
                RouteSearch search = new RouteSearch(context);
                search.setRouteSearchListener((result, code) -> {
                    if (code != AMapException.CODE_AMAP_SUCCESS) {
                        subscriber.onError(new IllegalStateException("Route search failed: " + code));
                        return;
                    }
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                });
                search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(
                        new RouteSearch.FromAndTo(from, to), RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""));
            }
        });
    }

    private static UserLocationEntity toUserLocation(AMapLocation location) {
        UserLocationEntity entity = new UserLocationEntity();
        entity.setAdCode(location.getAdCode());
        entity.setLat(location.getLatitude());
        entity.setLng(location.getLongitude());
        return entity;
    }

    private static AddressEntity toAddress(PoiItem item) {
        AddressEntity entity = new AddressEntity();
        entity.setPoiId(item.getPoiId());
        entity.setTitle(item.getTitle());
        entity.setAddress(item.getSnippet());
        entity.setProvince(item.getProvinceName());
        entity.setCity(item.getCityName());
        entity.setAdCode(item.getAdCode());
        entity.setLat(item.getLatLonPoint().getLatitude());
        entity.setLng(item.getLatLonPoint().getLongitude());
        return entity;
    }

    private static AddressEntity toAddress(RegeocodeAddress address, LatLng point) {
        AddressEntity entity = new AddressEntity();
        List<PoiItem> pois = address.getPois();
        if (pois.isEmpty()) {
            entity.setTitle(address.getFormatAddress());
        } else {
            entity.setPoiId(pois.get(0).getPoiId());
            entity.setTitle(pois.get(0).getTitle());
        }
        entity.setAddress(address.getFormatAddress());
        entity.setProvince(address.getProvince());
        entity.setCity(address.getCity());
        entity.setAdCode(address.getAdCode());
        entity.setLat(point.latitude);
        entity.setLng(point.longitude);
        return entity;
    }
}
