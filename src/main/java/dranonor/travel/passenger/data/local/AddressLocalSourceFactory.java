/*
 * Builds AddressLocalSource instances for Dagger: get delegates to newInstance, which constructs
 * one with the AppUtils taken from preferencesProvider and then passes it through the members
 * injector before returning it. Each call makes a new object, and the injector assigns the
 * preferences field a second time.
 */
package dranonor.travel.passenger.data.local;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

public final class AddressLocalSourceFactory implements Factory<AddressLocalSource> {
  private final MembersInjector<AddressLocalSource> localSourceProvider;
  private final Provider<AppUtils> preferencesProvider;

  public AddressLocalSourceFactory(
      MembersInjector<AddressLocalSource> localSourceProvider,
      Provider<AppUtils> preferencesProvider) {
    // Java runs assert statements only when assertions are enabled, so otherwise a null provider
    // is accepted here.
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AddressLocalSource get() {
    return newInstance();
  }

  /**
   * The members injector runs after the constructor, so its preferences value replaces the one the
   * constructor stored.
   */
  public AddressLocalSource newInstance() {
    return MembersInjectors.injectMembers(
      localSourceProvider,
      new AddressLocalSource(preferencesProvider.get()));
  }

  public static Factory<AddressLocalSource> create(
      MembersInjector<AddressLocalSource> localSourceProvider,
      Provider<AppUtils> preferencesProvider) {
    return new AddressLocalSourceFactory(localSourceProvider, preferencesProvider);
  }
}
