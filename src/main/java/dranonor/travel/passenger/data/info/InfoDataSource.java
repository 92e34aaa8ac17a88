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

import rx.d_2;

/**
 * Implemented by InfoRepositoryImpl. Flights, open list and airports are declared as ArrayList, so
 * implementations must return that concrete list type.
 */
public interface InfoDataSource {

    d_2<List<CityEntity>> getCities();

    d_2<SafeWarnEntity> getSafeWarn(int safeType);

    d_2<List<BusinessEntity>> getBusinesses(String city);

    d_2<ArrayList<FlightEntity>> getFlights(String dep, String arr);

    d_2<ArrayList<OpenListEntity>> getOpenList();

    d_2<ArrayList<AirportEntity>> getAirports(String city);

    d_2<SysConfigEntity> getSysConfig();
}
