/*
 * Builds the dependency graph that injects HomeControlsFragment. Builder collects a
 * HomeControlsModule, which supplies the view contract, and an AppComponent, which supplies shared
 * app services; build() hands both to initialize(). initialize() wraps each AppComponent getter in
 * a small Provider, feeds those providers and the module's view factory into the presenter
 * factory, and then builds the fragment members injector from the presenter and AppUtils
 * providers. inject() only replays that prepared injector, so nothing is resolved until a fragment
 * is injected.
 */
package dranonor.travel.passenger.module.home.controls;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.network.NetworkMonitor;
import dranonor.travel.passenger.module.home.controls.HomeControlsContract.ViewContract;
import dranonor.travel.utils.AppUtils;

public final class DaggerHomeControlsComponent implements HomeControlsComponent {
    private Provider<HomeControlsPresenter> presenterProvider;

    private MembersInjector<HomeControlsFragment> fragmentMembersInjector;

    /**
     * The AppUtils provider is shared: it feeds both the presenter's members injector and the
     * fragment's, so both receive their AppUtils from the same AppComponent getter.
     */
    private Provider<AppUtils> prefsProvider;
    private MembersInjector<HomeControlsPresenter> presenterMembersInjector;
    private Provider<ViewContract> viewProvider;
    private Provider<HomeUIManager> homeUIManagerProvider;
    private Provider<AccountRepository> accountRepositoryProvider;
    private Provider<NetworkMonitor> networkMonitorProvider;
    private Provider<BusinessManager> businessManagerProvider;
    private Provider<InfoRepositoryImpl> infoRepositoryProvider;
    private Provider<AMapManager> mapManagerProvider;

    /**
     * Reached only through Builder.build(), which has already checked that both dependencies are
     * set; the assert only runs when Java assertions are enabled.
     */
    private DaggerHomeControlsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: presenterMembersInjector must exist before presenterProvider, which
     * takes it as an argument, and presenterProvider must exist before fragmentMembersInjector,
     * which needs it to fill the fragment's presenter field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.prefsProvider = new UtilsAlProvider(builder.appComponent);
        this.presenterMembersInjector = HomeControlsFragmentPresenterInjector.create(prefsProvider);
        this.viewProvider = HomeControlsModuleProvideViewFactory.create(builder.homeControlsModule);
        this.homeUIManagerProvider = new DataEProvider(builder.appComponent);
        this.accountRepositoryProvider = new DataNProvider(builder.appComponent);
        this.networkMonitorProvider = new DataIProvider(builder.appComponent);
        this.businessManagerProvider = new CEProvider(builder.appComponent);
        this.infoRepositoryProvider = new DataCProvider(builder.appComponent);
        this.mapManagerProvider = new DataFProvider(builder.appComponent);
        // The presenter factory takes the view from the module and six services from AppComponent,
        // and also receives the members injector, so the presenter it creates gets its AppUtils
        // field set as well.
        this.presenterProvider =
                HomeControlsPresenterProvider.create(
                        presenterMembersInjector,
                        viewProvider,
                        homeUIManagerProvider,
                        accountRepositoryProvider,
                        networkMonitorProvider,
                        businessManagerProvider,
                        infoRepositoryProvider,
                        mapManagerProvider);
        // Sets the fragment's injected presenter and dataCache fields, pulling each from its
        // provider at injection time.
        this.fragmentMembersInjector =
                HomeControlsFragmentMembersInjector.create(presenterProvider, prefsProvider);
    }

    /**
     * Has to be called before the fragment touches presenter or dataCache; HomeControlsFragment
     * does this in onAttach.
     */
    @Override
    public void inject(HomeControlsFragment fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private HomeControlsModule homeControlsModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both dependencies are required, and a missing one is reported with the canonical name of
         * the class that was not set. Example: calling build() after only appComponent(...) throws
         * IllegalStateException naming HomeControlsModule.
         */
        public HomeControlsComponent build() {
            if (homeControlsModule == null) {
                throw new IllegalStateException(HomeControlsModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeControlsComponent(this);
        }

        /**
         * Null is rejected here by Preconditions.checkNotNull, so a null argument fails at the
         * setter call and not later in build().
         */
        public Builder homeControlsModule(HomeControlsModule homeControlsModule) {
            this.homeControlsModule = Preconditions.checkNotNull(homeControlsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each nested provider adapts one AppComponent getter to the Provider interface. get() calls
     * the getter on every call with no caching, and a null return fails at once through
     * checkNotNull with the message shown.
     */
    private static class UtilsAlProvider implements Provider<AppUtils> {
        private final AppComponent appComponent;

        UtilsAlProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUtils get() {
            return Preconditions.checkNotNull(
                    appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The HomeUIManager binding is read from AppComponent.getPriceRepository().
     */
    private static class DataEProvider implements Provider<HomeUIManager> {
        private final AppComponent appComponent;

        DataEProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HomeUIManager get() {
            return Preconditions.checkNotNull(
                    appComponent.getPriceRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DataNProvider implements Provider<AccountRepository> {
        private final AppComponent appComponent;

        DataNProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The NetworkMonitor binding is read from AppComponent.getSettingsRepository().
     */
    private static class DataIProvider implements Provider<NetworkMonitor> {
        private final AppComponent appComponent;

        DataIProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public NetworkMonitor get() {
            return Preconditions.checkNotNull(
                    appComponent.getSettingsRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The BusinessManager binding is read from AppComponent.getAppConfig().
     */
    private static class CEProvider implements Provider<BusinessManager> {
        private final AppComponent appComponent;

        CEProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BusinessManager get() {
            return Preconditions.checkNotNull(
                    appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The InfoRepositoryImpl binding is read from AppComponent.getLocationRepository().
     */
    private static class DataCProvider implements Provider<InfoRepositoryImpl> {
        private final AppComponent appComponent;

        DataCProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public InfoRepositoryImpl get() {
            return Preconditions.checkNotNull(
                    appComponent.getLocationRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The AMapManager binding is read from AppComponent.getOrderRepository().
     */
    private static class DataFProvider implements Provider<AMapManager> {
        private final AppComponent appComponent;

        DataFProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AMapManager get() {
            return Preconditions.checkNotNull(
                    appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
