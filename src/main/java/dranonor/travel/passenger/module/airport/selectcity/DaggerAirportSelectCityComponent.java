/*
 * Wires the select-city screen. Builder collects a module that holds the view and the app-wide
 * component, build checks that both are set, and initialize creates the provider graph once.
 * Adapter providers read getters on the app component. These adapters and the module's view feed
 * the presenter factory, and the presenter factory and the map-manager adapter feed the fragment
 * injector, so inject only has to run that injector. No provider caches, so every inject call asks
 * each provider again and gives the fragment a fresh presenter.
 */
package dranonor.travel.passenger.module.airport.selectcity;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.AppUtils;

public final class DaggerAirportSelectCityComponent implements AirportSelectCityComponent {
    private MembersInjector<AirportSelectCityPresenter> presenterInjector;
    private Provider<AppUtils> locationProvider;
    private Provider<TravelRepositoryImpl> accountRepositoryProvider;
    private Provider<AirportSelectCityContract.CityView> viewProvider;
    private Provider<AirportSelectCityPresenter> presenterProvider;

    private Provider<AMapManager> dataServiceProvider;
    private Provider<InfoRepositoryImpl> cityRepositoryProvider;
    private MembersInjector<AirportSelectCityFragment> fragmentInjector;

    private DaggerAirportSelectCityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Each provider is created before the factory that takes it. Creating fragmentInjector
        // before presenterProvider would store null and fail on the first inject.
        this.locationProvider = new LocationProvider(builder.appComponent);
        this.presenterInjector = AirportSelectCityPresenterInjector.create(locationProvider);
        this.accountRepositoryProvider = new AccountRepositoryProvider(builder.appComponent);
        this.viewProvider = AirportSelectCityModuleProvideFactory.create(builder.selectCityModule);
        this.cityRepositoryProvider = new CityRepositoryProvider(builder.appComponent);
        this.presenterProvider = AirportSelectCityPresenterFactory.create(presenterInjector, accountRepositoryProvider, viewProvider, cityRepositoryProvider);

        this.dataServiceProvider = new DataServiceProvider(builder.appComponent);
        this.fragmentInjector = AirportSelectCityFragmentInjector.create(presenterProvider, dataServiceProvider);
    }

    /**
     * This is the only entry point. It fills the fragment's presenter and map manager.
     */
    @Override
    public void inject(AirportSelectCityFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    /**
     * Each get() calls appComponent.getHelper() and throws NullPointerException with the message
     * if it returns null.
     */
    private static class LocationProvider implements Provider<AppUtils> {
        private final AppComponent appComponent;

        LocationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUtils get() {
            return provideLocation();
        }

        public AppUtils provideLocation() {
            return Preconditions.checkNotNull(appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Exposes appComponent.getVehicleRepository() as the TravelRepositoryImpl the presenter
     * receives, with the same null check.
     */
    private static class AccountRepositoryProvider implements Provider<TravelRepositoryImpl> {
        private final AppComponent appComponent;

        AccountRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TravelRepositoryImpl get() {
            return provideAccountRepository();
        }

        public TravelRepositoryImpl provideAccountRepository() {
            return Preconditions.checkNotNull(appComponent.getVehicleRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Exposes appComponent.getLocationRepository() as the InfoRepositoryImpl used for the business
     * and airport lookups.
     */
    private static class CityRepositoryProvider implements Provider<InfoRepositoryImpl> {
        private final AppComponent appComponent;

        CityRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public InfoRepositoryImpl get() {
            return provideCityRepository();
        }

        public InfoRepositoryImpl provideCityRepository() {
            return Preconditions.checkNotNull(appComponent.getLocationRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Exposes appComponent.getOrderRepository() as the AMapManager set on the fragment's
     * locationRepository.
     */
    private static class DataServiceProvider implements Provider<AMapManager> {
        private final AppComponent appComponent;

        DataServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AMapManager get() {
            return provideDataService();
        }

        public AMapManager provideDataService() {
            return Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters reject null at once, and build throws IllegalStateException naming whichever
     * input was never set, so a component always has both.
     */
    public static final class Builder {
        private AirportSelectCityModule selectCityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public AirportSelectCityComponent build() {
            if (selectCityModule == null) {
                throw new IllegalStateException(AirportSelectCityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAirportSelectCityComponent(this);
        }

        public Builder selectCityModule(AirportSelectCityModule selectCityModule) {
            this.selectCityModule = Preconditions.checkNotNull(selectCityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
