/*
 * Fills the store field of a SysConfigManager from an AppUtils provider under Dagger's
 * MembersInjector contract. create wraps the provider; injectMembers rejects a null target with
 * NullPointerException and then assigns storeProvider.get(), while the static injectStore makes
 * the same assignment without that null check.
 */
package dranonor.travel.passenger.car;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

public final class SysConfigManager_MembersInjector implements MembersInjector<SysConfigManager> {
  private final Provider<AppUtils> storeProvider;

  public SysConfigManager_MembersInjector(Provider<AppUtils> storeProvider) {
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<SysConfigManager> create(Provider<AppUtils> storeProvider) {
    return new SysConfigManager_MembersInjector(storeProvider);
  }

  @Override
  public void injectMembers(SysConfigManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = storeProvider.get();
  }

  public static void injectStore(SysConfigManager instance, Provider<AppUtils> storeProvider) {
    instance.store = storeProvider.get();
  }
}
