/*
 * Feeds HomePresenter's constructor in its parameter order: panel, map manager, bus data source,
 * then travel repository. It then lets the members injector fill the fields the constructor does
 * not take. The factory keeps no instance of its own, so two gets yield two presenters, each with
 * its own subscriptions, chosen cities and date. create takes the same five arguments as the
 * constructor.
 */
package dranonor.travel.passenger.module.bustransport.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.bus.BusDataSourceProxy;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;

/**
 * Every get() creates a new presenter from fresh provider lookups, then injects its fields.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * Applied to each new presenter only after its constructor has returned, so injected fields are
   * not yet set while the constructor runs.
   */
  private final MembersInjector<HomePresenter> membersInjector;
  private final Provider<HomeModule.HomeRepository> viewProvider;
  private final Provider<AMapManager> mapManagerProvider;
  private final Provider<BusDataSourceProxy> busRepositoryProvider;
  private final Provider<TravelRepositoryImpl> travelRepositoryProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<HomeModule.HomeRepository> viewProvider,
      Provider<AMapManager> mapManagerProvider,
      Provider<BusDataSourceProxy> busRepositoryProvider,
      Provider<TravelRepositoryImpl> travelRepositoryProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider shows up at
    // the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert mapManagerProvider != null;
    this.mapManagerProvider = mapManagerProvider;
    assert busRepositoryProvider != null;
    this.busRepositoryProvider = busRepositoryProvider;
    assert travelRepositoryProvider != null;
    this.travelRepositoryProvider = travelRepositoryProvider;
  }

  @Override
  public HomePresenter get() {
    // MembersInjectors.injectMembers runs the injector on the instance and returns that same
    // instance, so the caller gets a presenter whose fields are already set.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomePresenter(
            viewProvider.get(),
            mapManagerProvider.get(),
            busRepositoryProvider.get(),
            travelRepositoryProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<HomeModule.HomeRepository> viewProvider,
      Provider<AMapManager> mapManagerProvider,
      Provider<BusDataSourceProxy> busRepositoryProvider,
      Provider<TravelRepositoryImpl> travelRepositoryProvider) {
    return new HomePresenter_Factory(
        membersInjector, viewProvider, mapManagerProvider, busRepositoryProvider,
        travelRepositoryProvider);
  }
}
