/*
 * Dagger factory for CardInputPresenter: every get builds a new presenter from the current view
 * and repository, then runs its members injector over it.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.input;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class CardInputPresenter_Factory implements Factory<CardInputPresenter> {
  private final MembersInjector<CardInputPresenter> membersInjector;

  private final Provider<CardInputContract.View2> viewProvider;

  private final Provider<AccountRepository> repositoryProvider;

  public CardInputPresenter_Factory(
      MembersInjector<CardInputPresenter> membersInjector,
      Provider<CardInputContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    // These asserts check for null only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardInputPresenter get() {
    // The constructor runs before member injection, so fields set by the members injector are
    // still unset while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new CardInputPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  /**
   * Wraps the three providers without calling them; nothing is resolved until get.
   */
  public static Factory<CardInputPresenter> create(
      MembersInjector<CardInputPresenter> membersInjector,
      Provider<CardInputContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    return new CardInputPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
