/*
 * Fills the presenter field of an InvoiceInfoFragment from a Provider of InvoiceInfoPresenter,
 * either through a MembersInjector instance or through the static helper.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InvoiceInfoFragment_MembersInjector implements MembersInjector<InvoiceInfoFragment> {
  private final Provider<InvoiceInfoPresenter> presenterProvider;

  public InvoiceInfoFragment_MembersInjector(Provider<InvoiceInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvoiceInfoFragment> create(Provider<InvoiceInfoPresenter> presenterProvider) {
    return new InvoiceInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvoiceInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one presenter depends on the
    // provider passed to create.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment as injectMembers but skips the null check on instance.
   */
  public static void injectPresenter(InvoiceInfoFragment instance, Provider<InvoiceInfoPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
