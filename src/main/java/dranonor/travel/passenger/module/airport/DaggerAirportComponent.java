/*
 * Wires the airport screens to their dependencies. AirportComponentBuilder collects an
 * AirportModule and an AppComponent, build() insists on both, and the private constructor runs
 * initialize once to create every provider and injector. Each nested provider adapts one
 * AppComponent getter to a Provider, calling it anew on every get() and rejecting null. initialize
 * chains those providers into an AirportPresenterFactory, which in turn feeds the injectors for
 * AirportFragment and AirportNewFragment; the two inject methods only delegate.
 */
package dranonor.travel.passenger.module.airport;

import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.AppUtils;

public final class DaggerAirportComponent implements AirportComponent {
  /**
   * Every provider and injector field is assigned once, in initialize, and not changed afterwards.
   */
  private javax.inject.Provider<AppUtils> utilsProvider;

  private javax.inject.Provider<BusinessManager> apiServiceProvider;

  private dagger.MembersInjector<AirportPresenter> membersInjector;

  private javax.inject.Provider<AirportContract.View2> viewProvider;

  private javax.inject.Provider<AMapManager> locationRepositoryProvider;

  private javax.inject.Provider<TravelRepositoryImpl> airportRepositoryProvider;

  private javax.inject.Provider<AccountRepository> flightRepositoryProvider;

  private javax.inject.Provider<OrderRepository> userRepositoryProvider;

  private javax.inject.Provider<HomeUIManager> configRepositoryProvider;

  private javax.inject.Provider<InfoRepositoryImpl> orderRepositoryProvider;

  private javax.inject.Provider<FeedbackRepository> cityRepositoryProvider;

  /**
   * Backed by AirportPresenterFactory, which builds a new AirportPresenter on each get().
   */
  private javax.inject.Provider<AirportPresenter> presenterProvider;

  private dagger.MembersInjector<AirportFragment> airportFragmentMembersInjector;

  private dagger.MembersInjector<AirportNewFragment> airportNewFragmentMembersInjector;

