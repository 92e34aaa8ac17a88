/*
 * Finishes injecting an already constructed SpecialDetailPresenter by delegating to
 * ViewMembersInjector.injectView with the AppUtils provider. A null instance is rejected with a
 * NullPointerException before anything is delegated.
 */
package dranonor.travel.passenger.module.order.detail;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class SpecialDetailPresenter_MembersInjector
    implements MembersInjector<SpecialDetailPresenter> {
  private final Provider<AppUtils> appUtilsProvider;

  public SpecialDetailPresenter_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    // This only checks when assertions are enabled.
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<SpecialDetailPresenter> create(Provider<AppUtils> appUtilsProvider) {
    return new SpecialDetailPresenter_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(SpecialDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, appUtilsProvider);
  }
}
