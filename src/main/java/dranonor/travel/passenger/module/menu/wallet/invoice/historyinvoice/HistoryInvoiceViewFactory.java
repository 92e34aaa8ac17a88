/*
 * Exposes the module's view as a provider. get returns module.provideView and throws if it is
 * null, while proxyProvideView returns the same call without the check.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryInvoiceViewFactory implements Factory<HistoryInvoiceContract.View2> {
  private final HistoryInvoiceModule module;

  public HistoryInvoiceViewFactory(HistoryInvoiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HistoryInvoiceContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component wraps its module here once, so every get reads the view the module was built
   * with.
   */
  public static Factory<HistoryInvoiceContract.View2> create(HistoryInvoiceModule module) {
    return new HistoryInvoiceViewFactory(module);
  }

  public static HistoryInvoiceContract.View2 proxyProvideView(HistoryInvoiceModule instance) {
    return instance.provideView();
  }
}
