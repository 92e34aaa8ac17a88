/*
 * Builds the message screen's object graph. The Builder collects a MessageModule and an
 * AppComponent. initialize then chains the providers, so the fragment's presenter is built from
 * the module's view plus the repository and utilities taken from AppComponent. inject hands the
 * fragment to the resulting members injector. Nothing here caches the presenter, so each inject
 * call creates a new MessagePresenter.
 */
package dranonor.travel.passenger.module.menu.message;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.utils.AppUtils;

public final class MessageComponentImpl implements MessageComponent {

    @Override
    public void inject(MessageFragment fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    private Provider<AppUtils> utilsProvider;

    private MembersInjector<MessagePresenter> presenterMembersInjector;

    private Provider<MessageContract.View2> contractViewProvider;

    private Provider<WalletRepository> repositoryProvider;

    private Provider<MessagePresenter> presenterProvider;

    private MembersInjector<MessageFragment> fragmentMembersInjector;

    private MessageComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each provider is built from ones created above it: the presenter
     * factory needs the members injector, view and repository providers to exist first, and the
     * fragment injector needs the presenter factory.
     */
    private void initialize(Builder builder) {


        this.utilsProvider = new UtilsProvider(builder.appComponent);

        this.presenterMembersInjector = MessagePresenterMembersInjector.create(utilsProvider);

        this.contractViewProvider = MessageModuleProvideViewFactory.create(builder.module);

        this.repositoryProvider = new RepositoryProvider(builder.appComponent);

        this.presenterProvider = MessagePresenterFactory.create(presenterMembersInjector, contractViewProvider, repositoryProvider);

        this.fragmentMembersInjector = MessageFragmentMembersInjector.create(presenterProvider);
    }

    public static final class Builder {
        private MessageModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both dependencies are required, so build fails at once with IllegalStateException
         * instead of creating a component whose providers would dereference null later.
         */
        public MessageComponent build() {
            if (module == null) {
                throw new IllegalStateException(MessageModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MessageComponentImpl(this);
        }

        /**
         * Null is rejected at set time through Preconditions, so the null check in build only
         * catches a setter that was never called.
         */
        public Builder module(MessageModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts AppComponent's getMapRepository to a WalletRepository provider; it asks the component
     * again on every get and throws if the result is null.
     */
    private static class RepositoryProvider implements Provider<WalletRepository> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public WalletRepository get() {
            return provideRepository();
        }

        public WalletRepository provideRepository() {
            return Preconditions.checkNotNull(
                    appComponent.getMapRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Follows the same pattern as RepositoryProvider, for the AppUtils returned by getHelper.
     */
    private static class UtilsProvider implements Provider<AppUtils> {
        private final AppComponent appComponent;

        UtilsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUtils get() {
            return provideUtils();
        }

        public AppUtils provideUtils() {
            return Preconditions.checkNotNull(
                    appComponent.getHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
