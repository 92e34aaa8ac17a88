/*
 * Builds a WalletPresenter on request: get pulls a view contract, an AccountRepository and a
 * WalletRepository from its three providers, passes them to the constructor in that order, and
 * then runs the members injector on the new object before returning it. Each get call makes a
 * fresh presenter, since nothing here caches the result.
 */
package dranonor.travel.passenger.module.menu.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.wallet.WalletRepository;

public final class WalletPresenterFactory implements Factory<WalletPresenter> {
  private final MembersInjector<WalletPresenter> membersInjector;

  private final Provider<WalletContract.WalletViewContract> sessionProvider;

  private final Provider<AccountRepository> balanceRepositoryProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  public WalletPresenterFactory(
      MembersInjector<WalletPresenter> membersInjector,
      Provider<WalletContract.WalletViewContract> sessionProvider,
      Provider<AccountRepository> balanceRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    // These asserts only reject null providers when the JVM runs with assertions enabled;
    // otherwise a null is stored and shows up later as a NullPointerException inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert balanceRepositoryProvider != null;
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    assert walletRepositoryProvider != null;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public WalletPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new WalletPresenter(
            sessionProvider.get(),
            balanceRepositoryProvider.get(),
            walletRepositoryProvider.get()));
  }

  /**
   * Static entry point that just forwards its four arguments to the constructor.
   */
  public static Factory<WalletPresenter> create(
      MembersInjector<WalletPresenter> membersInjector,
      Provider<WalletContract.WalletViewContract> sessionProvider,
      Provider<AccountRepository> balanceRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    return new WalletPresenterFactory(
        membersInjector, sessionProvider, balanceRepositoryProvider, walletRepositoryProvider);
  }
}
