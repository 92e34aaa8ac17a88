/*
 * Wires the card code screen. The Builder collects an AppComponent and a CardCodeModule, and build
 * rejects either one if it is missing. The constructor then runs initialize, which creates
 * providers for the log upload presenter, AppUtils and the account repository; each of these reads
 * from AppComponent. It also creates a provider for the module's view, a presenter factory built
 * from these pieces, and finally the activity members injector. inject only applies that injector.
 * AppComponent is not queried until a provider's get runs during injection.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.code.di;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodeActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodeActivity_MembersInjector;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodeContract;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodePresenter;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodePresenter_Factory;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodePresenter_MembersInjector;
import dranonor.travel.utils.AppUtils;

public final class DaggerCardCodeComponent
        implements CardCodeComponent
{
    /**
     * Each field is assigned once in initialize and is only read afterwards.
     * activityMembersInjector is the one inject uses; the others exist to build it.
     */
    private MembersInjector<CardCodeActivity> activityMembersInjector;
    private javax.inject.Provider<LogUploadPresenter> logUploadPresenterProvider;
    private MembersInjector<CardCodePresenter> presenterMembersInjector;
    private javax.inject.Provider<CardCodePresenter> presenterProvider;
    private javax.inject.Provider<AccountRepository> repositoryProvider;
    private javax.inject.Provider<AppUtils> utilsProvider;
    private javax.inject.Provider<CardCodeContract.View> viewProvider;

    private DaggerCardCodeComponent(Builder builder)
    {
        assert (builder != null);
        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Order matters here: each provider must exist before the factory or injector that takes it is
     * created. So utilsProvider comes before presenterMembersInjector, and the view and repository
     * providers come before presenterProvider.
     */
    private void initialize(Builder builder)
    {
        // Each get on this provider returns AppComponent's getPaymentRepository, typed as
        // LogUploadPresenter.
        this.logUploadPresenterProvider = new CardCodeModule_ProviderOfDataSource(builder.appComponent);
        this.utilsProvider = new CardCodeModule_ProviderOfUtils(builder.appComponent);
        this.presenterMembersInjector = CardCodePresenter_MembersInjector.create(this.utilsProvider);
        this.viewProvider = CardCodeModule_ProvideViewFactory.create(builder.module);
        this.repositoryProvider = new CardCodeModule_ProviderOfRepository(builder.appComponent);
        this.presenterProvider = CardCodePresenter_Factory.create(this.presenterMembersInjector, this.viewProvider, this.repositoryProvider);
        // The activity injector comes last because it needs the log upload, utils and presenter
        // providers that are already built.
        this.activityMembersInjector = CardCodeActivity_MembersInjector.create(this.logUploadPresenterProvider, this.utilsProvider, this.presenterProvider);
    }

    @Override
    public void inject(CardCodeActivity activity)
    {
        // Fields are filled from the providers at the moment of this call, not when the component
        // is built.
        this.activityMembersInjector.injectMembers(activity);
    }

    /**
     * Adapts AppComponent's getPaymentRepository to a LogUploadPresenter provider. A null result
     * throws a NullPointerException with the given message instead of being passed on.
     */
    private static class CardCodeModule_ProviderOfDataSource
            implements javax.inject.Provider<LogUploadPresenter>
    {
        private final AppComponent appComponent;

        @Override
        public LogUploadPresenter get()
        {
            return provideDataSource();
        }

        CardCodeModule_ProviderOfDataSource(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        public LogUploadPresenter provideDataSource()
        {
            return Preconditions.checkNotNull(this.appComponent.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getAccountRepository from AppComponent on every get. Nothing is cached here, so
     * whether the same instance comes back depends on AppComponent.
     */
    private static class CardCodeModule_ProviderOfRepository
            implements javax.inject.Provider<AccountRepository>
    {
        private final AppComponent appComponent;

        @Override
        public AccountRepository get()
        {
            return provideRepository();
        }

        CardCodeModule_ProviderOfRepository(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        public AccountRepository provideRepository()
        {
            return Preconditions.checkNotNull(this.appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies AppUtils from AppComponent's getHelper, with the same null check on each get.
     */
    private static class CardCodeModule_ProviderOfUtils
            implements javax.inject.Provider<AppUtils>
    {
        private final AppComponent appComponent;

        @Override
        public AppUtils get()
        {
            return provideUtils();
        }

        CardCodeModule_ProviderOfUtils(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        public AppUtils provideUtils()
        {
            return Preconditions.checkNotNull(this.appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters must be called before build. Each rejects null at once, and calling a setter
     * again replaces the earlier value.
     */
    public static final class Builder
    {
        private AppComponent appComponent;
        private CardCodeModule module;

        private Builder() {}

        public Builder appComponent(AppComponent appComponent)
        {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public CardCodeComponent build()
        {
            // The module is checked first, so if both values are missing the exception names
            // CardCodeModule.
            if (this.module == null) {
                throw new IllegalStateException(CardCodeModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCardCodeComponent(this);
        }

        public Builder module(CardCodeModule module)
        {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
