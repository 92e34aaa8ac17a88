/*
 * Builds PassengerPresenter instances for dagger. get creates a new presenter from the view and
 * repository providers on each call, then passes it through the members injector before returning
 * it. create is a static shortcut for the constructor.
 */
package dranonor.travel.passenger.module.passenger;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

@SuppressWarnings("all")
public final class PassengerPresenterFactory implements Factory<PassengerPresenter> {
  private final MembersInjector<PassengerPresenter> passenerPresenterMembersInjector;

  private final Provider<PassContract.PassView> viewProvider;

  private final Provider<AccountRepository> repositoryProvider;

  public PassengerPresenterFactory(
      MembersInjector<PassengerPresenter> passenerPresenterMembersInjector,
      Provider<PassContract.PassView> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later inside get.
    assert passenerPresenterMembersInjector != null;
    this.passenerPresenterMembersInjector = passenerPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PassengerPresenter get() {
    // Constructor injection happens first and member injection second, so members are set on a
    // fully built presenter; every call returns a new instance.
    return MembersInjectors.injectMembers(
        passenerPresenterMembersInjector,
        new PassengerPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<PassengerPresenter> create(
      MembersInjector<PassengerPresenter> passenerPresenterMembersInjector,
      Provider<PassContract.PassView> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    return new PassengerPresenterFactory(
        passenerPresenterMembersInjector, viewProvider, repositoryProvider);
  }
}
