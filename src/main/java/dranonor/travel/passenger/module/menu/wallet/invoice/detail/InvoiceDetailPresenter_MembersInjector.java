/*
 * Completes an InvoiceDetailPresenter after construction by passing it and the AppUtils provider
 * to ViewMembersInjector. It holds no other state, so one injector can serve any number of
 * presenters.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.detail;

import dagger.MembersInjector;
import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class InvoiceDetailPresenter_MembersInjector
    implements MembersInjector<InvoiceDetailPresenter> {
  private final Provider<AppUtils> utils;

  public InvoiceDetailPresenter_MembersInjector(Provider<AppUtils> utils) {
    assert utils != null;
    this.utils = utils;
  }

  public static MembersInjector<InvoiceDetailPresenter> create(Provider<AppUtils> utils) {
    return new InvoiceDetailPresenter_MembersInjector(utils);
  }

  @Override
  public void injectMembers(InvoiceDetailPresenter instance) {
    // A null presenter fails here with NullPointerException before the delegate is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utils);
  }
}
