/*
 * Dagger-style factory whose get() builds a fresh BusDataSourceProxy around the remote source its
 * provider yields; get() never caches, so single-instance reuse must come from whatever wraps this
 * factory.
 */
package dranonor.travel.passenger.data.bus;

import dagger.internal.Factory;

public final class BusDataSourceProxyFactory implements Factory<BusDataSourceProxy> {
  private final javax.inject.Provider<BusRemoteDataSource> sourceProvider;  public BusDataSourceProxyFactory(javax.inject.Provider<BusRemoteDataSource> sourceProvider) {
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public BusDataSourceProxy get() {
    return new BusDataSourceProxy(sourceProvider.get());  }

  public static Factory<BusDataSourceProxy> create(javax.inject.Provider<BusRemoteDataSource> sourceProvider) {  
    return new BusDataSourceProxyFactory(sourceProvider);
  }
}
