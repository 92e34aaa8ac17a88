/*
 * Implements SafetyComponent by wiring providers for a SafetyActivity and its SafetyPresenter. The
 * Builder requires both the SafetyModule and the AppComponent before it builds. initialize creates
 * providers that read repositories and helpers from the AppComponent on each get, a view provider
 * backed by the module, and a presenter factory that also injects AppUtils-backed members. It then
 * creates the activity injector that combines them. inject hands the activity to that injector, so
 * each inject call creates a new presenter.
 */
package dranonor.travel.passenger.module.menu.safety;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.utils.AppUtils;

public final class SafetyComponentImpl implements SafetyComponent {
  private Provider<LogUploadPresenter> dataRepositoryProvider;

  private Provider<AppUtils> utilsProvider;

  private MembersInjector<SafetyPresenter> presenterInjector;

  private Provider<SafetyContract.View2> viewProvider;

  private Provider<AccountRepository> networkRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  /**
   * Unscoped factory: every get builds a new SafetyPresenter.
   */
  private Provider<SafetyPresenter> presenterProvider;

  private MembersInjector<SafetyActivity> activityInjector;

  private SafetyComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter injector and the view provider must exist before
   * SafetyPresenterFactory.create, and presenterProvider before the activity injector, because
   * each takes the earlier objects as arguments.
   */
  private void initialize(final Builder builder) {
    this.dataRepositoryProvider = new DataRepositoryProvider(builder.appComponent);
    this.utilsProvider = new UtilsProvider(builder.appComponent);
    this.presenterInjector = SafetyPresenterMembersInjector.create(utilsProvider);
    // Reads the View2 from the module, which is the activity passed to SafetyModule's constructor.
    this.viewProvider = SafetyModuleProvideViewFactory.create(builder.safetyModule);
    this.networkRepositoryProvider = new NetworkRepositoryProvider(builder.appComponent);
    this.orderRepositoryProvider = new OrderRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        SafetyPresenterFactory.create(
            presenterInjector,
            viewProvider,
            networkRepositoryProvider,
            orderRepositoryProvider);
    this.activityInjector =
        SafetyActivityMembersInjector.create(dataRepositoryProvider, utilsProvider, presenterProvider);
  }

  @Override
  public void inject(SafetyActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SafetyModule safetyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must have been called; a missing one fails here with its class name rather than
     * later during injection.
     */
    public SafetyComponent build() {
      if (safetyModule == null) {
        throw new IllegalStateException(SafetyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SafetyComponentImpl(this);
    }

    public Builder setSafetyModule(SafetyModule safetyModule) {
      // Rejects null immediately, so build can treat a null field as not set.
      this.safetyModule = Preconditions.checkNotNull(safetyModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class DataRepositoryProvider implements Provider<LogUploadPresenter> {
    private final AppComponent appComponent;

    DataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogUploadPresenter get() {
      // Each provider calls the AppComponent on every get, and a null result throws instead of
      // being injected; here the LogUploadPresenter comes from getPaymentRepository.
      return Preconditions.checkNotNull(
          appComponent.getPaymentRepository(),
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
          appComponent.getHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkRepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    NetworkRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getAccountRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class OrderRepositoryProvider implements Provider<OrderRepository> {
    private final AppComponent appComponent;

    OrderRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderRepository get() {
      // The OrderRepository comes from the AppComponent's getUserRepository method.
      return Preconditions.checkNotNull(
          appComponent.getUserRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