  /**
   * Reached only through AirportComponentBuilder.build(), which has already checked that both the
   * module and the app component are set.
   */
  private DaggerAirportComponent(AirportComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AirportComponentBuilder builder() {
    return new AirportComponentBuilder();
  }

  /**
   * Order matters here. Each create call or constructor stores the references it is given, so
   * every provider must be assigned before the line that passes it on. For example, moving
   * presenterProvider above membersInjector would hand the factory a null injector.
   */
  private void initialize(final AirportComponentBuilder builder) {
    // The wrappers keep only the component reference; the AppComponent getter runs later, on each
    // get().
    this.utilsProvider = new UtilsProvider(builder.appComponent);
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    // Presenter field injection draws AppUtils and BusinessManager from the two wrappers created
    // just above.
    this.membersInjector =
        AirportPresenterMembersInjector.create(utilsProvider, apiServiceProvider);
    // The presenter's view comes from the module passed to the builder, not from the AppComponent.
    this.viewProvider = AirportModule_ProvideViewFactory.create(builder.module);
    this.locationRepositoryProvider = new LocationRepositoryProvider(builder.appComponent);
    this.airportRepositoryProvider = new AirportRepositoryProvider(builder.appComponent);
    this.flightRepositoryProvider = new FlightRepositoryProvider(builder.appComponent);
    this.userRepositoryProvider = new UserRepositoryProvider(builder.appComponent);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
    this.orderRepositoryProvider = new OrderRepositoryProvider(builder.appComponent);
    this.cityRepositoryProvider = new CityRepositoryProvider(builder.appComponent);
    // The eight providers go in the order of AirportPresenter's constructor parameters, each
    // matched by type.
    this.presenterProvider =
        AirportPresenterFactory.create(
            membersInjector,
            viewProvider,
            locationRepositoryProvider,
            airportRepositoryProvider,
            flightRepositoryProvider,
            userRepositoryProvider,
            configRepositoryProvider,
            orderRepositoryProvider,
            cityRepositoryProvider);
    // Both fragment injectors share presenterProvider, so they draw presenters from the same
    // factory.
    this.airportFragmentMembersInjector =
        AirportFragment_MembersInjector.create(presenterProvider);
    this.airportNewFragmentMembersInjector =
        AirportNewFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(AirportFragment fragment) {
    // Delegates to the injector built in initialize, which fills the given fragment in place.
    airportFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AirportNewFragment airportNewFragment) {
    airportNewFragmentMembersInjector.injectMembers(airportNewFragment);
  }

  /**
   * Calls component.getHelper() on each get(). checkNotNull turns a null result into a
   * NullPointerException carrying the message, and the other wrappers below follow the same
   * pattern.
   */
  private static class UtilsProvider implements javax.inject.Provider<AppUtils> {
    private final AppComponent component;

    UtilsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppUtils get() {
      return dagger.internal.Preconditions.checkNotNull(
          component.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies BusinessManager by calling component.getAppConfig().
   */
  private static class ApiServiceProvider implements javax.inject.Provider<BusinessManager> {
    private final AppComponent component;

    ApiServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public BusinessManager get() {
      return dagger.internal.Preconditions.checkNotNull(
          component.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AMapManager by calling component.getOrderRepository().
   */
  private static class LocationRepositoryProvider implements javax.inject.Provider<AMapManager> {
    private final AppComponent component;

    LocationRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AMapManager get() {
      return dagger.internal.Preconditions.checkNotNull(
          component.getOrderRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies TravelRepositoryImpl by calling component.getVehicleRepository().
   */
  private static class AirportRepositoryProvider implements javax.inject.Provider<TravelRepositoryImpl> {
    private final AppComponent component;

    AirportRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TravelRepositoryImpl get() {
      return dagger.internal.Preconditions.checkNotNull(
          component.getVehicleRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AccountRepository by calling component.getAccountRepository().
   */
  private static class FlightRepositoryProvider implements javax.inject.Provider<AccountRepository> {
    private final AppComponent component;

    FlightRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountRepository get() {
      return dagger.internal.Preconditions.checkNotNull(
          component.getAccountRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies OrderRepository by calling component.getUserRepository().
   */
  private static class UserRepositoryProvider implements javax.inject.Provider<OrderRepository> {
    private final AppComponent component;

    UserRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OrderRepository get() {
      return dagger.internal.Preconditions.checkNotNull(
          component.getUserRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies HomeUIManager by calling component.getPriceRepository().
   */
  private static class ConfigRepositoryProvider implements javax.inject.Provider<HomeUIManager> {
    private final AppComponent component;

    ConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public HomeUIManager get() {
      return dagger.internal.Preconditions.checkNotNull(
          component.getPriceRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies InfoRepositoryImpl by calling component.getLocationRepository().
   */
  private static class OrderRepositoryProvider implements javax.inject.Provider<InfoRepositoryImpl> {
    private final AppComponent component;

    OrderRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public InfoRepositoryImpl get() {
      return dagger.internal.Preconditions.checkNotNull(
          component.getLocationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies FeedbackRepository by calling component.getSafetyRepository().
   */
  private static class CityRepositoryProvider implements javax.inject.Provider<FeedbackRepository> {
    private final AppComponent component;

    CityRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public FeedbackRepository get() {
      return dagger.internal.Preconditions.checkNotNull(
          component.getSafetyRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two inputs the component needs. The setters return the builder for chaining, and
   * setting one input twice keeps the last value.
   */
  public static final class AirportComponentBuilder {
    private AirportModule module;

    private AppComponent appComponent;

    private AirportComponentBuilder() {}

    /**
     * Fails with an IllegalStateException naming the missing type when either input was never set,
     * so initialize never sees a null module or app component.
     */
    public AirportComponent build() {
      if (module == null) {
        throw new IllegalStateException(AirportModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAirportComponent(this);
    }

    public AirportComponentBuilder setModule(AirportModule module) {
      // checkNotNull rejects null here with a NullPointerException, so a missing input can only
      // come from never calling this setter.
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public AirportComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
