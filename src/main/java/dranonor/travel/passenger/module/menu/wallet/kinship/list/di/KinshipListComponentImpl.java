/*
 * Wires the kinship list screen's object graph. The Builder collects a KinshipListModule and an
 * AppComponent. initialize then chains providers so each consumer receives the ones it depends on.
 * App-wide objects come from the AppComponent through three small Provider classes that look them
 * up on each get call, and the View2 instance comes from the module. inject hands the activity to
 * a members injector that fills its fields from the repository, utility and presenter providers.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.list.di;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.module.menu.wallet.kinship.list.KinshipListActivity;
import dranonor.travel.passenger.module.menu.wallet.kinship.list.KinshipListActivity_MembersInjector;
import dranonor.travel.passenger.module.menu.wallet.kinship.list.KinshipListContract;
import dranonor.travel.passenger.module.menu.wallet.kinship.list.KinshipListPresenter;
import dranonor.travel.passenger.module.menu.wallet.kinship.list.KinshipListPresenterFactory;
import dranonor.travel.passenger.module.menu.wallet.kinship.list.KinshipListPresenterMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class KinshipListComponentImpl implements KinshipListComponent {
    private Provider<LogUploadPresenter> repositoryProvider;

    private Provider<AppUtils> utilProvider;

    /**
     * A MembersInjector, not a Provider: it fills injected fields of a KinshipListPresenter using
     * utilProvider and is passed to KinshipListPresenterFactory.
     */
    private MembersInjector<KinshipListPresenter> presenterProvider;

    private Provider<KinshipListContract.View2> interactorProvider;

    private Provider<AccountRepository> dataProvider;

    /**
     * Presenter source for the activity injector, built from the presenter members injector, the
     * module's View2 and the AccountRepository provider.
     */
    private Provider<KinshipListPresenter> presenter;

    private MembersInjector<KinshipListActivity> injector;

    private KinshipListComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each field is assigned before it is passed on, since a reordered line would
     * hand a still-null field to the next factory; e.g. utilProvider feeds both presenterProvider
     * and injector, and presenter needs three earlier providers.
     */
    private void initialize(final Builder builder) {

        this.repositoryProvider = new RepositoryProvider(builder.appComponent);

        this.utilProvider = new UtilProvider(builder.appComponent);

        this.presenterProvider = KinshipListPresenterMembersInjector.create(utilProvider);

        this.interactorProvider = InteractorFactory.create(builder.module);

        this.dataProvider = new InteractorDataProvider(builder.appComponent);

        this.presenter = KinshipListPresenterFactory.create(presenterProvider, interactorProvider, dataProvider);

        this.injector = KinshipListActivity_MembersInjector.create(repositoryProvider, utilProvider, presenter);
    }

    @Override
    public void inject(KinshipListActivity activity) {
        injector.injectMembers(activity);
    }

    public static final class Builder {
        private KinshipListModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs are required, so build fails fast with an IllegalStateException naming the
         * missing class; e.g. calling build after only setAppComponent throws for
         * KinshipListModule.
         */
        public KinshipListComponent build() {
            if (module == null) {
                throw new IllegalStateException(KinshipListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new KinshipListComponentImpl(this);
        }

        public Builder setModule(KinshipListModule module) {
            // checkNotNull makes a null argument fail at the setter call rather than later in
            // build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Fetches the AccountRepository from the AppComponent on every get, throwing with the given
     * message if that component method returns null.
     */
    private static class InteractorDataProvider implements Provider<AccountRepository> {
        private final AppComponent appComponent;

        InteractorDataProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRepository get() {
            return provide();
        }

        public AccountRepository provide() {
            return Preconditions.checkNotNull(appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for AppUtils, taken from getHelper on every get.
     */
    private static class UtilProvider implements Provider<AppUtils> {
        private final AppComponent appComponent;

        UtilProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUtils get() {
            return provide();
        }

        public AppUtils provide() {
            return Preconditions.checkNotNull(appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern, returning getPaymentRepository's result as the LogUploadPresenter that the
     * activity injector receives.
     */
    private static class RepositoryProvider implements Provider<LogUploadPresenter> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LogUploadPresenter get() {
            return provide();
        }

        public LogUploadPresenter provide() {
            return Preconditions.checkNotNull(appComponent.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
