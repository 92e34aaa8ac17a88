/*
 * Assigns the preferences field of an AddressLocalSource from a Provider<AppUtils>, replacing
 * whatever the constructor stored. injectMembers rejects a null instance with a
 * NullPointerException, and injectPreferences does the same assignment without that check.
 */
package dranonor.travel.passenger.data.local;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

public final class AddressLocalSourceMembersInjector
    implements MembersInjector<AddressLocalSource> {
  private final Provider<AppUtils> preferencesProvider;

  public AddressLocalSourceMembersInjector(Provider<AppUtils> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(AddressLocalSource instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call, so the field gets whatever instance it returns at that
    // moment.
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<AddressLocalSource> create(
      Provider<AppUtils> preferencesProvider) {
    return new AddressLocalSourceMembersInjector(preferencesProvider);
  }

  public static void injectPreferences(
      AddressLocalSource instance, Provider<AppUtils> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
