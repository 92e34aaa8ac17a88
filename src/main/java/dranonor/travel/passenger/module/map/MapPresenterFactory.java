/*
 * Builds MapPresenter instances for dependency injection. Each get takes one value from each of
 * the four providers, constructs the presenter with them, then runs the members injector on it
 * before returning it. The asserts reject null providers only when Java assertions are enabled.
 * create is a static shorthand for the constructor.
 */
package dranonor.travel.passenger.module.map;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;

public final class MapPresenterFactory implements Factory<MapPresenter> {
  /**
   * Run on each new presenter after construction to fill its injected members.
   */
  private final MembersInjector<MapPresenter> membersInjector;

  private final javax.inject.Provider<MapContract.View2> viewProvider;

  private final javax.inject.Provider<TravelRepositoryImpl> locationRepoProvider;

  private final javax.inject.Provider<AccountRepository> userRepoProvider;

  private final javax.inject.Provider<AMapManager> routeRepoProvider;

  public MapPresenterFactory(
      MembersInjector<MapPresenter> membersInjector,
      javax.inject.Provider<MapContract.View2> viewProvider,
      javax.inject.Provider<TravelRepositoryImpl> locationRepoProvider,
      javax.inject.Provider<AccountRepository> userRepoProvider,
      javax.inject.Provider<AMapManager> routeRepoProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert locationRepoProvider != null;
    this.locationRepoProvider = locationRepoProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
    assert routeRepoProvider != null;
    this.routeRepoProvider = routeRepoProvider;
  }

  /**
   * Nothing is cached: every call constructs a new presenter, and whether the repositories are
   * shared depends on what the providers return.
   */
  @Override
  public MapPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new MapPresenter(
            viewProvider.get(),
            locationRepoProvider.get(),
            userRepoProvider.get(),
            routeRepoProvider.get()));
  }

  public static Factory<MapPresenter> create(
      MembersInjector<MapPresenter> membersInjector,
      javax.inject.Provider<MapContract.View2> viewProvider,
      javax.inject.Provider<TravelRepositoryImpl> locationRepoProvider,
      javax.inject.Provider<AccountRepository> userRepoProvider,
      javax.inject.Provider<AMapManager> routeRepoProvider) {
    return new MapPresenterFactory(
        membersInjector, viewProvider, locationRepoProvider, userRepoProvider, routeRepoProvider);
  }
}
