/*
 * Builds the dependency graph for the emergency contact fragment. The builder collects a module
 * that supplies the view and an app-level component that supplies AppUtils and AccountRepository.
 * initialize then chains providers so that the fragment injector can request a fully injected
 * presenter. Data flows from the app component through the two nested adapter providers into the
 * presenter factory, and from there into the fragment's presenter field. None of the providers is
 * scoped, so each injection builds a new presenter.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerEmergencyContactComponent implements EmergencyContactComponent {
    private Provider<AppUtils> utilsProvider;
    private Provider<EmergencyContactPresenter> presenterProvider;
    private Provider<EmergencyContactContract.View2> viewProvider;
    private Provider<AccountRepository> repositoryProvider;
    private MembersInjector<EmergencyContactPresenter> presenterInjector;
    private MembersInjector<EmergencyContactFragment> fragmentInjector;

    private DaggerEmergencyContactComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here because each field is built from ones assigned above it. utilsProvider
     * must exist before presenterInjector. presenterInjector, viewProvider and repositoryProvider
     * must all exist before presenterProvider, which fragmentInjector then wraps. Reordering would
     * pass null providers into the factories.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.utilsProvider = new UtilsProvider(builder.appComponent);
        this.presenterInjector =
                EmergencyContactPresenterMembersInjector.create(utilsProvider);
        this.viewProvider = EmergencyContactViewFactory.create(builder.emergencyContactModule);
        this.repositoryProvider = new RepositoryProvider(builder.appComponent);
        this.presenterProvider =
                EmergencyContactPresenterFactory.create(
                        presenterInjector, viewProvider, repositoryProvider);
        this.fragmentInjector =
                EmergencyContactFragmentMembersInjector.create(presenterProvider);
    }


    /**
     * Delegates to the fragment injector, which asks presenterProvider for a new presenter on each
     * call.
     */
    @Override
    public void inject(EmergencyContactFragment fragment) {

        fragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private EmergencyContactModule emergencyContactModule;
        private AppComponent appComponent;


        private Builder() {
        }

        /**
         * Both dependencies are required. build throws an IllegalStateException naming the missing
         * type, so initialize never wires a null module or component.
         */
        public EmergencyContactComponent build() {
            if (emergencyContactModule == null) {
                throw new IllegalStateException(EmergencyContactModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEmergencyContactComponent(this);
        }

        public Builder setEmergencyContactModule(EmergencyContactModule emergencyContactModule) {
            this.emergencyContactModule = Preconditions.checkNotNull(emergencyContactModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }


    /**
     * Adapts the app component's getHelper accessor to a Provider. It calls the accessor on every
     * get and rejects a null result with a NullPointerException.
     */
    private static class UtilsProvider implements Provider<AppUtils> {
        private final AppComponent appComponent;

        @Override
        public AppUtils get() {
            return provideUtils();
        }

        UtilsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public AppUtils provideUtils() {
            return Preconditions.checkNotNull(
                    appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }


    /**
     * Same adapter for getAccountRepository, feeding the presenter's repository argument.
     */
    private static class RepositoryProvider implements Provider<AccountRepository> {
        private final AppComponent appComponent;

        @Override
        public AccountRepository get() {
            return provideRepository();
        }

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public AccountRepository provideRepository() {
            return Preconditions.checkNotNull(
                    appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
