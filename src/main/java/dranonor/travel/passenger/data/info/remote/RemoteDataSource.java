/*
 * Implements InfoDataSource by forwarding each query straight to the injected CommonApi and
 * returning its Observable unchanged. Only the flight lookup does work of its own, packing its two
 * arguments into a parameter map before the call.
 */
package dranonor.travel.passenger.data.info.remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.api.CommonApi;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.entity.FlightEntity;
import dranonor.travel.passenger.data.entity.OpenListEntity;
import dranonor.travel.passenger.data.entity.SafeWarnEntity;
import dranonor.travel.passenger.data.entity.SysConfigEntity;
import dranonor.travel.passenger.data.info.InfoDataSource;

import rx.Observable;

@Singleton
public class RemoteDataSource implements InfoDataSource {

    private final CommonApi api;

    @Inject
    public RemoteDataSource(CommonApi api) {
        this.api = api;
    }

    @Override
    public Observable<List<BusinessEntity>> getBusinesses(String cityCode) {
        return api.getBusinesses(cityCode);
    }

    @Override
    public Observable<List<CityEntity>> getCities() {
        return api.getCityList();
    }

    @Override
    public Observable<ArrayList<OpenListEntity>> getOpenList() {
        return api.getOpenCityList();
    }

    @Override
    public Observable<ArrayList<AirportEntity>> getAirports(String cityCode) {
        return api.getAirports(cityCode);
    }

    /**
     * Builds a new map on every call, with the flight code under "flightNo" and the date under
     * "date". Both values are passed exactly as given.
     */
    @Override
    public Observable<ArrayList<FlightEntity>> getFlights(String flight_two , String date) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("flightNo", flight_two);
        params.put("date", date);
        return api.getFlights(params);
    }

    /**
     * 系统配置
     */
    @Override
    public Observable<SysConfigEntity> getSysConfig() {
        return api.getSysConfig();
    }

    @Override
    public Observable<SafeWarnEntity> getSafeWarn(int type) {
        return api.getSafeWarn(type);
    }
}
