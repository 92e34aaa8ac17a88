/*
 * Wires the route-invoice screen. A builder collects a RouteInvoiceModule and an AppComponent, and
 * initialize then chains providers together. Injecting a RouteInvoiceFragment builds a fresh
 * RouteInvoicePresenter from the module's view, plus an OrderRepository and AppUtils taken from
 * the AppComponent. Nothing is cached, so each inject and each provider get repeats its lookups.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerRouteInvoiceComponent implements RouteInvoiceComponent {
  private Provider<RouteInvoiceContract.View2> viewProvider;

  private Provider<OrderRepository> repositoryProvider;

  private Provider<AppUtils> utilsProvider;

  private MembersInjector<RouteInvoicePresenter> presenterMembersInjector;

  private Provider<RouteInvoicePresenter> presenterProvider;

  private MembersInjector<RouteInvoiceFragment> fragmentMembersInjector;

  private DaggerRouteInvoiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The utils provider comes first because the presenter members injector below is built from
    // it.
    this.utilsProvider = new UtilsProvider(builder.appComponent);

    this.presenterMembersInjector =
        RouteInvoicePresenter_MembersInjector.create(utilsProvider);

    this.viewProvider =
        RouteInvoiceModuleProvideViewFactory.create(builder.routeInvoiceModule);

    this.repositoryProvider = new DataRepositoryProvider(builder.appComponent);

    // The presenter factory needs the three pieces assigned above, and the fragment injector below
    // needs this factory, so the order of these assignments must not change.
    this.presenterProvider =
        RouteInvoicePresenter_Factory.create(
            presenterMembersInjector, viewProvider, repositoryProvider);

    this.fragmentMembersInjector =
        RouteInvoiceFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RouteInvoiceFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Turns AppComponent.getUserRepository into an OrderRepository provider. It asks the
   * AppComponent on every get and throws NullPointerException if that returns null.
   */
  private static class DataRepositoryProvider implements Provider<OrderRepository> {
    private final AppComponent appComponent;

    DataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AppUtils through getHelper, again asking the AppComponent on every get.
   */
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

  public static final class Builder {
    private RouteInvoiceModule routeInvoiceModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing one throws IllegalStateException naming the absent type,
     * so a half-configured builder never reaches initialize.
     */
    public RouteInvoiceComponent build() {
      if (routeInvoiceModule == null) {
        throw new IllegalStateException(RouteInvoiceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRouteInvoiceComponent(this);
    }

    /**
     * Null is rejected immediately. Repeated calls are allowed and the last value wins.
     */
    public Builder routeInvoiceModule(RouteInvoiceModule routeInvoiceModule) {
      this.routeInvoiceModule = Preconditions.checkNotNull(routeInvoiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
