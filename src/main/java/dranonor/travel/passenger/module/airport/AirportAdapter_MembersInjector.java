/*
 * Sets AirportAdapter's dataManager field from a HomeUIManager provider. injectMembers rejects a
 * null adapter explicitly, while the static injectAdapter writes the field without that check.
 */
package dranonor.travel.passenger.module.airport;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.data.home.HomeUIManager;

public final class AirportAdapter_MembersInjector implements MembersInjector<AirportAdapter> {
  private final Provider<HomeUIManager> dataManagerProvider;

  public AirportAdapter_MembersInjector(Provider<HomeUIManager> dataManagerProvider) {
    // This is checked only when assertions are enabled; otherwise a null provider fails later, at
    // the first injection.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AirportAdapter> create(Provider<HomeUIManager> dataManagerProvider) {
    return new AirportAdapter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AirportAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() afresh, so whether adapters share one manager depends on the
    // provider.
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectAdapter(AirportAdapter instance,
      Provider<HomeUIManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
