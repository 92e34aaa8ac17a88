/*
 * Creates a SelectRoutePresenter on each get() by calling its constructor with the view and
 * repository from their providers, then running the members injector to fill its field-injected
 * services.
 */
package dranonor.travel.passenger.module.bustransport.selectroute;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.bus.BusDataSourceProxy;

public final class SelectRoutePresenter_Factory implements Factory<SelectRoutePresenter> {
  private final MembersInjector<SelectRoutePresenter> membersInjector;
  private final Provider<SelectRouteContract.View2> viewProvider;
  private final Provider<BusDataSourceProxy> repositoryProvider;

  public SelectRoutePresenter_Factory(
      MembersInjector<SelectRoutePresenter> membersInjector,
      Provider<SelectRouteContract.View2> viewProvider,
      Provider<BusDataSourceProxy> repositoryProvider) {
    // Null providers are caught only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectRoutePresenter get() {
    // Constructor injection comes first and field injection second, so code in the constructor
    // cannot see errorHandler or sessionManager. The filled-in instance is what gets returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SelectRoutePresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<SelectRoutePresenter> create(
      MembersInjector<SelectRoutePresenter> membersInjector,
      Provider<SelectRouteContract.View2> viewProvider,
      Provider<BusDataSourceProxy> repositoryProvider) {
    return new SelectRoutePresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
