/*
 * Fills PassActivity's injectable fields from four providers. injectMembers first sets
 * dataRepository and lets BaseActivityMembersInjector fill the base-class fields from the AppUtils
 * provider. It then sets contactsManager, passengerRepository and presenter. The static inject
 * helpers each set one of those fields on its own.
 */
package dranonor.travel.passenger.module.passenger;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class PassActivity_MembersInjector implements MembersInjector<PassActivity> {
  private final Provider<LogUploadPresenter> dataSourceProvider;

  private final Provider<AppUtils> contactsManagerProvider;

  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<PassengerPresenter> presenterProvider;

  /**
   * Keeps the providers rather than their values; nothing is fetched until injectMembers runs.
   */
  public PassActivity_MembersInjector(
      Provider<LogUploadPresenter> dataSourceProvider,
      Provider<AppUtils> contactsManagerProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<PassengerPresenter> presenterProvider) {
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert contactsManagerProvider != null;
    this.contactsManagerProvider = contactsManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PassActivity> create(
      Provider<LogUploadPresenter> dataSourceProvider,
      Provider<AppUtils> contactsManagerProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<PassengerPresenter> presenterProvider) {
    return new PassActivity_MembersInjector(
        dataSourceProvider, contactsManagerProvider, repositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PassActivity instance) {
    // A null activity throws NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dataRepository is set before the base-class injection and receives the
    // LogUploadPresenter-typed value from dataSourceProvider.
    instance.dataRepository = dataSourceProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, contactsManagerProvider);
    // contactsManagerProvider is handed to injectBaseActivity above and is also read here directly
    // for contactsManager.
    instance.contactsManager = contactsManagerProvider.get();
    instance.passengerRepository = repositoryProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Each helper calls get on its provider once and writes the matching single field.
   */
  public static void injectContactsManager(
      PassActivity instance, Provider<AppUtils> contactsManagerProvider) {
    instance.contactsManager = contactsManagerProvider.get();
  }

  public static void injectRepository(
      PassActivity instance, Provider<AccountRepository> repositoryProvider) {
    instance.passengerRepository = repositoryProvider.get();
  }

  public static void injectPresenter(
      PassActivity instance, Provider<PassengerPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
