/*
 * Dagger factory that builds a new RemoteDataSource from the CommonApi provider on each get()
 * call. The assert checks the provider only when assertions are enabled.
 */
package dranonor.travel.passenger.data.info.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import dranonor.travel.passenger.api.CommonApi;

public final class RemoteDataSourceFactory implements Factory<RemoteDataSource> {
  private final Provider<CommonApi> apiProvider;

  public RemoteDataSourceFactory(Provider<CommonApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteDataSource get() {
    return new RemoteDataSource(apiProvider.get());
  }

  public static Factory<RemoteDataSource> create(Provider<CommonApi> apiProvider) {
    return new RemoteDataSourceFactory(apiProvider);
  }
}
