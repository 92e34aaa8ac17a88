/*
 * Completes a RouteInvoicePresenter after construction. It rejects a null target and hands the
 * instance, together with the AppUtils provider, to ViewMembersInjector.injectView, which does the
 * remaining injection.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice;

import javax.inject.Provider;

import dagger.MembersInjector;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class RouteInvoicePresenter_MembersInjector implements MembersInjector<RouteInvoicePresenter> {
  private final Provider<AppUtils> utilsProvider;

  public RouteInvoicePresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<RouteInvoicePresenter> create(Provider<AppUtils> utilsProvider) {
    return new RouteInvoicePresenter_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(RouteInvoicePresenter instance) {
    // A null target fails here with a NullPointerException rather than inside the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
