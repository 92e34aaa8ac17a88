package dranonor.travel.passenger.module.map;

import a.a.e;
import a.a.j;
import a.g;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;

/**
 * Factory for MapPresenter. Every get() builds a new presenter from the current provider values.
 * Nothing is cached here.
 */
public final class MapPresenterFactory implements e<MapPresenter> {
  private final g<MapPresenter> membersInjector;

  private final javax.b.c<MapContract.View2> viewProvider;

  private final javax.b.c<TravelRepositoryImpl> locationRepoProvider;

  private final javax.b.c<AccountRepository> userRepoProvider;

  private final javax.b.c<AMapManager> routeRepoProvider;

  public MapPresenterFactory(
      g<MapPresenter> membersInjector,
      javax.b.c<MapContract.View2> viewProvider,
      javax.b.c<TravelRepositoryImpl> locationRepoProvider,
      javax.b.c<AccountRepository> userRepoProvider,
      javax.b.c<AMapManager> routeRepoProvider) {
    // These asserts only run with assertions enabled. Otherwise a null provider is stored and
    // fails later inside get().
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

  @Override
  public MapPresenter get() {
    // Providers are read in constructor order: view, location repo, user repo, route repo.
    return j.a(
        membersInjector,
        new MapPresenter(
            viewProvider.get(),
            locationRepoProvider.get(),
            userRepoProvider.get(),
            routeRepoProvider.get()));
  }

  public static e<MapPresenter> create(
      g<MapPresenter> membersInjector,
      javax.b.c<MapContract.View2> viewProvider,
      javax.b.c<TravelRepositoryImpl> locationRepoProvider,
      javax.b.c<AccountRepository> userRepoProvider,
      javax.b.c<AMapManager> routeRepoProvider) {
    return new MapPresenterFactory(
        membersInjector, viewProvider, locationRepoProvider, userRepoProvider, routeRepoProvider);
  }
}
