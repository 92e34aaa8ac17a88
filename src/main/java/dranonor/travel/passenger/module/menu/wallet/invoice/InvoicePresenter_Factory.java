/*
 * Builds a new InvoicePresenter on every get call. A view and an AccountRepository are pulled from
 * their providers and passed to the constructor, and the fresh object then goes through the
 * members injector before it is returned. The static create method is how the graph obtains the
 * factory, and the three dependencies stay fixed for its lifetime.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class InvoicePresenter_Factory implements Factory<InvoicePresenter> {
  private final MembersInjector<InvoicePresenter> presenterInjector;

  private final Provider<InvoiceContract.InvoiceView> viewProvider;

  private final Provider<AccountRepository> repositoryProvider;

  public InvoicePresenter_Factory(
      MembersInjector<InvoicePresenter> presenterInjector,
      Provider<InvoiceContract.InvoiceView> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    // These asserts check only when assertions are enabled in the JVM; otherwise a null argument
    // is kept and fails on the first get call.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InvoicePresenter get() {
    return MembersInjectors.injectMembers(
        presenterInjector,
        new InvoicePresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<InvoicePresenter> create(
      MembersInjector<InvoicePresenter> presenterInjector,
      Provider<InvoiceContract.InvoiceView> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    return new InvoicePresenter_Factory(presenterInjector, viewProvider, repositoryProvider);
  }
}
