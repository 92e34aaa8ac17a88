/*
 * Sets ChangePassengerDialog's two injected fields from providers. injectMembers goes through
 * injectFields, which rejects a null instance and then assigns passengerRepository and
 * localStorage with one get call each. The two static methods each set a single field from a given
 * provider and do not check the instance for null.
 */
package dranonor.travel.passenger.module.home.passenger;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.utils.AppUtils;

public final class ChangePassengerDialogMembersInjector implements MembersInjector<ChangePassengerDialog> {
  private final Provider<AccountRepository> passengerRepositoryProvider;

  private final Provider<AppUtils> localStorageProvider;

  public ChangePassengerDialogMembersInjector(
      Provider<AccountRepository> passengerRepositoryProvider,
      Provider<AppUtils> localStorageProvider) {
    assert passengerRepositoryProvider != null;
    this.passengerRepositoryProvider = passengerRepositoryProvider;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public void injectMembers(ChangePassengerDialog instance) {
    injectFields(instance);
  }

  public static MembersInjector<ChangePassengerDialog> create(
      Provider<AccountRepository> passengerRepositoryProvider,
      Provider<AppUtils> localStorageProvider) {
    return new ChangePassengerDialogMembersInjector(passengerRepositoryProvider, localStorageProvider);
  }

  public void injectFields(ChangePassengerDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must stay non-private in the dialog. Each injection
    // calls the provider again, so whether instances are shared depends on that provider.
    instance.passengerRepository = passengerRepositoryProvider.get();
    instance.localStorage = localStorageProvider.get();
  }

  public static void injectRepository(
      ChangePassengerDialog instance, Provider<AccountRepository> passengerRepositoryProvider) {
    instance.passengerRepository = passengerRepositoryProvider.get();
  }

  public static void injectLocalStorage(
      ChangePassengerDialog instance, Provider<AppUtils> localStorageProvider) {
    instance.localStorage = localStorageProvider.get();
  }
}
