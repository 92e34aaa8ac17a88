/*
 * Implements MenuComponent by wiring MenuFragment's dependencies into a chain of providers. The
 * Builder collects a MenuModule and an AppComponent, and build checks that both were set.
 * initialize then chains the providers. Three adapters pull AppUtils, AccountRepository and
 * UserLocationParams from AppComponent, and the module supplies the view. These feed the presenter
 * factory and the fragment injector, and inject runs that injector on the fragment.
 */
package dranonor.travel.passenger.module.home.menu;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.params.UserLocationParams;
import dranonor.travel.utils.AppUtils;

public final class MenuComponentImpl implements MenuComponent {
    private Provider<MenuContract.MenuView> viewProvider;

    private Provider<MenuPresenterImpl> presenterProvider;

    private Provider<UserLocationParams> locationProvider;

    private Provider<AccountRepository> repositoryProvider;

    private Provider<AppUtils> preferencesProvider;

    /**
     * Passed to MenuPresenterFactory together with the view and repository providers; it receives
     * only the AppUtils provider.
     */
    private MembersInjector<MenuPresenterImpl> presenterHolder;

    private MembersInjector<MenuFragment> fragmentInjector;

    private MenuComponentImpl(Builder builder) {
        // Checked only when the JVM runs with assertions enabled; the private constructor is
        // reached only from Builder.build, which has already rejected missing parts.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: preferencesProvider must exist before presenterHolder and fragmentInjector
     * use it, and presenterProvider before fragmentInjector; otherwise null providers would be
     * passed on. Nothing calls AppComponent here; each adapter's get() asks it on demand.
     */
    private void initialize(final Builder builder) {

        this.preferencesProvider = new PreferenceProvider(builder.appComponent);
        this.presenterHolder = MenuMembersInjector.create(preferencesProvider);
        this.viewProvider = MenuModule_ProvideViewFactory.create(builder.menuModule);
        this.repositoryProvider = new PassengerRepositoryProvider(builder.appComponent);
        this.presenterProvider =
                MenuPresenterFactory.create(presenterHolder, viewProvider, repositoryProvider);
        this.locationProvider = new UserLocationParamsProvider(builder.appComponent);
        this.fragmentInjector =
                MenuFragment_MembersInjector.create(
                        presenterProvider, locationProvider, preferencesProvider);
    }

    @Override
    public void inject(MenuFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    /**
     * Each adapter like this one turns an AppComponent getter into a Provider; a null result
     * raises NullPointerException with the given message instead of being injected.
     */
    private static class PreferenceProvider implements Provider<AppUtils> {
        private final AppComponent appComponent;

        PreferenceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUtils get() {
            return Preconditions.checkNotNull(
                    appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class UserLocationParamsProvider implements Provider<UserLocationParams> {
        private final AppComponent appComponent;

        UserLocationParamsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserLocationParams get() {
            return Preconditions.checkNotNull(
                    appComponent.getLocationParams(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PassengerRepositoryProvider implements Provider<AccountRepository> {
        private final AppComponent appComponent;

        PassengerRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.getAccountRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private MenuModule menuModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both parts are mandatory. A missing one throws IllegalStateException naming its class;
         * for example, skipping setMenuModule reports MenuModule's canonical name followed by must
         * be set.
         */
        public MenuComponent build() {
            if (menuModule == null) {
                throw new IllegalStateException(MenuModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MenuComponentImpl(this);
        }

        /**
         * Null is rejected at once through checkNotNull, so build only ever sees an unset field,
         * never one explicitly set to null.
         */
        public Builder setMenuModule(MenuModule menuModule) {
            this.menuModule = Preconditions.checkNotNull(menuModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
