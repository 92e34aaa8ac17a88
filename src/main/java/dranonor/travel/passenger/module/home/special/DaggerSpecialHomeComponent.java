/*
 * Wires the special home screen's object graph. The builder collects a SpecialHomeModule and an
 * AppComponent, and the private constructor turns them into a chain of providers that ends in an
 * injector for SpecialHomeFragment. Each nested Provider class forwards get() to one AppComponent
 * method and turns a null result into a NullPointerException; none of them stores the result, so
 * every get() asks the AppComponent again. initialize must create providers before the factories
 * that consume them, and inject runs the fragment injector built last.
 */
package dranonor.travel.passenger.module.home.special;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.AppUtils;

public final class DaggerSpecialHomeComponent implements SpecialHomeComponent {
    /**
     * Supplies BusinessManager from the AppComponent's getAppConfig().
     */
    private Provider<BusinessManager> configProvider;
    private Provider<FeedbackRepository> couponRepositoryProvider;
    private Provider<HomeUIManager> homeRepositoryProvider;
    private Provider<SpecialHomePresenter> homePresenterProvider;
    private MembersInjector<SpecialHomeFragment> fragmentInjector;
    private Provider<TravelRepositoryImpl> addressRepositoryProvider;
    /**
     * Supplies AMapManager, drawn from the AppComponent's getOrderRepository().
     */
    private Provider<AMapManager> orderRepositoryProvider;
    private MembersInjector<SpecialHomePresenter> presenterInjector;
    private Provider<SpecialHomeContract.View> viewProvider;
    /**
     * Supplies OrderRepository, drawn from the AppComponent's getUserRepository().
     */
    private Provider<OrderRepository> tripRepositoryProvider;
    private Provider<AccountRepository> userRepositoryProvider;
    private Provider<AppUtils> utilsProvider;

    /**
     * Only reachable through builder(). Both setters must be called before build, and each rejects
     * a null argument at once through Preconditions.checkNotNull.
     */
    public static final class SpecialHomeComponentBuilder {
        private AppComponent commonComponent;
        private SpecialHomeModule homeModule;

        private SpecialHomeComponentBuilder() {
        }

        public SpecialHomeComponentBuilder homeModule(SpecialHomeModule specialHomeModule) {
            this.homeModule = Preconditions.checkNotNull(specialHomeModule);
            return this;
        }

        public SpecialHomeComponentBuilder commonComponent(AppComponent appComponent) {
            this.commonComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SpecialHomeComponent build() {
            // The module is checked first, so when neither part is set the message names
            // SpecialHomeModule.
            if (this.homeModule == null) {
                throw new IllegalStateException(SpecialHomeModule.class.getCanonicalName() + " must be set");
            } else if (this.commonComponent != null) {
                return new DaggerSpecialHomeComponent(this);
            } else {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
        }
    }

    /**
     * This class and the Provider classes after it hold the AppComponent and call one of its
     * getters on every get(). A null return fails fast with the message below instead of reaching
     * the consumer.
     */
    private static class FeedbackRepositoryProvider implements Provider<FeedbackRepository> {
        private final AppComponent component;

        FeedbackRepositoryProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public FeedbackRepository get() {
            return Preconditions.checkNotNull(this.component.getSafetyRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class HomeUIManagerProvider implements Provider<HomeUIManager> {
        private final AppComponent component;

        HomeUIManagerProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public HomeUIManager get() {
            // HomeUIManager comes from getPriceRepository().
            return Preconditions.checkNotNull(this.component.getPriceRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class OrderRepositoryProvider implements Provider<OrderRepository> {
        private final AppComponent component;

        OrderRepositoryProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public OrderRepository get() {
            return Preconditions.checkNotNull(this.component.getUserRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AccountRepositoryProvider implements Provider<AccountRepository> {
        private final AppComponent component;

        AccountRepositoryProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public AccountRepository get() {
            return Preconditions.checkNotNull(this.component.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class TravelRepositoryProvider implements Provider<TravelRepositoryImpl> {
        private final AppComponent component;

        TravelRepositoryProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public TravelRepositoryImpl get() {
            // TravelRepositoryImpl comes from getVehicleRepository().
            return Preconditions.checkNotNull(this.component.getVehicleRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AMapManagerProvider implements Provider<AMapManager> {
        private final AppComponent component;

        AMapManagerProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public AMapManager get() {
            return Preconditions.checkNotNull(this.component.getOrderRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class BusinessManagerProvider implements Provider<BusinessManager> {
        private final AppComponent component;

        BusinessManagerProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public BusinessManager get() {
            // BusinessManager comes from getAppConfig().
            return Preconditions.checkNotNull(this.component.getAppConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppUtilsProvider implements Provider<AppUtils> {
        private final AppComponent component;

        AppUtilsProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public AppUtils get() {
            // AppUtils comes from getHelper().
            return Preconditions.checkNotNull(this.component.getHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static SpecialHomeComponentBuilder builder() {
        return new SpecialHomeComponentBuilder();
    }

    private DaggerSpecialHomeComponent(SpecialHomeComponentBuilder specialHomeComponentBuilder) {
        // The assert only runs with assertions enabled; build() always passes its own builder
        // here.
        assert specialHomeComponentBuilder != null;
        initialize(specialHomeComponentBuilder);
    }

    private void initialize(SpecialHomeComponentBuilder specialHomeComponentBuilder) {
        // The utils and config providers feed presenterInjector, so they are created before it.
        this.utilsProvider = new AppUtilsProvider(specialHomeComponentBuilder.commonComponent);
        this.configProvider = new BusinessManagerProvider(specialHomeComponentBuilder.commonComponent);
        this.presenterInjector = SpecialMembersInjector.create(this.utilsProvider, this.configProvider);
        // The view is the instance held by the SpecialHomeModule given to the builder, wrapped by
        // SpecialModuleProvideFactory.
        this.viewProvider = SpecialModuleProvideFactory.create(specialHomeComponentBuilder.homeModule);
        this.orderRepositoryProvider = new AMapManagerProvider(specialHomeComponentBuilder.commonComponent);
        this.addressRepositoryProvider = new TravelRepositoryProvider(specialHomeComponentBuilder.commonComponent);
        this.userRepositoryProvider = new AccountRepositoryProvider(specialHomeComponentBuilder.commonComponent);
        this.tripRepositoryProvider = new OrderRepositoryProvider(specialHomeComponentBuilder.commonComponent);
        this.homeRepositoryProvider = new HomeUIManagerProvider(specialHomeComponentBuilder.commonComponent);
        this.couponRepositoryProvider = new FeedbackRepositoryProvider(specialHomeComponentBuilder.commonComponent);
        // The argument order must match SpecialComponentFactory.create's parameters, and every
        // field passed must already be assigned above this line.
        this.homePresenterProvider = SpecialComponentFactory.create(this.presenterInjector, this.viewProvider, this.orderRepositoryProvider, this.addressRepositoryProvider, this.userRepositoryProvider, this.tripRepositoryProvider, this.homeRepositoryProvider, this.couponRepositoryProvider);
        // Built last because it needs homePresenterProvider; each fragment injection obtains its
        // presenter through it.
        this.fragmentInjector = SpecialHomeFragmentInjector.create(this.homePresenterProvider);
    }

    @Override
    public void inject(SpecialHomeFragment specialHomeFragment) {
        // Sets the fragment's presenter field through SpecialHomeFragmentInjector.
        this.fragmentInjector.injectMembers(specialHomeFragment);
    }
}
