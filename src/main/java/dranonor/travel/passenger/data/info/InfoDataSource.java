/*
 * Declares the information lookups the passenger app reads: cities, a safety warning by type,
 * businesses in a city, flights between two places, an open list, airports in a city and system
 * configuration, each delivered as an RxJava Observable.
 */
package dranonor.travel.passenger.data.info;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.entity.FlightEntity;
import dranonor.travel.passenger.data.entity.OpenListEntity;
import dranonor.travel.passenger.data.entity.SafeWarnEntity;
import dranonor.travel.passenger.data.entity.SysConfigEntity;

import rx.Observable;

public interface InfoDataSource {

    Observable<List<CityEntity>> getCities();

    Observable<SafeWarnEntity> getSafeWarn(int safeType);

    Observable<List<BusinessEntity>> getBusinesses(String city);

    /**
     * These three return ArrayList, not List, so implementations must supply that concrete type.
     */
    Observable<ArrayList<FlightEntity>> getFlights(String dep, String arr);

    Observable<ArrayList<OpenListEntity>> getOpenList();

    Observable<ArrayList<AirportEntity>> getAirports(String city);

    Observable<SysConfigEntity> getSysConfig();
}
