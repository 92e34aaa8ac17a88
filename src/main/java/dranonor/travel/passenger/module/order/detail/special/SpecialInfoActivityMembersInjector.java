/*
 * Fills SpecialInfoActivity's fields from three providers. dataRepository comes from the
 * LogUploadPresenter provider, the base activity fields come through BaseActivityMembersInjector
 * with the AppUtils provider, and presenter comes from the SpecialAddressPresenter provider.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class SpecialInfoActivityMembersInjector implements MembersInjector<SpecialInfoActivity> {
  private final Provider<LogUploadPresenter> dataProvider;

  private final Provider<AppUtils> userProvider;

  private final Provider<SpecialAddressPresenter> presenterProvider;

  public SpecialInfoActivityMembersInjector(Provider<LogUploadPresenter> dataProvider,
      Provider<AppUtils> userProvider, Provider<SpecialAddressPresenter> presenterProvider) {  
    // These asserts are active only with assertions enabled; otherwise a null provider fails
    // inside injectMembers.
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpecialInfoActivity> create(Provider<LogUploadPresenter> dataProvider,
      Provider<AppUtils> userProvider, Provider<SpecialAddressPresenter> presenterProvider) {  
      return new SpecialInfoActivityMembersInjector(dataProvider, userProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SpecialInfoActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dataRepository is set first, then the base activity fields, and presenter last, so presenter
    // construction happens after the other fields are in place.
    instance.dataRepository = dataProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, userProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Replaces only presenter; dataRepository, the base activity fields and the null check are
   * skipped.
   */
  public static void injectPresenter(SpecialInfoActivity instance, Provider<SpecialAddressPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
