/*
 * Builds the dependency graph for KinshipDetailActivity. Builder collects a KinshipDetailModule
 * and an AppComponent, build checks that both are present, and the private constructor wires every
 * provider in initialize. Three nested providers fetch objects from the AppComponent each time
 * get() is called, and the module supplies the view. These feed KinshipDetailPresenter_Factory and
 * the activity's members injector. inject must be called after build, and it fills the activity's
 * fields in one pass. Nothing in this class caches a fetched value.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.detail.di;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.module.menu.wallet.kinship.detail.KinshipDetailActivity;
import dranonor.travel.passenger.module.menu.wallet.kinship.detail.KinshipDetailActivity_MembersInjector;
import dranonor.travel.passenger.module.menu.wallet.kinship.detail.KinshipDetailContract;
import dranonor.travel.passenger.module.menu.wallet.kinship.detail.KinshipDetailPresenter;
import dranonor.travel.passenger.module.menu.wallet.kinship.detail.KinshipDetailPresenter_Factory;
import dranonor.travel.passenger.module.menu.wallet.kinship.detail.KinshipPresenterMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class KinshipDetailComponent implements KinshipDetailInjector {
  private Provider<KinshipDetailContract.View2> viewProvider;

  private Provider<LogUploadPresenter> dataProvider;

  private Provider<AppUtils> utilsProvider;

  private MembersInjector<KinshipDetailPresenter> presenterInjector;

  private Provider<AccountRepository> repositoryProvider;

  private Provider<KinshipDetailPresenter> presenterProvider;

  private MembersInjector<KinshipDetailActivity> activityInjector;

  private KinshipDetailComponent(Builder builder) {
    // The assert only runs when assertions are enabled; the constructor is private and reached
    // only from build, which has already rejected a missing module or AppComponent.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call keeps the provider references it is handed, so a provider must be assigned
   * before any factory that takes it; swapping the presenter and view steps would hand a null
   * viewProvider to the factory.
   */
  private void initialize(final Builder builder) {

    // The AppComponent is read lazily, inside get(), not here; wiring only stores the reference.
    this.dataProvider = new DataProvider(builder.appComponent);

    this.utilsProvider = new UtilsProvider(builder.appComponent);

    // The presenter's members injector gets only the utils provider, so the presenter receives
    // AppUtils after construction rather than through its constructor.
    this.presenterInjector = KinshipPresenterMembersInjector.create(utilsProvider);

    this.viewProvider = KinshipDetailViewProvider.create(builder.kinshipDetailModule);

    this.repositoryProvider = new RepositoryProvider(builder.appComponent);

    // The presenter factory combines the members injector with the module's view and the
    // AppComponent's repository.
    this.presenterProvider =
        KinshipDetailPresenter_Factory.create(
            presenterInjector, viewProvider, repositoryProvider);

    // The activity injector takes the data, utils and presenter providers, so one inject call
    // fills all three kinds of field.
    this.activityInjector =
        KinshipDetailActivity_MembersInjector.create(
            dataProvider, utilsProvider, presenterProvider);
  }

  @Override
  public void inject(KinshipDetailActivity activity) {
    // Each call asks the providers again; the shared providers hold no per-activity state, so
    // several activities can be injected by one component.
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private KinshipDetailModule kinshipDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing setter call fails here with an IllegalStateException naming the missing type, for
     * example the canonical name of AppComponent followed by " must be set".
     */
    public KinshipDetailInjector build() {
      if (kinshipDetailModule == null) {
        throw new IllegalStateException(KinshipDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new KinshipDetailComponent(this);
    }

    public Builder kinshipDetailModule(KinshipDetailModule kinshipDetailModule) {
      // Null is rejected at the setter, so the null check in build only catches a setter that was
      // never called.
      this.kinshipDetailModule = Preconditions.checkNotNull(kinshipDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      // A null from the AppComponent becomes a NullPointerException with this message at the
      // moment of injection, not when the graph is built.
      return Preconditions.checkNotNull(
          appComponent.getAccountRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UtilsProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    UtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DataProvider implements Provider<LogUploadPresenter> {
    private final AppComponent appComponent;

    DataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogUploadPresenter get() {
      // The LogUploadPresenter handed to the activity is whatever getPaymentRepository returns
      // from the AppComponent.
      return Preconditions.checkNotNull(
          appComponent.getPaymentRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
