/*
 * Dagger members injector for TaxRoutePresenter that delegates to ViewMembersInjector.injectView
 * with an AppUtils provider. TaxRoutePresenterFactory invokes it right after construction.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.MembersInjector;
import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class TaxRoutePresenterMembersInjector implements MembersInjector<TaxRoutePresenter> {
  private final Provider<AppUtils> appProvider;

  public TaxRoutePresenterMembersInjector(Provider<AppUtils> appProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public void injectMembers(TaxRoutePresenter instance) {
    // A null instance fails at once instead of reaching injectView.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, appProvider);
  }

  public static MembersInjector<TaxRoutePresenter> create(Provider<AppUtils> appProvider) {
    return new TaxRoutePresenterMembersInjector(appProvider);
  }
}
