/*
 * Completes an InvoiceInfoPresenter after construction by passing it, together with an AppUtils
 * provider, to ViewMembersInjector.injectView.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class InvoiceInfoPresenter_MembersInjector implements MembersInjector<InvoiceInfoPresenter> {
  private final Provider<AppUtils> utilsProvider;

  public InvoiceInfoPresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<InvoiceInfoPresenter> create(Provider<AppUtils> utilsProvider) {
    return new InvoiceInfoPresenter_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(InvoiceInfoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance is rejected above, so injectView always receives a presenter.
    ViewMembersInjector.injectView(instance, utilsProvider);

  }
}
