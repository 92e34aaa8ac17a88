/*
 * Wires the activity-center objects together and injects them into ActCenterFragment. The Builder
 * collects the ActCenterModule and the AppComponent, and build checks that both are set.
 * initialize chains the providers: the fragment injector asks the presenter factory, which gets
 * the view from the module and gets WalletRepository and AppUtils from the AppComponent. Nothing
 * is cached, so each inject call produces a new presenter.
 */
package dranonor.travel.passenger.module.activitycenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerActCenterComponent implements ActCenterComponent {
    private MembersInjector<ActCenterFragment> fragmentMembersInjector;
    private Provider<ActCenterPresenter> presenterProvider;
    private Provider<AppUtils> utilsProvider;
    private MembersInjector<ActCenterPresenter> presenterMembersInjector;
    private Provider<ActCenterContract.View2> viewProvider;
    private Provider<WalletRepository> repositoryProvider;

    private DaggerActCenterComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The AppComponent is read from the builder once here, but getHelper is called on every
        // get, and a null result throws instead of reaching the presenter.
        this.utilsProvider = new Provider<AppUtils>() {

            private final AppComponent component = builder.appComponent;

            @Override
            public AppUtils get() {
                return Preconditions.checkNotNull(
                        component.getHelper(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.presenterMembersInjector =
                ActCenterPresenter_MembersInjector.create(utilsProvider);
        this.viewProvider = ActCenterModule_ProvideViewFactory.create(builder.module);
        // The repository comes from getMapRepository, typed as WalletRepository, with the same
        // lookup on every get and the same null check.
        this.repositoryProvider = new Provider<WalletRepository>() {

            private final AppComponent component = builder.appComponent;

            @Override
            public WalletRepository get() {
                return Preconditions.checkNotNull(
                        component.getMapRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Order matters here: each create call takes providers assigned above, and the presenter
        // factory must exist before the fragment injector that holds it.
        this.presenterProvider =
                ActCenterPresenter_Factory.create(presenterMembersInjector, viewProvider, repositoryProvider);
        this.fragmentMembersInjector =
                ActCenterFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ActCenterFragment fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {

        private ActCenterModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public ActCenterComponent build() {
            // Both values are required: build names the missing class in the
            // IllegalStateException, and the setters reject null through checkNotNull.
            if (module == null) {
                throw new IllegalStateException(
                        ActCenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerActCenterComponent(this);
        }

        public Builder setModule(ActCenterModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
