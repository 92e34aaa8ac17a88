package dranonor.travel.passenger.module.menu.wallet.kinship.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

/**
 * Fills KinshipEditActivity's injected fields, with dataRepository and the BaseActivity members
 * first and presenter last.
 */
public final class KinshipEditMembersInjector implements MembersInjector<KinshipEditActivity> {
  private final Provider<LogUploadPresenter> dataProvider;

  private final Provider<AppUtils> utilsProvider;

  private final Provider<KinshipEditPresenter> presenterProvider;

  public KinshipEditMembersInjector(
      Provider<LogUploadPresenter> dataProvider,
      Provider<AppUtils> utilsProvider,
      Provider<KinshipEditPresenter> presenterProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(KinshipEditActivity instance) {
    // Rejects null with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls every provider once, so the activity gets whatever they hand out at
    // that moment.
    instance.dataRepository = dataProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, utilsProvider);

    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<KinshipEditActivity> create(
      Provider<LogUploadPresenter> dataProvider,
      Provider<AppUtils> utilsProvider,
      Provider<KinshipEditPresenter> presenterProvider) {
    return new KinshipEditMembersInjector(dataProvider, utilsProvider, presenterProvider);
  }

  /**
   * Injects the injected fields in the given instance of {@link KinshipEditActivity}. For use by
   * other MembersInjectors that wish to delegate member injection.
   *
   * <p>Note that this only injects fields. Methods will only be injected into {@code instance} if
   * this method is invoked by another MembersInjector at its discretion.
   */
  public static void injectPresenter(
      KinshipEditActivity instance, Provider<KinshipEditPresenter> presenterProvider) {
    // Sets only presenter, leaving dataRepository and the BaseActivity members unchanged.
    instance.presenter = presenterProvider.get();
  }
}
