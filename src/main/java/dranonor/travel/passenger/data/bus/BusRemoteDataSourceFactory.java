package dranonor.travel.passenger.data.bus;

import a.a.e;
import dranonor.travel.passenger.api.BusRouteApi;
import dranonor.travel.passenger.data.params.UserLocationParams;

/**
 * Each get() call builds a new BusRemoteDataSource from the current busApiProvider.get() and
 * locationParamsProvider.get() results.
 */
public final class BusRemoteDataSourceFactory implements e<BusRemoteDataSource> {
  private final javax.b.c<BusRouteApi> busApiProvider;
  private final javax.b.c<UserLocationParams> locationParamsProvider;  public BusRemoteDataSourceFactory(
      javax.b.c<BusRouteApi> busApiProvider, 
      javax.b.c<UserLocationParams> locationParamsProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null is stored as
    // given.
    assert busApiProvider != null;
    this.busApiProvider = busApiProvider;
    assert locationParamsProvider != null;
    this.locationParamsProvider = locationParamsProvider;
  }

  @Override
  public BusRemoteDataSource get() {
    return new BusRemoteDataSource(busApiProvider.get(), locationParamsProvider.get());  }

  public static e<BusRemoteDataSource> create(
      javax.b.c<BusRouteApi> busApiProvider, 
      javax.b.c<UserLocationParams> locationParamsProvider) {  
    return new BusRemoteDataSourceFactory(busApiProvider, locationParamsProvider);
  }
}
