/*
 * Fills a KinshipDetailActivity's injected fields from three providers, in order: dataRepository
 * from the LogUploadPresenter provider, the base-class fields through BaseActivityMembersInjector
 * with the AppUtils provider, and finally the presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class KinshipDetailActivity_MembersInjector implements MembersInjector<KinshipDetailActivity> {
  private final Provider<LogUploadPresenter> apiServiceProvider;
  private final Provider<AppUtils> toolsProvider;
  private final Provider<KinshipDetailPresenter> presenterProvider;

  public KinshipDetailActivity_MembersInjector(Provider<LogUploadPresenter> apiServiceProvider,
      Provider<AppUtils> toolsProvider,
      Provider<KinshipDetailPresenter> presenterProvider) {
    // These asserts only run with Java assertions on; otherwise a null provider fails later, at
    // injection.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert toolsProvider != null;
    this.toolsProvider = toolsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KinshipDetailActivity> create(Provider<LogUploadPresenter> apiServiceProvider,
      Provider<AppUtils> toolsProvider,
      Provider<KinshipDetailPresenter> presenterProvider) {
    return new KinshipDetailActivity_MembersInjector(apiServiceProvider, toolsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(KinshipDetailActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataRepository = apiServiceProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, toolsProvider);
    // Each injection calls get again, so the activity receives whatever the presenter provider
    // builds for that call.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves dataRepository and the base-class fields untouched.
   */
  public static void injectPresenter(
      KinshipDetailActivity instance, Provider<KinshipDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
