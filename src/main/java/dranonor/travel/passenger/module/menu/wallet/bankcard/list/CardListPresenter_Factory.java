/*
 * Creates a new CardListPresenter on each get. It builds the presenter with the view and account
 * repository from their providers, then runs the members injector over it before returning it.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class CardListPresenter_Factory implements Factory<CardListPresenter> {
  private final MembersInjector<CardListPresenter> membersInjector;

  private final Provider<CardListContract.View2> viewProvider;

  private final Provider<AccountRepository> repositoryProvider;

  public CardListPresenter_Factory(
      MembersInjector<CardListPresenter> membersInjector,
      Provider<CardListContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument first fails inside
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardListPresenter get() {
    // Construction comes before member injection, so the constructor can't rely on fields the
    // injector sets.
    return MembersInjectors.injectMembers(
        membersInjector, new CardListPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<CardListPresenter> create(
      MembersInjector<CardListPresenter> membersInjector,
      Provider<CardListContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    return new CardListPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
