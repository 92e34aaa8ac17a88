/*
 * Sets InvoiceFragment's presenter field from a provider. injectMembers rejects a null fragment
 * with NullPointerException, while the static injectFragment skips that check.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class InvoiceFragment_MembersInjector implements MembersInjector<InvoiceFragment> {
  private final Provider<InvoicePresenter> presenterProvider;

  public InvoiceFragment_MembersInjector(Provider<InvoicePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvoiceFragment> create(
      Provider<InvoicePresenter> presenterProvider) {
    return new InvoiceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvoiceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection; whether that returns a new presenter is up to the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectFragment(
      InvoiceFragment instance, Provider<InvoicePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
