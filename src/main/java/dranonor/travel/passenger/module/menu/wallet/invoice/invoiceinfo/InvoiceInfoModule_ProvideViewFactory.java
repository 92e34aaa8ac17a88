/*
 * Wraps InvoiceInfoModule.provideView as a Factory. get calls the module on every request and
 * turns a null view into an error, while proxyProvideView calls it directly with no check.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceInfoModule_ProvideViewFactory implements Factory<InvoiceInfoContract.View2> {
  private final InvoiceInfoModule module;

  public InvoiceInfoModule_ProvideViewFactory(InvoiceInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvoiceInfoContract.View2 get() {
    // A module built with a null view makes this throw at injection time rather than at first use
    // of the view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvoiceInfoContract.View2> create(InvoiceInfoModule module) {
    return new InvoiceInfoModule_ProvideViewFactory(module);
  }

  /** Proxies {@link InvoiceInfoModule#provideView()}. */
  public static InvoiceInfoContract.View2 proxyProvideView(InvoiceInfoModule instance) {
    return instance.provideView();
  }
}
