/*
 * Wires the coupon-selection screen's objects together. A builder collects a SelectCouponModule
 * and an AppComponent, and initialize then chains providers so that injecting a fragment builds a
 * presenter. That presenter gets its view from the module and its repository from the app
 * component, and AppUtils is applied to it afterwards. The providers are built once per component,
 * in dependency order, but the presenter provider has no caching, so each injectFragment call
 * stores a newly constructed presenter in the fragment.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.passenger.data.wallet.WalletRepository;

public final class DaggerSelectCouponComponent implements SelectCouponComponent {
    /**
     * Each of these fields is set once in initialize, and most are built from ones set before
     * them, so they must not be read until construction has finished.
     */
    private Provider<AppUtils> utilsProvider;
    private MembersInjector<SelectCouponPresenter> selectCouponPresenterMembersInjector;
    private Provider<SelectCouponContract.View2> viewProvider;
    private Provider<WalletRepository> repositoryProvider;
    private Provider<SelectCouponPresenter> selectCouponPresenterProvider;
    private MembersInjector<SelectCouponFragment> selectCouponFragmentMembersInjector;

    /**
     * Only reachable through Builder.build, which has already rejected a missing module or app
     * component.
     */
    private DaggerSelectCouponComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {

        // Order matters here: the presenter members injector needs utilsProvider, and the
        // presenter factory needs that injector plus the view and repository providers, so each
        // provider is created before the one that consumes it.
        this.utilsProvider = new UtilsProvider(builder.appComponent);

        this.selectCouponPresenterMembersInjector =
                SelectCouponPresenter_MembersInjector.create(utilsProvider);

        // The view comes from the module, which the fragment constructs with itself as the view.
        this.viewProvider =
                SelectCouponModule_ProvideViewFactory.create(builder.module);

        this.repositoryProvider =
                new RepositoryProvider(builder.appComponent);

        this.selectCouponPresenterProvider =
                SelectCouponPresenter_Factory.create(
                        selectCouponPresenterMembersInjector, viewProvider, repositoryProvider);

        // The fragment injector sits at the end of the chain, so asking it for a presenter walks
        // the whole graph built above.
        this.selectCouponFragmentMembersInjector =
                SelectCouponFragment_MembersInjector.create(selectCouponPresenterProvider);
    }

    @Override
    public void injectFragment(SelectCouponFragment selectCouponFragment) {
        // Each call asks the presenter factory again, so two injections never share a presenter.
        selectCouponFragmentMembersInjector.injectMembers(selectCouponFragment);
    }

    /**
     * Adapts the app component's getMapRepository to a WalletRepository provider, and throws
     * NullPointerException if that method returns null.
     */
    private static class RepositoryProvider implements Provider<WalletRepository> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public WalletRepository get() {
            return Preconditions.checkNotNull(appComponent.getMapRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts the app component's getHelper to an AppUtils provider, with the same null check as
     * RepositoryProvider.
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

    public static final class Builder {
        private SelectCouponModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both dependencies are required, and a missing one throws IllegalStateException naming
         * its class before any provider is built.
         */
        public SelectCouponComponent build() {
            if (module == null) {
                throw new IllegalStateException(SelectCouponModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSelectCouponComponent(this);
        }

        public Builder setModule(SelectCouponModule module) {
            // Null is rejected here at once with NullPointerException, so build only has to detect
            // a setter that was never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
