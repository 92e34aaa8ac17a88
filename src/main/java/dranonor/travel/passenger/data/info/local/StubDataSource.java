/*
 * Satisfies InfoDataSource without any data: every query method returns null instead of an
 * Observable. A caller must therefore check for null before chaining operators or subscribing.
 */
package dranonor.travel.passenger.data.info.local;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.entity.FlightEntity;
import dranonor.travel.passenger.data.entity.OpenListEntity;
import dranonor.travel.passenger.data.entity.SafeWarnEntity;
import dranonor.travel.passenger.data.entity.SysConfigEntity;
import dranonor.travel.passenger.data.info.InfoDataSource;
import dranonor.travel.utils.AppUtils;

import rx.Observable;

@Singleton
public class StubDataSource implements InfoDataSource{

    /**
     * Filled by StubDataSourceMembersInjector after the no-argument constructor has run, not by
     * the constructor itself.
     */
    @Inject AppUtils appHelper;

    @Inject
    public StubDataSource() {
    }

    @Override
    public Observable<List<BusinessEntity>> getBusinesses(String city) {
        return null;
    }

    @Override
    public Observable<List<CityEntity>> getCities() {
        return null;
    }

    @Override
    public Observable<ArrayList<OpenListEntity>> getOpenList() {
        return null;
    }

    @Override
    public Observable<ArrayList<AirportEntity>> getAirports(String airport) {
        return null;
    }

    @Override
    public Observable<ArrayList<FlightEntity>> getFlights(String flight_two_code, String date) {
        return null;
    }

    @Override
    public Observable<SysConfigEntity> getSysConfig() {
        return null;
    }

    @Override
    public Observable<SafeWarnEntity> getSafeWarn(int type) {
        return null;
    }
}
