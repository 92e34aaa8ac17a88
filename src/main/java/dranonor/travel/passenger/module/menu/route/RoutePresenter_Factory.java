/*
 * Builds a RoutePresenter on each get(). It first pulls the view and both repositories from their
 * providers and calls the constructor. It then applies the members injector to the new object
 * before returning it. So each get() returns a distinct presenter whose constructor dependencies
 * are set before its injected members.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.order.OrderRepository;

public final class RoutePresenter_Factory implements Factory<RoutePresenter> {
  private final MembersInjector<RoutePresenter> membersInjector;
  private final Provider<RouteContract.View2> viewProvider;
  private final Provider<OrderRepository> localRepoProvider;
  private final Provider<AccountRepository> remoteRepoProvider;

  public RoutePresenter_Factory(
      MembersInjector<RoutePresenter> membersInjector,
      Provider<RouteContract.View2> viewProvider,
      Provider<OrderRepository> localRepoProvider,
      Provider<AccountRepository> remoteRepoProvider) {  
    // These asserts run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert localRepoProvider != null;
    this.localRepoProvider = localRepoProvider;
    assert remoteRepoProvider != null;
    this.remoteRepoProvider = remoteRepoProvider;
  }

  @Override
  public RoutePresenter get() {  
    // MembersInjectors.injectMembers applies the injector to the instance and returns that same
    // instance.
    return MembersInjectors.injectMembers(
        membersInjector, new RoutePresenter(viewProvider.get(), localRepoProvider.get(), remoteRepoProvider.get()));
  }

  /**
   * The static create exists so the component can build the factory from its four providers in one
   * call.
   */
  public static Factory<RoutePresenter> create(
      MembersInjector<RoutePresenter> membersInjector,
      Provider<RouteContract.View2> viewProvider,
      Provider<OrderRepository> localRepoProvider,
      Provider<AccountRepository> remoteRepoProvider) {
    return new RoutePresenter_Factory(membersInjector, viewProvider, localRepoProvider, remoteRepoProvider);
  }
}
