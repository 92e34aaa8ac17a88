/*
 * Builds an InvoiceInfoPresenter on each get. It pulls the view, account repository and download
 * repository from their providers, passes them to the constructor, then runs the members injector
 * on the new object before returning it.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.file.DownloadRepository;

public final class InvoiceInfoPresenter_Factory implements Factory<InvoiceInfoPresenter> {
  private final MembersInjector<InvoiceInfoPresenter> membersInjector;

  private final Provider<InvoiceInfoContract.View2> viewProvider;

  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<DownloadRepository> fileDownloadRepositoryProvider;

  public InvoiceInfoPresenter_Factory(
      MembersInjector<InvoiceInfoPresenter> membersInjector,
      Provider<InvoiceInfoContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<DownloadRepository> fileDownloadRepositoryProvider) {
    // These checks run only with Java assertions enabled. Otherwise a null provider is stored and
    // fails only when get dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert fileDownloadRepositoryProvider != null;
    this.fileDownloadRepositoryProvider = fileDownloadRepositoryProvider;
  }

  @Override
  public InvoiceInfoPresenter get() {
    // Constructor injection comes first and members injection second, so injected fields are set
    // after the constructor has stored the view and repositories.
    return MembersInjectors.injectMembers(
        membersInjector,
        new InvoiceInfoPresenter(
            viewProvider.get(),
            repositoryProvider.get(),
            fileDownloadRepositoryProvider.get()));
  }

  public static Factory<InvoiceInfoPresenter> create(
      MembersInjector<InvoiceInfoPresenter> membersInjector,
      Provider<InvoiceInfoContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<DownloadRepository> fileDownloadRepositoryProvider) {
    return new InvoiceInfoPresenter_Factory(
        membersInjector, viewProvider, repositoryProvider, fileDownloadRepositoryProvider);
  }
}
