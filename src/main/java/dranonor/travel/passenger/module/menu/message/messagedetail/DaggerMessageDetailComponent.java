/*
 * Builds the object graph for the message detail screen. The Builder collects a
 * MessageDetailModule and an AppComponent, build rejects either one if it is unset, and initialize
 * wires the providers in dependency order. AppUtils and WalletRepository come from the
 * AppComponent through the two nested providers, the view comes from the module, and the presenter
 * factory combines them. Nothing is cached, so each inject call gives the fragment a newly built
 * presenter.
 */
package dranonor.travel.passenger.module.menu.message.messagedetail;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerMessageDetailComponent implements MessageDetailComponent {
    private Provider<AppUtils> appUtilsProvider;

    private Provider<MessageDetailContract.View2> viewProvider;

    private Provider<WalletRepository> repositoryProvider;

    private MembersInjector<MessageDetailPresenter> presenterInjector;

    private Provider<MessageDetailPresenter> presenterProvider;

    private MembersInjector<MessageDetailFragment> fragmentInjector;

    private DaggerMessageDetailComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each create call captures providers already assigned; building
     * presenterProvider before viewProvider or repositoryProvider would hand it null fields.
     */
    private void initialize(final Builder builder) {
        // The nested providers store only the component; getHelper and getMapRepository run each
        // time get is called, that is, while a presenter is being built.
        this.appUtilsProvider = new UtilsProvider(builder.appComponent);

        this.presenterInjector = MessageDetailPresenter_MembersInjector.create(appUtilsProvider);

        this.viewProvider = MessageDetailModule_ProvideViewFactory.create(builder.module);

        this.repositoryProvider = new RepositoryProvider(builder.appComponent);

        this.presenterProvider = MessageDetailPresenter_Factory.create(presenterInjector, viewProvider, repositoryProvider);

        this.fragmentInjector = MessageDetailFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(MessageDetailFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private MessageDetailModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both dependencies are required, so a missing setModule or setAppComponent call fails
         * here, not later during injection.
         */
        public MessageDetailComponent build() {
            if (module == null) {
                throw new IllegalStateException(MessageDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMessageDetailComponent(this);
        }

        public Builder setModule(MessageDetailModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class UtilsProvider implements Provider<AppUtils> {
        private final AppComponent appComponent;

        UtilsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUtils get() {
            // Preconditions.checkNotNull throws a NullPointerException with this message if the
            // component returns null.
            return Preconditions.checkNotNull(appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryProvider implements Provider<WalletRepository> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public WalletRepository get() {
            // The WalletRepository is taken from the component's getMapRepository method.
            return Preconditions.checkNotNull(appComponent.getMapRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
