/*
 * Builds a new AddressRemoteSource on each get call, passing the CommonApi that dataProvider
 * returns at that moment. The static create method wraps a provider in this factory, and the
 * assert checks the provider only when assertions are enabled.
 */
package dranonor.travel.passenger.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import dranonor.travel.passenger.api.CommonApi;

public final class AddressRemoteSourceFactory implements Factory<AddressRemoteSource> {
  private final Provider<CommonApi> dataProvider;

  public AddressRemoteSourceFactory(
      Provider<CommonApi> dataProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public AddressRemoteSource get() {
    return newInstance();
  }

  public AddressRemoteSource newInstance() {
    return new AddressRemoteSource(dataProvider.get());
  }

  public static Factory<AddressRemoteSource> create(
      Provider<CommonApi> dataProvider) {
    return new AddressRemoteSourceFactory(dataProvider);
  }
}
