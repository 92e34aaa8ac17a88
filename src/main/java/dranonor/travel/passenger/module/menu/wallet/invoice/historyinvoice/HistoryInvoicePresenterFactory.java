/*
 * Creates a HistoryInvoicePresenter on each get. It passes the current view and repository to the
 * presenter's constructor, then runs the presenter members injector on the new object before
 * returning it.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class HistoryInvoicePresenterFactory implements Factory<HistoryInvoicePresenter> {
  private final MembersInjector<HistoryInvoicePresenter> presenterInjector;

  private final Provider<HistoryInvoiceContract.View2> viewProvider;

  private final Provider<AccountRepository> repositoryProvider;

  /**
   * These null checks are assert statements, which run only when assertions are enabled; create is
   * the entry point the component uses.
   */
  public HistoryInvoicePresenterFactory(
      MembersInjector<HistoryInvoicePresenter> presenterInjector,
      Provider<HistoryInvoiceContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryInvoicePresenter get() {
    // Constructor arguments are resolved first, so the members injector sees a fully built
    // presenter; no instance is kept, so two calls give two presenters.
    return MembersInjectors.injectMembers(
        presenterInjector,
        new HistoryInvoicePresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<HistoryInvoicePresenter> create(
      MembersInjector<HistoryInvoicePresenter> presenterInjector,
      Provider<HistoryInvoiceContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    return new HistoryInvoicePresenterFactory(presenterInjector, viewProvider, repositoryProvider);
  }
}
