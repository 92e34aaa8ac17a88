/*
 * Implements SpecialDetailComponent by wiring every provider once, when the component is built.
 * Builder first checks that both a SpecialDetailModule and an AppComponent were set. The
 * constructor then runs initialize, which builds each Provider from the AppComponent or the module
 * and chains them into a presenter provider. That presenter provider in turn feeds a fragment
 * members injector. Each nested provider keeps the AppComponent and calls one of its getters
 * inside get(), so those getters run when a value is asked for, not when the component is built.
 * inject only passes the fragment to the members injector built last.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.data.route.RouteManager;
import dranonor.travel.utils.AppUtils;

/**
 * SpecialDetailComponent 的实现,各依赖由 AppComponent 提供
 */
public final class SpecialDetailComponentImpl implements SpecialDetailComponent {

    private MembersInjector<SpecialDetailFragment> membersInjector;
    /**
     * Members injector for SpecialDetailPresenter, built from utilsProvider and passed into
     * SpecialDetailPresenterFactory together with the providers below.
     */
    private MembersInjector<SpecialDetailPresenter> presenterFactory;
    private Provider<SpecialDetailPresenter> presenterProvider;
    private Provider<AppUtils> utilsProvider;
    /**
     * Supplies the view through SpecialDetailModule's provider factory, so it depends on whichever
     * module was given to Builder.module.
     */
    private Provider<SpecialDetailContract.SpecialDetailView> bizProvider;
    /**
     * Each of the six providers from here to specialRepositoryProvider wraps one AppComponent
     * getter, chosen by its nested class; for example, this field's CityRepositoryProvider calls
     * getNoticeRepository.
     */
    private Provider<RouteManager> cityRepositoryProvider;
    private Provider<OrderRepository> tripRepositoryProvider;
    private Provider<FeedbackRepository> orderRepositoryProvider;
    private Provider<AccountRepository> userRepositoryProvider;
    private Provider<TravelRepositoryImpl> accountRepositoryProvider;
    private Provider<AMapManager> specialRepositoryProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked that module
     * and appComponent are set.
     */
    private SpecialDetailComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /** 提供 component.getHelper() 的返回值 */
    private static class UtilsProvider implements Provider<AppUtils> {

        private final AppComponent component;

        UtilsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppUtils get() {
            return provideUtils();
        }

        /**
         * Runs on each get(), reading component.getHelper() again each time; a null result throws
         * NullPointerException with this message.
         */
        public AppUtils provideUtils() {
            return Preconditions.checkNotNull(component.getHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Set module and appComponent on the returned Builder, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call receives fields assigned above it. utilsProvider must exist
     * before presenterFactory, and presenterFactory and all seven view and repository providers
     * before presenterProvider, which must exist before membersInjector. Moving a line earlier
     * would pass null.
     */
    private void initialize(final Builder builder) {
        this.utilsProvider = new UtilsProvider(builder.appComponent);
        //创建presenterFactory
        this.presenterFactory = SpecialDetailPresenterMembersInjector.create(utilsProvider);
        this.bizProvider =
                SpecialDetailModule_ProvidePresenterFactory.create(builder.module);
        this.cityRepositoryProvider = new CityRepositoryProvider(builder.appComponent);
        this.tripRepositoryProvider = new TripRepositoryProvider(builder.appComponent);
        this.orderRepositoryProvider = new OrderRepositoryProvider(builder.appComponent);
        this.userRepositoryProvider = new UserRepositoryProvider(builder.appComponent);
        this.accountRepositoryProvider = new AccountRepositoryProvider(builder.appComponent);
        this.specialRepositoryProvider = new SpecialRepositoryProvider(builder.appComponent);
        //创建presenterProvider
        this.presenterProvider =
                SpecialDetailPresenterFactory.create(
                        presenterFactory, bizProvider, cityRepositoryProvider, tripRepositoryProvider, orderRepositoryProvider, userRepositoryProvider, accountRepositoryProvider, specialRepositoryProvider);
        //创建membersInjector
        this.membersInjector = SpecialDetailFragmentMembersInjector.create(presenterProvider, utilsProvider);
    }

    /**
     * Reuses the single members injector built in initialize for every fragment passed in.
     */
    @Override
    public void inject(SpecialDetailFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    /**
     * Provides AMapManager by calling component.getOrderRepository() on each get(). As in every
     * nested provider here, a null result throws NullPointerException with the shared message.
     */
    private static class SpecialRepositoryProvider implements Provider<AMapManager> {
        private final AppComponent component;

        SpecialRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AMapManager get() {
            return provideSpecialRepository();
        }

        public AMapManager provideSpecialRepository() {
            return Preconditions.checkNotNull(component.getOrderRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides TravelRepositoryImpl from component.getVehicleRepository().
     */
    private static class AccountRepositoryProvider implements Provider<TravelRepositoryImpl> {
        private final AppComponent component;

        AccountRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override public TravelRepositoryImpl get() {
            return provideAccountRepository();
        }

        public TravelRepositoryImpl provideAccountRepository() {
            return Preconditions.checkNotNull(
                    component.getVehicleRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides AccountRepository from component.getAccountRepository().
     */
    private static class UserRepositoryProvider implements Provider<AccountRepository> {
        private final AppComponent component;

        UserRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AccountRepository get() {
            return provideUserRepository();
        }

        public AccountRepository provideUserRepository(){
            return Preconditions.checkNotNull(
                    component.getAccountRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides FeedbackRepository from component.getSafetyRepository().
     */
    private static class OrderRepositoryProvider implements Provider<FeedbackRepository>{
        private final AppComponent component;

        OrderRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public FeedbackRepository get() {
            return provideOrderRepository();
        }

        public FeedbackRepository provideOrderRepository(){
            return Preconditions.checkNotNull(
                    component.getSafetyRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides OrderRepository from component.getUserRepository().
     */
    private static class TripRepositoryProvider implements Provider<OrderRepository>{
        private final AppComponent component;

        TripRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public OrderRepository get() {
            return provideTripRepository();
        }

        public OrderRepository provideTripRepository(){
            return Preconditions.checkNotNull(
                    component.getUserRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides RouteManager from component.getNoticeRepository().
     */
    private static class CityRepositoryProvider implements Provider<RouteManager>{
        private final AppComponent component;

        CityRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RouteManager get() {
            return provideCityRepository();
        }

        public RouteManager provideCityRepository() {
            return Preconditions.checkNotNull(
                    component.getNoticeRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /** 构建实例需要的数据,都由Builder提供 */
    public static final class Builder {
        /**
         * Set only through the setters below, which reject null at once; build() then rejects a
         * setter that was never called.
         */
        private SpecialDetailModule module;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Fails fast with IllegalStateException naming the missing type, and checks module first;
         * for example, setting only appComponent reports SpecialDetailModule.
         */
        public SpecialDetailComponent build() {
            if (module == null) {
                throw new IllegalStateException(SpecialDetailModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new SpecialDetailComponentImpl(this);
        }

        /**
         * Returns this so that calls chain; passing null throws NullPointerException here rather
         * than at build().
         */
        public Builder module(SpecialDetailModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
