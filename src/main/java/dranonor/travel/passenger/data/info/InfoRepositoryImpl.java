/*
 * Singleton InfoDataSource built by Dagger from a StubDataSource and a RemoteDataSource. Apart
 * from getCities, each lookup is forwarded with its arguments unchanged to the RemoteDataSource,
 * held in the localSource field. Its Observable is returned as is, with no merging or caching.
 */
package dranonor.travel.passenger.data.info;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.entity.FlightEntity;
import dranonor.travel.passenger.data.entity.OpenListEntity;
import dranonor.travel.passenger.data.entity.SafeWarnEntity;
import dranonor.travel.passenger.data.entity.SysConfigEntity;
import dranonor.travel.passenger.data.info.remote.RemoteDataSource;
import dranonor.travel.passenger.data.info.local.StubDataSource;

import rx.Observable;

@Singleton
public class InfoRepositoryImpl implements InfoDataSource {

    /**
     * Holds the StubDataSource passed first to the constructor, stored under the interface type.
     */
    private final InfoDataSource remoteSource;
    /**
     * Holds the RemoteDataSource passed second; the lookups below read from it.
     */
    private final InfoDataSource localSource;

    /**
     * InfoRepositoryFactory supplies the arguments in this order from its providers.
     */
    @javax.inject.Inject
    public InfoRepositoryImpl(StubDataSource remoteSource, RemoteDataSource localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    // Not provided by this repository.
    @Override
    public Observable<List<CityEntity>> getCities() {
        return null;
    }

    @Override
    public Observable<SafeWarnEntity> getSafeWarn(int safeType) {
        return localSource.getSafeWarn(safeType);
    }

    @Override
    public Observable<List<BusinessEntity>> getBusinesses(String city) {
        return localSource.getBusinesses(city);
    }

    @Override
    public Observable<ArrayList<FlightEntity>> getFlights(String dep, String arr) {
        return localSource.getFlights(dep, arr);
    }

    @Override
    public Observable<ArrayList<OpenListEntity>> getOpenList() {
        return localSource.getOpenList();
    }

    @Override
    public Observable<ArrayList<AirportEntity>> getAirports(String city) {
        return localSource.getAirports(city);
    }

    @Override
    public Observable<SysConfigEntity> getSysConfig() {
        return localSource.getSysConfig();
    }

}
