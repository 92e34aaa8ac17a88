/*
 * Creates SafetyPresenter instances: get pulls the view and both repositories from their
 * providers, calls the constructor, then runs the members injector on the new object before
 * returning it. No instance is cached, so each get yields a new presenter.
 */
package dranonor.travel.passenger.module.menu.safety;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.order.OrderRepository;

public final class SafetyPresenterFactory implements Factory<SafetyPresenter> {
  private final MembersInjector<SafetyPresenter> presenterInjector;

  private final Provider<SafetyContract.View2> viewProvider;

  private final Provider<AccountRepository> userRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public SafetyPresenterFactory(
      MembersInjector<SafetyPresenter> presenterInjector,
      Provider<SafetyContract.View2> viewProvider,
      Provider<AccountRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // These asserts check for null only when assertions are enabled.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public SafetyPresenter get() {
    // Constructor arguments come first and members injection follows, so injected base fields are
    // not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        presenterInjector,
        new SafetyPresenter(
            viewProvider.get(), userRepositoryProvider.get(), orderRepositoryProvider.get()));
  }

  public static Factory<SafetyPresenter> create(
      MembersInjector<SafetyPresenter> presenterInjector,
      Provider<SafetyContract.View2> viewProvider,
      Provider<AccountRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new SafetyPresenterFactory(
        presenterInjector, viewProvider, userRepositoryProvider, orderRepositoryProvider);
  }
}
