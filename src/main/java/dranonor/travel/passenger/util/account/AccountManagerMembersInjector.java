/*
 * Dagger code that sets AccountManager's store field, asking the provider for a value on every
 * injectMembers call.
 */
package dranonor.travel.passenger.util.account;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

/**
 * Dagger members injector. It writes the package-visible store field directly, so that field must
 * stay non-private.
 */
public final class AccountManagerMembersInjector implements MembersInjector<AccountManager> {
  private final Provider<AppUtils> storeProvider;

  public AccountManagerMembersInjector(Provider<AppUtils> storeProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<AccountManager> create(Provider<AppUtils> storeProvider) {
    return new AccountManagerMembersInjector(storeProvider);
  }

  @Override
  public void injectMembers(AccountManager instance) {
    // A null instance is refused with an exception rather than skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = storeProvider.get();
  }

}
