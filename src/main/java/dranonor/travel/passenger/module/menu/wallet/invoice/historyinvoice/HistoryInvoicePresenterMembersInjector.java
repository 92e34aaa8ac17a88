/*
 * Completes a HistoryInvoicePresenter after construction by passing it and the AppUtils provider
 * to ViewMembersInjector.injectView. The presenter factory calls this on every new presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class HistoryInvoicePresenterMembersInjector
    implements MembersInjector<HistoryInvoicePresenter> {
  private final Provider<AppUtils> utilsProvider;

  public HistoryInvoicePresenterMembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(HistoryInvoicePresenter instance) {
    // A null presenter throws a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not an AppUtils instance, so injectView decides when get is
    // called.
    ViewMembersInjector.injectView(instance, utilsProvider);
  }

  public static MembersInjector<HistoryInvoicePresenter> create(
      Provider<AppUtils> utilsProvider) {
    return new HistoryInvoicePresenterMembersInjector(utilsProvider);
  }
}
