/*
 * Fills three injected fields of a SettingFragment (presenter, contactRepository and preferences)
 * from providers fixed at construction. injectMembers sets all three in one call and rejects a
 * null fragment. Each static inject method sets a single field without that check.
 */
package dranonor.travel.passenger.module.menu.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.utils.AppUtils;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<SettingPresenterImpl> presenterProvider;

  private final Provider<AccountRepository> serviceProvider;

  private final Provider<AppUtils> helperProvider;

  public SettingFragment_MembersInjector(
      Provider<SettingPresenterImpl> presenterProvider,
      Provider<AccountRepository> serviceProvider,
      Provider<AppUtils> helperProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails on its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<SettingPresenterImpl> presenterProvider,
      Provider<AccountRepository> serviceProvider,
      Provider<AppUtils> helperProvider) {
    return new SettingFragment_MembersInjector(presenterProvider, serviceProvider, helperProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With the settings component wiring, presenterProvider builds a new SettingPresenterImpl on
    // every call, so repeated injection replaces the previous presenter.
    instance.presenter = presenterProvider.get();
    instance.contactRepository = serviceProvider.get();
    instance.preferences = helperProvider.get();
  }

  /**
   * Sets only the presenter; a null instance fails with NullPointerException on the field write.
   */
  public static void injectPresenter(
      SettingFragment instance, Provider<SettingPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectService(
      SettingFragment instance, Provider<AccountRepository> serviceProvider) {
    instance.contactRepository = serviceProvider.get();
  }

  public static void injectHelper(SettingFragment instance, Provider<AppUtils> helperProvider) {
    instance.preferences = helperProvider.get();
  }
}
