/*
 * Fills the injected fields of a SafetyActivity from three providers, each queried at injection
 * time. injectMembers sets dataRepository first, then the fields BaseActivityMembersInjector
 * handles using the AppUtils provider, then presenter. injectPresenter sets only the presenter.
 */
package dranonor.travel.passenger.module.menu.safety;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class SafetyActivityMembersInjector implements MembersInjector<SafetyActivity> {
  /**
   * Supplies the activity's dataRepository field, which is typed as LogUploadPresenter.
   */
  private final Provider<LogUploadPresenter> dataRepositoryProvider;

  private final Provider<AppUtils> utilsProvider;

  private final Provider<SafetyPresenter> presenterProvider;

  public SafetyActivityMembersInjector(
      Provider<LogUploadPresenter> dataRepositoryProvider,
      Provider<AppUtils> utilsProvider,
      Provider<SafetyPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // on get.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SafetyActivity> create(
      Provider<LogUploadPresenter> dataRepositoryProvider,
      Provider<AppUtils> utilsProvider,
      Provider<SafetyPresenter> presenterProvider) {
    return new SafetyActivityMembersInjector(
        dataRepositoryProvider, utilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SafetyActivity instance) {
    // Explicit check so a null activity fails with a clear message rather than at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataRepository = dataRepositoryProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, utilsProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only presenter and leaves the base activity fields untouched.
   */
  public static void injectPresenter(
      SafetyActivity instance, Provider<SafetyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
