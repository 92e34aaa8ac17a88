/*
 * Adapts InvoiceModule.provideView into a factory. get rejects a null view, while proxyProvideView
 * returns the module's result without that check.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideViewFactory implements Factory<InvoiceContract.InvoiceView> {
  private final InvoiceModule module;

  public InvoiceModule_ProvideViewFactory(InvoiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvoiceContract.InvoiceView get() {
    // Calls the module every time; with InvoiceModule this returns the same view object it has
    // held since construction.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvoiceContract.InvoiceView> create(InvoiceModule module) {
    return new InvoiceModule_ProvideViewFactory(module);
  }

  public static InvoiceContract.InvoiceView proxyProvideView(InvoiceModule instance) {
    return instance.provideView();
  }
}
