/*
 * Builds the object graph for the edit-emergency-contact screen and injects it into an
 * EditEmergencyContactActivity. Builder collects the required AppComponent and
 * EditEmergencyContactModule, and build() checks both before the constructor calls initialize.
 * initialize chains providers: three small adapters read shared objects from the AppComponent, and
 * the module supplies the view. Generated factories combine these into the presenter provider and
 * then into the activity's members injector, which inject runs on the activity.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class DaggerEditEmergencyContactComponent implements EditEmergencyContactComponent {

    /**
     * Fills the presenter's own injected members from contextUtilsProvider; it is handed to the
     * presenter factory together with the view and repository providers.
     */
    private MembersInjector<EditEmergencyContactPresenter> presenterMembersInjector;

    private Provider<EditEmergencyContactPresenter> presenterProvider;

    private Provider<LogUploadPresenter> dataProvider;

    private Provider<AppUtils> contextUtilsProvider;

    private Provider<AccountRepository> repositoryProvider;
    private MembersInjector<EditEmergencyContactActivity> membersInjector;

    private Provider<EditEmergencyContactContract.View2> viewProvider;

    private DaggerEditEmergencyContactComponent(Builder builder) {
        // Only evaluated when assertions are enabled at runtime; build() has already refused a
        // builder missing either input.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Order matters here: each factory receives the provider fields as they stand at the
        // moment of the call, so every provider must be assigned before the factory that takes it,
        // or a null would be passed in.
        this.dataProvider = new DataProvider(builder.appComponent);
        this.contextUtilsProvider = new ContextUtilsProvider(builder.appComponent);
        this.presenterMembersInjector = EditEmergencyContactPresenterMembersInjector.create(
                contextUtilsProvider);
        // The view comes from the module given to the builder, which the activity creates around
        // itself.
        this.viewProvider = EditEmergencyContactViewFactory.create(
                builder.module);

        this.repositoryProvider = new RepositoryProvider(builder.appComponent);

        this.presenterProvider =
                EditEmergencyContactPresenterFactory.create(
                        presenterMembersInjector,
                        viewProvider,
                        repositoryProvider);
        // Created last because it needs dataProvider, contextUtilsProvider and the finished
        // presenterProvider.
        this.membersInjector =
                EditEmergencyContactActivityMembersInjector.create(
                        dataProvider,
                        contextUtilsProvider,
                        presenterProvider);

    }

    /**
     * Sets the activity's injected fields, including presenter, through the injector built in
     * initialize.
     */
    @Override
    public void inject(EditEmergencyContactActivity activity) {
        membersInjector.injectMembers(activity);

    }

    /**
     * Exposes the AppComponent's getPaymentRepository() result as a Provider<LogUploadPresenter>;
     * every get() asks the component again and throws NullPointerException with the given message
     * if the result is null.
     */
    private static class DataProvider implements Provider<LogUploadPresenter> {
        private final AppComponent appComponent;

        DataProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LogUploadPresenter get() {
            return Preconditions.checkNotNull(
                    appComponent.getPaymentRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for getHelper(), supplying AppUtils to both the presenter and the activity
     * injectors.
     */
    private static class ContextUtilsProvider implements Provider<AppUtils> {
        private final AppComponent appComponent;

        ContextUtilsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUtils get() {
            return Preconditions.checkNotNull(
                    appComponent.getHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for getAccountRepository(), used only by the presenter factory.
     */
    private static class RepositoryProvider implements Provider<AccountRepository> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.getAccountRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }


    /**
     * Both setters reject null at once through checkNotNull, and build() rejects an input that was
     * never set.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private EditEmergencyContactModule module;

        private Builder() {
        }

        public EditEmergencyContactComponent build() {
            // The module is checked first, so when both inputs are missing the error names
            // EditEmergencyContactModule.
            if (module == null) {
                throw new IllegalStateException(
                        EditEmergencyContactModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEditEmergencyContactComponent(this);
        }

        public Builder setModule(EditEmergencyContactModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
