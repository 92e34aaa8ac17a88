/*
 * Injects a KinshipBindActivity's fields from three providers. The LogUploadPresenter goes into
 * dataRepository, the base-activity fields are filled through BaseActivityMembersInjector with the
 * AppUtils provider, and the KinshipBindPresenter goes into presenter. The static injectPresenter
 * sets only the presenter field and touches nothing else.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.bind;

import javax.inject.Provider;

import dagger.MembersInjector;
import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class KinshipBindActivity_MembersInjector implements MembersInjector<KinshipBindActivity> {
  private final Provider<LogUploadPresenter> dataProvider;

  private final Provider<AppUtils> utilsProvider;

  private final Provider<KinshipBindPresenter> presenterProvider;

  public KinshipBindActivity_MembersInjector(
      Provider<LogUploadPresenter> dataProvider,
      Provider<AppUtils> utilsProvider,
      Provider<KinshipBindPresenter> presenterProvider) {
    // These checks apply only with Java assertions enabled. Otherwise a null provider is kept and
    // fails when injectMembers calls get on it.
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KinshipBindActivity> create(Provider<LogUploadPresenter> dataProvider, Provider<AppUtils> utilsProvider, Provider<KinshipBindPresenter> presenterProvider) {
    return new KinshipBindActivity_MembersInjector(dataProvider, utilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(KinshipBindActivity instance) {
    // A null target fails with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set before the presenter. Each call asks all three providers again.
    instance.dataRepository = dataProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, utilsProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only presenter, so dataRepository and the base fields keep their current values.
   */
  public static void injectPresenter(KinshipBindActivity instance, Provider<KinshipBindPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
