/*
 * Wires DriverDetailActivity with a SpecialDetailPresenter. The builder requires a
 * DriverDetailModule and an AppComponent. initialize wraps AppComponent getters in small providers
 * and feeds them, with the module's view, to SpecialDetailPresenter_Factory. It then passes the
 * resulting presenter provider to the activity's members injector. Nothing is fetched while
 * wiring; values are pulled through the chain only when inject runs.
 */
package dranonor.travel.passenger.module.order.detail;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.route.RouteManager;
import dranonor.travel.utils.AppUtils;

public final class DaggerDriverDetailComponent implements DriverDetailComponent {
    /**
     * Set once in initialize; inject delegates to it, so injecting the same activity again assigns
     * its fields anew.
     */
    private MembersInjector<DriverDetailActivity> membersInjector;

    private Provider<DriverDetailContract.View2> viewProvider;

    private Provider<RouteManager> dataSourceProvider;

    private Provider<OrderRepository> driverInfoProvider;

    private Provider<FeedbackRepository> repositoryProvider;

    private Provider<AccountRepository> serviceProvider;

    private Provider<AMapManager> apiProvider;

    private MembersInjector<SpecialDetailPresenter> presenterMembersInjector;

    /**
     * Presenter provider from SpecialDetailPresenter_Factory; the activity injector assigns its
     * value to the activity's presenter field.
     */
    private Provider<SpecialDetailPresenter> viewModelProvider;

    private Provider<LogUploadPresenter> orderRepositoryProvider;

    private Provider<AppUtils> utilsProvider;

    /**
     * Reached only through build(), which has already checked both inputs.
     */
    private DaggerDriverDetailComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * As in the appointment component, every provider is assigned before the factory or injector
     * that captures it; utilsProvider in particular must come before both presenterMembersInjector
     * and membersInjector.
     */
    private void initialize(final Builder builder) {
        this.orderRepositoryProvider = new OrderRepositoryProvider(builder.appComponent);
        this.utilsProvider = new UtilsProvider(builder.appComponent);
        this.presenterMembersInjector = SpecialDetailPresenter_MembersInjector.create(utilsProvider);
        this.viewProvider = ProvideDetailViewFactory.create(builder.driverDetailModule);
        this.dataSourceProvider = new DriverDataProvider(builder.appComponent);
        this.driverInfoProvider = new DriverInfoProvider(builder.appComponent);
        this.repositoryProvider = new DriverServiceProvider(builder.appComponent);
        this.serviceProvider = new DriverRepositoryProvider(builder.appComponent);
        this.apiProvider = new DriverApiProvider(builder.appComponent);
        // The arguments are positional: members injector, view, RouteManager, OrderRepository,
        // FeedbackRepository, AccountRepository, AMapManager; any reordering must follow
        // SpecialDetailPresenter_Factory.create's parameter list.
        this.viewModelProvider =
                SpecialDetailPresenter_Factory.create(
                        presenterMembersInjector,
                        viewProvider,
                        dataSourceProvider,
                        driverInfoProvider,
                        repositoryProvider,
                        serviceProvider,
                        apiProvider);
        // Activity injection pulls the LogUploadPresenter, the AppUtils and the presenter in that
        // order.
        this.membersInjector =
                DriverDetailActivity_MembersInjector.create(orderRepositoryProvider, utilsProvider, viewModelProvider);
    }

    @Override
    public void inject(DriverDetailActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private DriverDetailModule driverDetailModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming whichever required input is still unset; the module
         * is checked first.
         */
        public DriverDetailComponent build() {
            if (driverDetailModule == null) {
                throw new IllegalStateException(DriverDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDriverDetailComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException; calling it again replaces the earlier
         * module.
         */
        public Builder driverDetailModule(DriverDetailModule driverDetailModule) {
            this.driverDetailModule = Preconditions.checkNotNull(driverDetailModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each adapter below forwards get() to one AppComponent getter and throws NullPointerException
     * when that getter returns null. This one supplies the AMapManager, taken from
     * getOrderRepository.
     */
    private static class DriverApiProvider implements Provider<AMapManager> {
        private final AppComponent appComponent;

        DriverApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AMapManager get() {
            return Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the activity's dataRepository.
     */
    private static class OrderRepositoryProvider implements Provider<LogUploadPresenter> {
        private final AppComponent appComponent;

        OrderRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LogUploadPresenter get() {
            return Preconditions.checkNotNull(appComponent.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Shared by presenterMembersInjector and the activity injector.
     */
    private static class UtilsProvider implements Provider<AppUtils> {
        private final AppComponent appComponent;

        UtilsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUtils get() {
            return Preconditions.checkNotNull(appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the RouteManager, the factory's first provider after the view.
     */
    private static class DriverDataProvider implements Provider<RouteManager> {
        private final AppComponent appComponent;

        DriverDataProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RouteManager get() {
            return Preconditions.checkNotNull(appComponent.getNoticeRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the OrderRepository, taken from getUserRepository.
     */
    private static class DriverInfoProvider implements Provider<OrderRepository> {
        private final AppComponent appComponent;

        DriverInfoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OrderRepository get() {
            return Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the FeedbackRepository, taken from getSafetyRepository.
     */
    private static class DriverServiceProvider implements Provider<FeedbackRepository> {
        private final AppComponent appComponent;

        DriverServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FeedbackRepository get() {
            return Preconditions.checkNotNull(appComponent.getSafetyRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the AccountRepository; the appointment component uses the same getter.
     */
    private static class DriverRepositoryProvider implements Provider<AccountRepository> {
        private final AppComponent appComponent;

        DriverRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRepository get() {
            return Preconditions.checkNotNull(appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

}
