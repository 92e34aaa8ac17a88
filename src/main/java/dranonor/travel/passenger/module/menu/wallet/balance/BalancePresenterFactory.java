/*
 * Creates a BalancePresenter for each get call: it builds the presenter from the View2 and
 * AccountRepository providers, then passes it through the members injector, which returns the same
 * instance once its remaining members are filled.
 */
package dranonor.travel.passenger.module.menu.wallet.balance;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;

public final class BalancePresenterFactory implements Factory<BalancePresenter> {
  private final MembersInjector<BalancePresenter> membersInjector;

  private final Provider<BalanceContract.View2> viewProvider;

  private final Provider<AccountRepository> repositoryProvider;

  public BalancePresenterFactory(
      MembersInjector<BalancePresenter> membersInjector,
      Provider<BalanceContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    // These asserts only run with JVM assertions enabled; otherwise a null provider is stored and
    // fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BalancePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new BalancePresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<BalancePresenter> create(
      MembersInjector<BalancePresenter> membersInjector,
      Provider<BalanceContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    // Forwards to the constructor; DaggerBalanceComponent uses it to wire its presenter provider.
    return new BalancePresenterFactory(membersInjector, viewProvider, repositoryProvider);
  }
}
