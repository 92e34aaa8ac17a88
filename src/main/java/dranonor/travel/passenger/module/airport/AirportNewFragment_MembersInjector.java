/*
 * Injects an AirportPresenter into AirportNewFragment's presenter field. injectMembers throws on a
 * null fragment, whereas injectFragment has no such check and fails on the field write instead.
 */
package dranonor.travel.passenger.module.airport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirportNewFragment_MembersInjector implements MembersInjector<AirportNewFragment> {
  private final Provider<AirportPresenter> presenterProvider;

  public AirportNewFragment_MembersInjector(
      Provider<AirportPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AirportNewFragment> create(
      Provider<AirportPresenter> presenterProvider) {
    return new AirportNewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AirportNewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call makes a fresh provider.get(), so whether fragments share one presenter is up to
    // the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectFragment(AirportNewFragment instance,
      Provider<AirportPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
