/*
 * Builds RouteInvoicePresenter instances for the dependency graph. Each get call draws a view and
 * an OrderRepository from the stored providers, calls the constructor, and then passes the new
 * object through the members injector before returning it. No instance is cached, so every call
 * gives a fresh presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dranonor.travel.passenger.data.order.OrderRepository;

public final class RouteInvoicePresenter_Factory implements Factory<RouteInvoicePresenter> {
  private final MembersInjector<RouteInvoicePresenter> membersInjector;

  private final Provider<RouteInvoiceContract.View2> viewProvider;

  private final Provider<OrderRepository> repositoryProvider;

  public RouteInvoicePresenter_Factory(
      MembersInjector<RouteInvoicePresenter> membersInjector,
      Provider<RouteInvoiceContract.View2> viewProvider,
      Provider<OrderRepository> repositoryProvider) {
    // These checks run only when Java assertions are enabled. Without them a null provider is
    // stored and fails only when get is later called on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RouteInvoicePresenter get() {
    return newInstance();
  }

  public RouteInvoicePresenter newInstance() {
    // Constructor injection comes first, then member injection on the finished object, which
    // MembersInjectors.injectMembers returns.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RouteInvoicePresenter(viewProvider.get(), repositoryProvider.get()));
  }

  /**
   * Static entry point that only wraps the three providers; nothing is created until get is
   * called.
   */
  public static Factory<RouteInvoicePresenter> create(
      MembersInjector<RouteInvoicePresenter> membersInjector,
      Provider<RouteInvoiceContract.View2> viewProvider,
      Provider<OrderRepository> repositoryProvider) {
    return new RouteInvoicePresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
