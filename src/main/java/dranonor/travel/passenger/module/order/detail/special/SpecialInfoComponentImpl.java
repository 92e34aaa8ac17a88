/*
 * Implements SpecialInfoComponent for SpecialInfoActivity. Builder requires a SpecialAddressModule
 * and an AppComponent, and the constructor wires all providers once in initialize. Each nested
 * provider keeps the AppComponent, calls one of its getters on every get(), and throws if that
 * getter returns null, while the module supplies the view. These providers feed a members injector
 * and a factory for SpecialAddressPresenter. The activity's members injector then takes the
 * presenter provider together with two providers backed by the AppComponent, and inject passes the
 * activity to it.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.AppUtils;

public final class SpecialInfoComponentImpl implements SpecialInfoComponent {
    private MembersInjector<SpecialInfoActivity> membersInjector;
    /**
     * Members injector for SpecialAddressPresenter, built from utilsProvider and configProvider
     * and passed into the presenter factory.
     */
    private MembersInjector<SpecialAddressPresenter> presenterFactory;
    private Provider<SpecialAddressPresenter> presenterProvider;
    /**
     * Filled by GeoRepositoryProvider, which calls getPaymentRepository(); it goes to the
     * activity's members injector, not to the presenter.
     */
    private Provider<LogUploadPresenter> contextProvider;
    private Provider<AppUtils> utilsProvider;
    private Provider<BusinessManager> configProvider;
    /**
     * View provider from SpecialAddressModule's factory, built on the module instance given to
     * Builder.module.
     */
    private Provider<SpecialAddressContract.SpecialAddressView> activityMembersProvider;
    private Provider<TravelRepositoryImpl> accountRepositoryProvider;
    private Provider<AccountRepository> userRepositoryProvider;
    /**
     * Filled by ConfigRepositoryProvider, which calls getPriceRepository().
     */
    private Provider<HomeUIManager> geoRepositoryProvider;

    private SpecialInfoComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Provides LogUploadPresenter from component.getPaymentRepository(); a null result throws
     * NullPointerException with the shared message.
     */
    private static class GeoRepositoryProvider implements Provider<LogUploadPresenter> {
        private final AppComponent component;

        GeoRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public LogUploadPresenter get() {
            return provideGeoRepository();
        }

        public LogUploadPresenter provideGeoRepository() {
            return Preconditions.checkNotNull(component.getPaymentRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides AppUtils from getHelper(); both the presenter injector and the activity injector
     * use it.
     */
    private static class UtilsProvider implements Provider<AppUtils> {
        private final AppComponent component;

        UtilsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppUtils get() {
            return provideUtils();
        }

        public AppUtils provideUtils() {
            return Preconditions.checkNotNull(component.getHelper(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides BusinessManager from getAppConfig(); only the presenter's members injector uses it.
     */
    private static class ConfigCenterProvider implements Provider<BusinessManager> {
        private final AppComponent component;

        ConfigCenterProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public BusinessManager get() {
            return provideConfigCenter();
        }

        public BusinessManager provideConfigCenter() {
            return Preconditions.checkNotNull(component.getAppConfig(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides TravelRepositoryImpl from getVehicleRepository().
     */
    private static class AccountInfoRepositoryProvider implements Provider<TravelRepositoryImpl> {
        private final AppComponent component;

        AccountInfoRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override public TravelRepositoryImpl get() {
            return provideAccountRepository();
        }

        public TravelRepositoryImpl provideAccountRepository() {
            return Preconditions.checkNotNull(component.getVehicleRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides AccountRepository from getAccountRepository().
     */
    private static class UserProfileRepositoryProvider implements Provider<AccountRepository> {
        private final AppComponent component;

        UserProfileRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AccountRepository get() {
            return provideUserRepository();
        }

        public AccountRepository provideUserRepository() {
            return Preconditions.checkNotNull(component.getAccountRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides HomeUIManager from getPriceRepository().
     */
    private static class ConfigRepositoryProvider implements Provider<HomeUIManager> {
        private final AppComponent component;

        ConfigRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public HomeUIManager get() {
            return provideConfigRepository();
        }

        public HomeUIManager provideConfigRepository() {
            return Preconditions.checkNotNull(component.getPriceRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each create call receives fields assigned above it, so three groups must keep this order:
     * the AppComponent providers with presenterFactory, then presenterProvider, then
     * membersInjector. Moving a line earlier would pass null.
     */
    private void initialize(final Builder builder) {
        this.contextProvider = new GeoRepositoryProvider(builder.appComponent);
        this.utilsProvider = new UtilsProvider(builder.appComponent);
        this.configProvider = new ConfigCenterProvider(builder.appComponent);

        this.presenterFactory = SpecialAddressPresenterMembersInjector.create(utilsProvider, configProvider);

        this.activityMembersProvider = SpecialAddressModule_ProvideViewFactory.create(builder.module);
        this.accountRepositoryProvider = new AccountInfoRepositoryProvider(builder.appComponent);
        this.userRepositoryProvider = new UserProfileRepositoryProvider(builder.appComponent);
        this.geoRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);

        // Argument order follows SpecialAddressPresenterFactory.create: the members injector, the
        // view, then the TravelRepositoryImpl, AccountRepository and HomeUIManager providers.
        this.presenterProvider =
                SpecialAddressPresenterFactory.create(
                        presenterFactory,
                        activityMembersProvider,
                        accountRepositoryProvider,
                        userRepositoryProvider,
                        geoRepositoryProvider);

        // Argument order is the LogUploadPresenter provider, then the AppUtils provider, then the
        // presenter provider.
        this.membersInjector =
                SpecialInfoActivityMembersInjector.create(
                contextProvider, utilsProvider, presenterProvider);
    }

    /**
     * The same injector serves every activity instance passed in.
     */
    @Override
    public void inject(SpecialInfoActivity activity) {
        membersInjector.injectMembers(activity);
    }


    public static final class Builder {
        private SpecialAddressModule module;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * module is checked before appComponent, so when neither is set the message names
         * SpecialAddressModule.
         */
        public SpecialInfoComponent build() {
            if (module == null) {
                throw new IllegalStateException(SpecialAddressModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new SpecialInfoComponentImpl(this);
        }

        /**
         * Null is rejected here with NullPointerException, so build() only has to catch a setter
         * that was never called.
         */
        public Builder module(SpecialAddressModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
