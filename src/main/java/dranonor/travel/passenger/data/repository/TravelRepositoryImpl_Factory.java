/*
 * Builds TravelRepositoryImpl for Dagger from three Providers, one for each constructor argument.
 * Every call to get asks each provider for a value and constructs a new repository. The static
 * create method is the entry point that wraps the constructor.
 */
package dranonor.travel.passenger.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.local.AddressLocalSource;
import dranonor.travel.passenger.data.remote.AddressRemoteSource;

public final class TravelRepositoryImpl_Factory implements Factory {
  private final Provider<AddressLocalSource> localSourceProvider;

  private final Provider<AddressRemoteSource> remoteSourceProvider;

  private final Provider<AMapManager> cacheProvider;

  public TravelRepositoryImpl_Factory(Provider<AddressLocalSource> localSourceProvider, Provider<AddressRemoteSource> remoteSourceProvider, Provider<AMapManager> cacheProvider) {
    // These checks run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later, when get calls it.
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TravelRepositoryImpl get() {
    // Arguments follow the constructor's order: local source, remote source, then map manager.
    return new TravelRepositoryImpl(localSourceProvider.get(), remoteSourceProvider.get(), cacheProvider.get());
  }

  public static Factory<TravelRepositoryImpl> create(Provider<AddressLocalSource> localSourceProvider, Provider<AddressRemoteSource> remoteSourceProvider, Provider<AMapManager> cacheProvider) {
    return new TravelRepositoryImpl_Factory(localSourceProvider, remoteSourceProvider, cacheProvider);
  }
}
