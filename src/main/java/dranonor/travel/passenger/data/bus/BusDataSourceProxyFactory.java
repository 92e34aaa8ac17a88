package dranonor.travel.passenger.data.bus;

import a.a.e;

/**
 * Each get() wraps the current sourceProvider.get() result in a new proxy. The assert is checked
 * only with assertions enabled.
 */
public final class BusDataSourceProxyFactory implements e<BusDataSourceProxy> {
  private final javax.b.c<BusRemoteDataSource> sourceProvider;  public BusDataSourceProxyFactory(javax.b.c<BusRemoteDataSource> sourceProvider) {
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public BusDataSourceProxy get() {
    return new BusDataSourceProxy(sourceProvider.get());  }

  public static e<BusDataSourceProxy> create(javax.b.c<BusRemoteDataSource> sourceProvider) {  
    return new BusDataSourceProxyFactory(sourceProvider);
  }
}
