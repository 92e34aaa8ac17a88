/*
 * Builds a new InvoiceDetailPresenter on each get call. The view contract and the
 * DownloadRepository are taken from their providers and passed to the constructor, and the new
 * object then goes through the members injector before being returned. create is the static entry
 * point the graph uses, and the three dependencies stay fixed for the factory's lifetime.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import dranonor.travel.passenger.data.file.DownloadRepository;

public final class InvoiceDetailPresenter_Factory implements Factory<InvoiceDetailPresenter> {
  private final MembersInjector<InvoiceDetailPresenter> membersInjector;

  private final Provider<InvoiceDetailContract.InvoiceDetailViewContract> viewProvider;

  private final Provider<DownloadRepository> repositoryProvider;

  public InvoiceDetailPresenter_Factory(
      MembersInjector<InvoiceDetailPresenter> membersInjector,
      Provider<InvoiceDetailContract.InvoiceDetailViewContract> viewProvider,
      Provider<DownloadRepository> repositoryProvider) {
    // These asserts act only with assertions enabled; otherwise a null provider is stored and
    // fails on the first get call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InvoiceDetailPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new InvoiceDetailPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<InvoiceDetailPresenter> create(
      MembersInjector<InvoiceDetailPresenter> membersInjector,
      Provider<InvoiceDetailContract.InvoiceDetailViewContract> viewProvider,
      Provider<DownloadRepository> repositoryProvider) {
    return new InvoiceDetailPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
