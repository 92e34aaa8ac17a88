/*
 * Creates an InvoiceSuccessPresenter on each get call by passing the contract from its provider to
 * the constructor, then running the members injector over the new object. Both the injector and
 * the provider are fixed at construction, and create is the static way the graph builds this
 * factory.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class InvoiceSuccessPresenter_Factory implements Factory<InvoiceSuccessPresenter> {
  private final MembersInjector<InvoiceSuccessPresenter> presenterInjector;

  private final Provider<InvoiceContracts.InvoiceModelContract> contractProvider;

  public InvoiceSuccessPresenter_Factory(
      MembersInjector<InvoiceSuccessPresenter> presenterInjector,
      Provider<InvoiceContracts.InvoiceModelContract> contractProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert contractProvider != null;
    this.contractProvider = contractProvider;
  }

  @Override
  public InvoiceSuccessPresenter get() {
    // Constructor injection happens before member injection, so fields filled by the injector are
    // still unset while the constructor runs.
    return MembersInjectors.injectMembers(
        presenterInjector, new InvoiceSuccessPresenter(contractProvider.get()));
  }

  public static Factory<InvoiceSuccessPresenter> create(
      MembersInjector<InvoiceSuccessPresenter> presenterInjector,
      Provider<InvoiceContracts.InvoiceModelContract> contractProvider) {
    return new InvoiceSuccessPresenter_Factory(presenterInjector, contractProvider);
  }
}
