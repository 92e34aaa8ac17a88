/*
 * Sets the presenter field of a HistoryInvoiceFragment from a presenter provider. injectMembers
 * rejects a null fragment, while injectFragment makes the same assignment without that check and
 * with a provider passed per call.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryInvoiceFragmentMembersInjector
    implements MembersInjector<HistoryInvoiceFragment> {
  private final Provider<HistoryInvoicePresenter> presenterProvider;

  public HistoryInvoiceFragmentMembersInjector(
      Provider<HistoryInvoicePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HistoryInvoiceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get from the provider, so with the factory the component uses, every
    // injection gets a new presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<HistoryInvoiceFragment> create(
      Provider<HistoryInvoicePresenter> presenterProvider) {
    return new HistoryInvoiceFragmentMembersInjector(presenterProvider);
  }

  public static void injectFragment(
      HistoryInvoiceFragment instance, Provider<HistoryInvoicePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
