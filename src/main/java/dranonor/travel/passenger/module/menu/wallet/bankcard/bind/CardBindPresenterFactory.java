/*
 * Builds CardBindPresenter instances for Dagger. get() pulls a view and a repository from their
 * providers, constructs the presenter, then runs the members injector on it before returning it.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.bind;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class CardBindPresenterFactory implements Factory<CardBindPresenter> {
  private final MembersInjector<CardBindPresenter> membersInjector;

  private final Provider<CardBindContract.View2> viewProvider;

  private final Provider<AccountRepository> repositoryProvider;

  public CardBindPresenterFactory(
      MembersInjector<CardBindPresenter> membersInjector,
      Provider<CardBindContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardBindPresenter get() {
    // Nothing is cached, so each call creates a new presenter, and member injection runs only
    // after the constructor has set the view and repository.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CardBindPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<CardBindPresenter> create(
      MembersInjector<CardBindPresenter> membersInjector,
      Provider<CardBindContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    return new CardBindPresenterFactory(membersInjector, viewProvider, repositoryProvider);
  }
}
