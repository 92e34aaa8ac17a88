/*
 * Builds AirportPresenter instances for the dependency graph. It holds a MembersInjector and one
 * Provider for each of the eight constructor arguments. Every get() pulls a value from each
 * provider, passes them to the AirportPresenter constructor in declaration order, then runs field
 * injection on the new object and returns it. Nothing is cached here, so each get() yields a new
 * presenter. DaggerAirportComponent builds this factory through create() and hands it to the
 * fragment injectors.
 */
package dranonor.travel.passenger.module.airport;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;

public final class AirportPresenterFactory implements dagger.internal.Factory<AirportPresenter> {
  /**
   * Applied to each presenter only after construction, so the fields it sets are not yet available
   * inside the AirportPresenter constructor.
   */
  private final dagger.MembersInjector<AirportPresenter> membersInjector;

  private final javax.inject.Provider<AirportContract.View2> viewProvider;

  /**
   * Each provider's type argument, not its field name, decides what it supplies; this one yields
   * the AMapManager passed as the second constructor argument.
   */
  private final javax.inject.Provider<AMapManager> locationRepositoryProvider;

  private final javax.inject.Provider<TravelRepositoryImpl> airportRepositoryProvider;

  private final javax.inject.Provider<AccountRepository> flightRepositoryProvider;

  private final javax.inject.Provider<OrderRepository> userRepositoryProvider;

  private final javax.inject.Provider<HomeUIManager> configRepositoryProvider;

  private final javax.inject.Provider<InfoRepositoryImpl> orderRepositoryProvider;

  private final javax.inject.Provider<FeedbackRepository> cityRepositoryProvider;

  public AirportPresenterFactory(
      dagger.MembersInjector<AirportPresenter> membersInjector,
      javax.inject.Provider<AirportContract.View2> viewProvider,
      javax.inject.Provider<AMapManager> locationRepositoryProvider,
      javax.inject.Provider<TravelRepositoryImpl> airportRepositoryProvider,
      javax.inject.Provider<AccountRepository> flightRepositoryProvider,
      javax.inject.Provider<OrderRepository> userRepositoryProvider,
      javax.inject.Provider<HomeUIManager> configRepositoryProvider,
      javax.inject.Provider<InfoRepositoryImpl> orderRepositoryProvider,
      javax.inject.Provider<FeedbackRepository> cityRepositoryProvider) {
    // These asserts check anything only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored and fails with a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
    assert airportRepositoryProvider != null;
    this.airportRepositoryProvider = airportRepositoryProvider;
    assert flightRepositoryProvider != null;
    this.flightRepositoryProvider = flightRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert cityRepositoryProvider != null;
    this.cityRepositoryProvider = cityRepositoryProvider;
  }

  @Override
  public AirportPresenter get() {
    // Providers are called left to right in constructor-argument order, one get() each per
    // presenter, and each may hand out shared or new objects according to its own scoping.
    // injectMembers then fills the presenter's fields and returns that same instance. Two calls to
    // this method therefore build two distinct presenters, each injected separately.
    return dagger.internal.MembersInjectors
        .injectMembers(
            membersInjector,
            new AirportPresenter(
                viewProvider.get(),
                locationRepositoryProvider.get(),
                airportRepositoryProvider.get(),
                flightRepositoryProvider.get(),
                userRepositoryProvider.get(),
                configRepositoryProvider.get(),
                orderRepositoryProvider.get(),
                cityRepositoryProvider.get()));
  }

  /**
   * Static entry point that wraps the constructor and exposes the result only as a Factory; the
   * argument order must match the constructor's.
   */
  public static dagger.internal.Factory<AirportPresenter> create(
      dagger.MembersInjector<AirportPresenter> membersInjector,
      javax.inject.Provider<AirportContract.View2> viewProvider,
      javax.inject.Provider<AMapManager> locationRepositoryProvider,
      javax.inject.Provider<TravelRepositoryImpl> airportRepositoryProvider,
      javax.inject.Provider<AccountRepository> flightRepositoryProvider,
      javax.inject.Provider<OrderRepository> userRepositoryProvider,
      javax.inject.Provider<HomeUIManager> configRepositoryProvider,
      javax.inject.Provider<InfoRepositoryImpl> orderRepositoryProvider,
      javax.inject.Provider<FeedbackRepository> cityRepositoryProvider) {
    return new AirportPresenterFactory(
        membersInjector,
        viewProvider,
        locationRepositoryProvider,
        airportRepositoryProvider,
        flightRepositoryProvider,
        userRepositoryProvider,
        configRepositoryProvider,
        orderRepositoryProvider,
        cityRepositoryProvider);
  }
}
