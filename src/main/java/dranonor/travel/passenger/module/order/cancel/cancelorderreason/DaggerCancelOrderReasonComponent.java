/*
 * Wires the dependency graph for the cancel-order-reason screen. A builder collects a
 * CancelOrderReasonModule and an AppComponent, the constructor runs initialize once to chain the
 * providers together, and inject fills a CancelOrderReasonFragment through the final fragment
 * injector. Utilities and repositories are pulled from the AppComponent through small Provider
 * adapters, and the view comes from the module. None of the providers wired here caches a value,
 * so each presenter request builds a new presenter with fresh lookups.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerCancelOrderReasonComponent implements CancelOrderReasonComponent {
  private Provider<AppUtils> utilsProvider;

  private MembersInjector<CancelOrderReasonPresenter> presenterInjector;

  private Provider<CancelOrderReasonContract.View2> viewProvider;

  private Provider<OrderRepository> fareRepositoryProvider;

  private Provider<FeedbackRepository> orderRepositoryProvider;

  private Provider<CancelOrderReasonPresenter> presenterProvider;

  private MembersInjector<CancelOrderReasonFragment> fragmentInjector;

  private DaggerCancelOrderReasonComponent(DaggerCancelOrderReasonComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DaggerCancelOrderReasonComponentBuilder builder() {
    return new DaggerCancelOrderReasonComponentBuilder();
  }

  /**
   * Order matters here because each provider built is an argument to a later one. The presenter
   * provider needs the injector, view and repository providers to exist first, and the fragment
   * injector needs the presenter provider.
   */
  private void initialize(final DaggerCancelOrderReasonComponentBuilder builder) {
    this.utilsProvider = new UtilsProvider(builder.appComponent);

    this.presenterInjector = CancelOrderReasonMembersInjector.create(utilsProvider);

    this.viewProvider =
        CancelOrderReasonModule_ProvideViewFactory.create(builder.module);

    // The FareRepositoryProvider adapter yields the OrderRepository obtained from
    // appComponent.getUserRepository. OrderRepositoryProvider yields the FeedbackRepository from
    // appComponent.getSafetyRepository.
    this.fareRepositoryProvider = new FareRepositoryProvider(builder.appComponent);

    this.orderRepositoryProvider = new OrderRepositoryProvider(builder.appComponent);

    this.presenterProvider =
        CancelOrderReasonPresenterFactory.create(
            presenterInjector, viewProvider, fareRepositoryProvider, orderRepositoryProvider);

    this.fragmentInjector = CancelOrderReasonFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CancelOrderReasonFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class DaggerCancelOrderReasonComponentBuilder {
    private CancelOrderReasonModule module;

    private AppComponent appComponent;

    private DaggerCancelOrderReasonComponentBuilder() {}

    public CancelOrderReasonComponent build() {
      // Both inputs are mandatory. The module is checked first, so when both are missing the
      // message names only the module.
      if (module == null) {
        throw new IllegalStateException(
            CancelOrderReasonModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCancelOrderReasonComponent(this);
    }

    public DaggerCancelOrderReasonComponentBuilder module(CancelOrderReasonModule module) {
      // Preconditions.checkNotNull throws a NullPointerException here, so a null argument fails at
      // the setter rather than at build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public DaggerCancelOrderReasonComponentBuilder appComponent(AppComponent appComponent) {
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
      // Each get asks the AppComponent again and turns a null result into a NullPointerException
      // carrying the message below; the two repository adapters behave the same way.
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FareRepositoryProvider implements Provider<OrderRepository> {
    private final AppComponent appComponent;

    FareRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getUserRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class OrderRepositoryProvider implements Provider<FeedbackRepository> {
    private final AppComponent appComponent;

    OrderRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeedbackRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getSafetyRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
