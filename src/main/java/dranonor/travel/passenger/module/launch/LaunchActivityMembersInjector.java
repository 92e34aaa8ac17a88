/*
 * Supplies LaunchActivity's injected fields from five providers. injectMembers rejects null, then
 * sets dataRepository from the LogUploadPresenter provider and lets BaseActivityMembersInjector
 * fill the base-class fields using the AppUtils provider. It then sets preferenceHelper,
 * launchRepository, settingsRepository and launchHelper. Each injection calls get() on the
 * providers at that moment, so nothing is cached here. The four static inject methods each assign
 * a single field from a given provider.
 */
package dranonor.travel.passenger.module.launch;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class LaunchActivityMembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<LogUploadPresenter> sessionRepositoryProvider;

  private final Provider<AppUtils> preferenceHelperProvider;

  private final Provider<InfoRepositoryImpl> launchRepositoryProvider;

  private final Provider<AccountRepository> settingsRepositoryProvider;

  private final Provider<BusinessManager> launchHelperProvider;

  public LaunchActivityMembersInjector(
      Provider<LogUploadPresenter> sessionRepositoryProvider,
      Provider<AppUtils> preferenceHelperProvider,
      Provider<InfoRepositoryImpl> launchRepositoryProvider,
      Provider<AccountRepository> settingsRepositoryProvider,
      Provider<BusinessManager> launchHelperProvider) {
    // Asserts run only with JVM assertions enabled. Without them a null provider is kept and fails
    // later inside injectMembers.
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
    assert launchRepositoryProvider != null;
    this.launchRepositoryProvider = launchRepositoryProvider;
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    assert launchHelperProvider != null;
    this.launchHelperProvider = launchHelperProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<LogUploadPresenter> sessionRepositoryProvider,
      Provider<AppUtils> preferenceHelperProvider,
      Provider<InfoRepositoryImpl> launchRepositoryProvider,
      Provider<AccountRepository> settingsRepositoryProvider,
      Provider<BusinessManager> launchHelperProvider) {
    return new LaunchActivityMembersInjector(
        sessionRepositoryProvider,
        preferenceHelperProvider,
        launchRepositoryProvider,
        settingsRepositoryProvider,
        launchHelperProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dataRepository is assigned before the base injector runs, and the subclass fields below come
    // after it.
    instance.dataRepository = sessionRepositoryProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, preferenceHelperProvider);
    // LaunchActivity reads these fields from initLaunch onward, which onCreate reaches only after
    // its inject(this) call.
    instance.preferenceHelper = preferenceHelperProvider.get();
    instance.launchRepository = launchRepositoryProvider.get();
    instance.settingsRepository = settingsRepositoryProvider.get();
    instance.launchHelper = launchHelperProvider.get();
  }

  /**
   * Single-field helpers. Unlike injectMembers they do not check the instance, so a null instance
   * fails with a NullPointerException at the assignment.
   */
  public static void injectPreferenceHelper(
      LaunchActivity instance, Provider<AppUtils> preferenceHelperProvider) {
    instance.preferenceHelper = preferenceHelperProvider.get();
  }

  public static void injectLaunchRepository(
      LaunchActivity instance, Provider<InfoRepositoryImpl> launchRepositoryProvider) {
    instance.launchRepository = launchRepositoryProvider.get();
  }

  public static void injectSettingsRepository(
      LaunchActivity instance, Provider<AccountRepository> settingsRepositoryProvider) {
    instance.settingsRepository = settingsRepositoryProvider.get();
  }

  public static void injectLaunchHelper(
      LaunchActivity instance, Provider<BusinessManager> launchHelperProvider) {
    instance.launchHelper = launchHelperProvider.get();
  }
}
