/*
 * Builds the dependency graph that supplies a CostDetailFragment with its presenter. The builder
 * must be given a CostDetailModule and an AppComponent before build(). initialize() then chains
 * providers: AppUtils and the OrderRepository come from the app component, and the view comes from
 * the module. The presenter provider combines these, and the fragment injector wraps it. inject()
 * is the only entry point and fills the fragment from that chain.
 */
package dranonor.travel.passenger.module.order.costdetail;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerCostDetailComponent implements CostDetailComponent {
    /**
     * Supplies AppUtils by calling the app component on each get(); its only consumer is the
     * presenter members injector.
     */
    private Provider<AppUtils> utilProvider;

    /**
     * Fills the injectable members of a CostDetailPresenter from utilProvider; it is handed to the
     * presenter factory.
     */
    private MembersInjector<CostDetailPresenter> presenterLazy;

    /**
     * Supplies the CostDetailView held by the module passed to the builder.
     */
    private Provider<CostDetailContract.CostDetailView> networkProvider;

    /**
     * Supplies an OrderRepository taken from the app component's getUserRepository().
     */
    private Provider<OrderRepository> entityProvider;

    /**
     * Produces presenters from the members injector, the view provider and the repository
     * provider.
     */
    private Provider<CostDetailPresenter> presenterProvider;

    /**
     * Used by inject(); it sets the fragment's presenter from presenterProvider.
     */
    private MembersInjector<CostDetailFragment> injector;

    private DaggerCostDetailComponent(CostDetailComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static CostDetailComponentBuilder builder() {
        return new CostDetailComponentBuilder();
    }

    /**
     * Order matters: each provider is built only after the ones it wraps, so presenterProvider
     * must follow its three inputs and injector must come last.
     */
    private void initialize(final CostDetailComponentBuilder builder) {
        this.utilProvider = new UtilProvider(builder.appComponent);
        this.presenterLazy = CostDetailPresenterMembersInjector.create(utilProvider);
        this.networkProvider =
                CostDetailModuleProvideViewFactory.create(builder.module);
        this.entityProvider = new EntityProvider(builder.appComponent);
        this.presenterProvider =
                CostDetailPresenterFactory.create(
                        presenterLazy, networkProvider, entityProvider);
        this.injector = CostDetailFragmentMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(CostDetailFragment fragment) {
        injector.injectMembers(fragment);
    }

    public static final class CostDetailComponentBuilder {
        private CostDetailModule module;

        private AppComponent appComponent;

        private CostDetailComponentBuilder() {
        }

        /**
         * Both inputs are mandatory; a missing one throws IllegalStateException naming its type,
         * so the component never starts with a null dependency.
         */
        public CostDetailComponent build() {
            if (module == null) {
                throw new IllegalStateException(CostDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCostDetailComponent(this);
        }

        public CostDetailComponentBuilder setModule(CostDetailModule module) {
            // checkNotNull throws NullPointerException on null, so a null module fails here rather
            // than at build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public CostDetailComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts the app component's getHelper() to a Provider; nothing is cached, so every get() asks
     * the app component again.
     */
    private static class UtilProvider implements Provider<AppUtils> {
        private final AppComponent appComponent;

        UtilProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUtils get() {
            return provideUtil();
        }

        public AppUtils provideUtil() {
            // A null from the app component throws NullPointerException with this message when the
            // value is first provided.
            return Preconditions.checkNotNull(appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Works like UtilProvider, but asks getUserRepository() for the OrderRepository.
     */
    private static class EntityProvider implements Provider<OrderRepository> {
        private final AppComponent appComponent;

        EntityProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OrderRepository get() {
            return provideEntity();
        }

        public OrderRepository provideEntity() {
            return Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
