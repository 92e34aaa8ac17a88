/*
 * Dagger-style factory that creates a new BusRemoteDataSource on each get(), pulling the API
 * client and the location parameters from their providers at that moment; it keeps no instance
 * between calls.
 */
package dranonor.travel.passenger.data.bus;

import dagger.internal.Factory;
import dranonor.travel.passenger.api.BusRouteApi;
import dranonor.travel.passenger.data.params.UserLocationParams;

public final class BusRemoteDataSourceFactory implements Factory<BusRemoteDataSource> {
  private final javax.inject.Provider<BusRouteApi> busApiProvider;
  private final javax.inject.Provider<UserLocationParams> locationParamsProvider;  public BusRemoteDataSourceFactory(
      javax.inject.Provider<BusRouteApi> busApiProvider, 
      javax.inject.Provider<UserLocationParams> locationParamsProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert busApiProvider != null;
    this.busApiProvider = busApiProvider;
    assert locationParamsProvider != null;
    this.locationParamsProvider = locationParamsProvider;
  }

  @Override
  public BusRemoteDataSource get() {
    // Argument order matches the BusRemoteDataSource constructor: API first, location parameters
    // second.
    return new BusRemoteDataSource(busApiProvider.get(), locationParamsProvider.get());  }

  public static Factory<BusRemoteDataSource> create(
      javax.inject.Provider<BusRouteApi> busApiProvider, 
      javax.inject.Provider<UserLocationParams> locationParamsProvider) {  
    return new BusRemoteDataSourceFactory(busApiProvider, locationParamsProvider);
  }
}
