/*
 * Finishes an InvoicePresenter after construction by handing it and the AppUtils provider to
 * ViewMembersInjector. Since the injector holds no other state, one instance can serve any number
 * of presenters.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dagger.MembersInjector;
import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class InvoicePresenter_MembersInjector
    implements MembersInjector<InvoicePresenter> {
  private final Provider<AppUtils> utilsProvider;

  public InvoicePresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<InvoicePresenter> create(Provider<AppUtils> utilsProvider) {
    return new InvoicePresenter_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(InvoicePresenter instance) {
    // Null targets are rejected up front, so the delegate is only reached with a real presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
