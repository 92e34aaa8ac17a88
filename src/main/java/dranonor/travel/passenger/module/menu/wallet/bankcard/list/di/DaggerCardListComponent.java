/*
 * Implements CardListComponent by wiring providers once in initialize and reusing them on each
 * inject call. Builder collects a CardListModule and an AppComponent, and both are required; build
 * then runs initialize. That step wraps three AppComponent getters in small provider classes and
 * wraps the module's view in CardListModuleFactory. It combines these into a CardListPresenter
 * factory and finally a CardListActivity members injector. inject only delegates to that last
 * injector, and none of the provider classes here caches a value, so each injection asks
 * AppComponent again.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.list.di;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.module.menu.wallet.bankcard.list.CardListActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.list.CardListActivity_MembersInjector;
import dranonor.travel.passenger.module.menu.wallet.bankcard.list.CardListContract;
import dranonor.travel.passenger.module.menu.wallet.bankcard.list.CardListPresenter;
import dranonor.travel.passenger.module.menu.wallet.bankcard.list.CardListPresenter_Factory;
import dranonor.travel.passenger.module.menu.wallet.bankcard.list.CardListPresenter_MembersInjector;
import dranonor.travel.utils.AppUtils;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerCardListComponent implements CardListComponent {
    // Backed by AccountProvider, which calls AppComponent.getPaymentRepository on every get.
    private Provider<LogUploadPresenter> accountProvider;
    // Backed by UserProvider, which calls AppComponent.getHelper; shared by both the presenter
    // members injector and the activity members injector.
    private Provider<AppUtils> userProvider;
    private MembersInjector<CardListPresenter> cardListPresenterMembersInjector;
    private Provider<CardListContract.View2> providePresenterProvider;
    private Provider<AccountRepository> getRepositoryProvider;
    private Provider<CardListPresenter> cardListPresenterProvider;
    private MembersInjector<CardListActivity> cardListActivityMembersInjector;

    private DaggerCardListComponent(Builder builder) {
        // Only checked when Java assertions are enabled; build is the sole caller and always
        // passes its own builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Each field is created before the factories that take it as an argument, so moving a line
    // above its inputs would pass a still-null provider into create.
    private void initialize(final Builder builder) {

        this.accountProvider = new AccountProvider(builder.appComponent);

        this.userProvider = new UserProvider(builder.appComponent);

        this.cardListPresenterMembersInjector =
                CardListPresenter_MembersInjector.create(userProvider);

        this.providePresenterProvider =
                CardListModuleFactory.create(builder.cardListModule);

        this.getRepositoryProvider = new CardRepositoryProvider(builder.appComponent);

        // Combines the AppUtils-based members injector, the module's view provider and the
        // AccountRepository provider; the resulting provider is handed to the activity members
        // injector below.
        this.cardListPresenterProvider =
                CardListPresenter_Factory.create(
                        cardListPresenterMembersInjector, providePresenterProvider, getRepositoryProvider);

        this.cardListActivityMembersInjector =
                CardListActivity_MembersInjector.create(accountProvider, userProvider, cardListPresenterProvider);
    }

    @Override
    public void inject(CardListActivity activity) {
        // Reuses the providers built in initialize; the activity's fields receive whatever those
        // providers return at the moment of this call.
        cardListActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private CardListModule cardListModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A missing dependency fails here with IllegalStateException naming its class; for
         * example, calling build after only setAppComponent reports CardListModule.
         */
        public CardListComponent build() {
            if (cardListModule == null) {
                throw new IllegalStateException(CardListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCardListComponent(this);
        }

        public Builder setCardListModule(CardListModule cardListModule) {
            // A null argument throws at once from checkNotNull, so build's null checks only catch
            // setters that were never called; calling a setter twice keeps the last value.
            this.cardListModule = Preconditions.checkNotNull(cardListModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    // Adapts AppComponent.getPaymentRepository to Provider, asking the component on every get and
    // turning a null answer into NullPointerException.
    private static class AccountProvider implements Provider<LogUploadPresenter> {
        private final AppComponent appComponent;

        AccountProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LogUploadPresenter get() {
            LogUploadPresenter logUploadPresenter =
                    appComponent.getPaymentRepository();
            if (logUploadPresenter == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return logUploadPresenter;
        }
    }

    // Same pattern for AppComponent.getHelper.
    private static class UserProvider implements Provider<AppUtils> {
        private final AppComponent appComponent;

        UserProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUtils get() {
            AppUtils appUtils = appComponent.getHelper();
            if (appUtils == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return appUtils;
        }
    }

    // Same pattern for AppComponent.getAccountRepository; this provider feeds the card list
    // presenter factory.
    private static class CardRepositoryProvider implements Provider<AccountRepository> {
        private final AppComponent appComponent;

        CardRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRepository get() {
            AccountRepository cardRepository = appComponent.getAccountRepository();
            if (cardRepository == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return cardRepository;
        }
    }
}
