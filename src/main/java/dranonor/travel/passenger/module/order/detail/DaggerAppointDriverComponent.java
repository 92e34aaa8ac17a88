/*
 * Wires the driver-appointment screen's objects into AppointDriverActivity. Builder collects an
 * AppointDriverModule and an AppComponent, and build() creates the component. initialize links
 * small adapters over AppComponent getters into the presenter factory, and that factory into the
 * activity's members injector. Only these links are made up front: each inject call pulls values
 * through the providers, so every injected activity gets a new presenter, while repositories come
 * from whatever AppComponent returns at that moment.
 */
package dranonor.travel.passenger.module.order.detail;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class DaggerAppointDriverComponent implements AppointDriverComponent {
    /**
     * Last step of the chain; inject delegates to it.
     */
    private MembersInjector<AppointDriverActivity> membersInjector;

    private Provider<AppointDriverContract.View2> viewProvider;

    private Provider<HomeUIManager> dataSourceProvider;

    private Provider<AccountRepository> repositoryProvider;

    private MembersInjector<AppointDriverPresenter> presenterMembersInjector;

    private Provider<AppointDriverPresenter> presenterProvider;

    private Provider<LogUploadPresenter> orderRepositoryProvider;

    private Provider<AppUtils> utilsProvider;

    /**
     * Only build() calls this, after it has checked both required inputs.
     */
    private DaggerAppointDriverComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here, because each create call stores the reference it is given. A provider
     * must be assigned before any factory or injector that captures it; moving presenterProvider
     * above viewProvider, for example, would hand it null.
     */
    private void initialize(final Builder builder) {
        this.orderRepositoryProvider = new OrderRepositoryProvider(builder.appComponent);
        this.utilsProvider = new UtilsProvider(builder.appComponent);
        this.presenterMembersInjector = AppointDriverPresenter_MembersInjector.create(utilsProvider);
        this.viewProvider = AppointDriverModule_ProvideViewFactory.create(builder.appointDriverModule);
        this.dataSourceProvider = new ApiServiceProvider(builder.appComponent);
        this.repositoryProvider = new RepositoryProvider(builder.appComponent);
        this.presenterProvider =
                AppointDriverPresenter_Factory.create(
                        presenterMembersInjector, viewProvider, dataSourceProvider, repositoryProvider);
        // The activity injector receives the LogUploadPresenter, AppUtils and presenter providers
        // in that order, matching its create parameters.
        this.membersInjector =
                AppointDriverActivity_MembersInjector.create(orderRepositoryProvider, utilsProvider, presenterProvider);
    }

    @Override
    public void inject(AppointDriverActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private AppointDriverModule appointDriverModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs are required; a missing one throws IllegalStateException naming the class,
         * e.g. omitting appComponent(...) fails with AppComponent's canonical name followed by "
         * must be set".
         */
        public AppointDriverComponent build() {
            if (appointDriverModule == null) {
                throw new IllegalStateException(AppointDriverModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppointDriverComponent(this);
        }

        public Builder appointDriverModule(AppointDriverModule appointDriverModule) {
            // Null is rejected here with NullPointerException, so build() only ever sees inputs
            // that are unset, never ones set to null; a second call replaces the earlier module.
            this.appointDriverModule = Preconditions.checkNotNull(appointDriverModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * The adapters below turn an AppComponent getter into a Provider. Each get() calls the getter
     * anew and throws NullPointerException if it returns null. This one supplies the presenter's
     * HomeUIManager.
     */
    private static class ApiServiceProvider implements Provider<HomeUIManager> {
        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HomeUIManager get() {
            return Preconditions.checkNotNull(appComponent.getPriceRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the AccountRepository that the presenter uses for paging and appointing.
     */
    private static class RepositoryProvider implements Provider<AccountRepository> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRepository get() {
            return Preconditions.checkNotNull(appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies AppUtils both to the presenter's injection and to the activity's base injection.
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
     * Supplies the LogUploadPresenter that is assigned to the activity's dataRepository.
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

}
