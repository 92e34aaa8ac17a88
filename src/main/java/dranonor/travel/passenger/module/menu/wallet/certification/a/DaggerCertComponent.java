/*
 * Builds the certification object graph and injects CertActivity. The Builder collects a
 * CertModule and an AppComponent, and the constructor runs initialize once. initialize wraps three
 * AppComponent getters as providers, chains them with the module's view into a presenter factory,
 * and ends with the activity injector. inject then hands the activity to that injector, which was
 * built from the service, utils and presenter providers. None of the wrapper providers caches its
 * result, so each get() goes back to AppComponent.
 */
package dranonor.travel.passenger.module.menu.wallet.certification.a;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.module.menu.wallet.certification.CertActivity;
import dranonor.travel.passenger.module.menu.wallet.certification.CertActivity_MembersInjector;
import dranonor.travel.passenger.module.menu.wallet.certification.CertContract;
import dranonor.travel.passenger.module.menu.wallet.certification.CertPresenter;
import dranonor.travel.passenger.module.menu.wallet.certification.CertPresenter_Factory;
import dranonor.travel.passenger.module.menu.wallet.certification.CertPresenter_MembersInjector;
import dranonor.travel.utils.AppUtils;

public final class DaggerCertComponent implements CertComponent {


    /**
     * Set once in initialize and read only by the factories and injectors built after them.
     */
    private javax.inject.Provider<LogUploadPresenter> serviceProvider;
    private javax.inject.Provider<AppUtils> utilsProvider;
    private MembersInjector<CertPresenter> presenterInjector;
    private javax.inject.Provider<CertContract.View2> viewProvider;
    private javax.inject.Provider<AccountRepository> repositoryProvider;
    private javax.inject.Provider<CertPresenter> presenterProvider;
    private MembersInjector<CertActivity> activityInjector;

    /**
     * Private, so instances come only from Builder.build, which has already checked both inputs.
     */
    private DaggerCertComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is created before the factory or injector that takes it, because create()
     * stores the provider object it is given. For example, presenterProvider needs
     * presenterInjector, viewProvider and repositoryProvider already set, and activityInjector
     * needs presenterProvider; any other order would hand null to a create call.
     */
    private void initialize(final Builder builder) {
        this.serviceProvider = new ServiceProvider(builder.appComponent);
        this.utilsProvider = new UtilsProvider(builder.appComponent);
        // The presenter's members injector gets only the AppUtils provider; the view and
        // repository reach the presenter through its factory below.
        this.presenterInjector = CertPresenter_MembersInjector.create(utilsProvider);
        this.viewProvider = CertModuleProvideViewFactory.create(builder.module);
        this.repositoryProvider = new RepositoryProvider(builder.appComponent);
        this.presenterProvider = CertPresenter_Factory.create(presenterInjector, viewProvider, repositoryProvider);
        this.activityInjector = CertActivity_MembersInjector.create(serviceProvider, utilsProvider, presenterProvider);
    }

    @Override
    public void inject(CertActivity activity) {
        // Delegates to the injector built in initialize; this component keeps no reference to the
        // activity.
        activityInjector.injectMembers(activity);

    }

    /**
     * Collects the two required inputs. The setters reject null at once with NullPointerException,
     * and build rejects an input that was never set with IllegalStateException naming the missing
     * type.
     */
    public static final class Builder {
        private CertModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public CertComponent build() {
            // Example: builder().appComponent(c).build() without a module(...) call fails here,
            // with the CertModule class name in the message.
            if (module == null) {
                throw new IllegalStateException(CertModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCertComponent(this);
        }

        public Builder module(CertModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Supplies the activity's LogUploadPresenter by reading AppComponent.getPaymentRepository() on
     * each get(); a null result throws NullPointerException with the message below.
     */
    private static class ServiceProvider implements javax.inject.Provider<LogUploadPresenter> {
        private final AppComponent component;

        ServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public LogUploadPresenter get() {
            return provideService();
        }

        public LogUploadPresenter provideService() {
            return Preconditions.checkNotNull(
                    component.getPaymentRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads AppComponent.getHelper() on every get() and rejects null; this one provider instance
     * feeds both the presenter injector and the activity injector.
     */
    private static class UtilsProvider implements javax.inject.Provider<AppUtils> {
        private final AppComponent component;

        UtilsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppUtils get() {
            return provideUtils();
        }

        public AppUtils provideUtils() {
            return Preconditions.checkNotNull(
                    component.getHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads AppComponent.getAccountRepository() on every get() and rejects null; it is used by the
     * presenter factory.
     */
    private static class RepositoryProvider implements javax.inject.Provider<AccountRepository> {
        private final AppComponent component;

        RepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AccountRepository get() {
            return provideRepository();
        }

        public AccountRepository provideRepository() {
            return Preconditions.checkNotNull(
                    component.getAccountRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
