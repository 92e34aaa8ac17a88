/*
 * Adapts InvoiceModule2's provider method to a Factory, so each get call returns whatever contract
 * the module holds.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideContractFactory
    implements Factory<InvoiceContracts.InvoiceModelContract> {
  private final InvoiceModule2 module;

  public InvoiceModule_ProvideContractFactory(InvoiceModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvoiceContracts.InvoiceModelContract get() {
    // A null from the module fails here with an exception carrying this message, instead of
    // reaching the presenter constructor.
    return Preconditions.checkNotNull(
        module.providePresenterContract(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvoiceContracts.InvoiceModelContract> create(InvoiceModule2 module) {
    return new InvoiceModule_ProvideContractFactory(module);
  }
}
