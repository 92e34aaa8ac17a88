/*
 * Completes an InvoiceSuccessPresenter after construction by passing it and the AppUtils provider
 * to ViewMembersInjector. The injector keeps no other state and can be reused for any number of
 * presenters.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dagger.MembersInjector;
import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class InvoiceSuccessPresenter_MembersInjector
    implements MembersInjector<InvoiceSuccessPresenter> {
  private final Provider<AppUtils> utils;

  public InvoiceSuccessPresenter_MembersInjector(Provider<AppUtils> utils) {
    assert utils != null;
    this.utils = utils;
  }

  public static MembersInjector<InvoiceSuccessPresenter> create(Provider<AppUtils> utils) {
    return new InvoiceSuccessPresenter_MembersInjector(utils);
  }

  @Override
  public void injectMembers(InvoiceSuccessPresenter instance) {
    // Null targets fail here with NullPointerException, so ViewMembersInjector is reached only
    // with a real presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utils);
  }
}
