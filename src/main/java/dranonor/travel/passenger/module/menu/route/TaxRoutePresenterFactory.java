/*
 * Dagger factory that builds a new TaxRoutePresenter on every get call. It first passes the
 * current values of the view, OrderRepository and AccountRepository providers to the @Inject
 * constructor. Then it runs the members injector on the finished object. The order matters:
 * inherited members such as AppUtils can only be injected into an instance that already exists.
 * The static create method is the entry point for generated component code, and the asserts guard
 * against null providers only when assertions are enabled.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.order.OrderRepository;

public final class TaxRoutePresenterFactory implements Factory<TaxRoutePresenter> {
  private final MembersInjector<TaxRoutePresenter> membersInjector;

  private final Provider<RouteContract2.View2> viewProvider;

  private final Provider<OrderRepository> tripRepositoryProvider;

  private final Provider<AccountRepository> passengerRepositoryProvider;

  public TaxRoutePresenterFactory(
      MembersInjector<TaxRoutePresenter> membersInjector,
      Provider<RouteContract2.View2> viewProvider,
      Provider<OrderRepository> tripRepositoryProvider,
      Provider<AccountRepository> passengerRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert tripRepositoryProvider != null;
    this.tripRepositoryProvider = tripRepositoryProvider;
    assert passengerRepositoryProvider != null;
    this.passengerRepositoryProvider = passengerRepositoryProvider;
  }

  @Override
  public TaxRoutePresenter get() {
    return createPresenter();
  }

  /**
   * MembersInjectors.injectMembers applies membersInjector to the new presenter and returns that
   * same presenter, so the caller receives a fully injected object.
   */
  public TaxRoutePresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new TaxRoutePresenter(
            viewProvider.get(),
            tripRepositoryProvider.get(),
            passengerRepositoryProvider.get()));
  }

  public static Factory<TaxRoutePresenter> create(
      MembersInjector<TaxRoutePresenter> membersInjector,
      Provider<RouteContract2.View2> viewProvider,
      Provider<OrderRepository> tripRepositoryProvider,
      Provider<AccountRepository> passengerRepositoryProvider) {
    return new TaxRoutePresenterFactory(
        membersInjector, viewProvider, tripRepositoryProvider, passengerRepositoryProvider);
  }
}
