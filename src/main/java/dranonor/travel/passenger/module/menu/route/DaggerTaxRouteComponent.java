/*
 * Builds the object graph that gives a TaxRouteFragment its TaxRoutePresenter. The builder needs a
 * RouteViewModule and an AppComponent before build() succeeds. initialize() creates the providers
 * in dependency order. AppUtils and both repositories come from the AppComponent, and the
 * RouteContract2 view comes from the module. All of them feed TaxRoutePresenterFactory, whose
 * provider is then used by the fragment's members injector when inject is called.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerTaxRouteComponent implements TaxRouteComponent {
  private Provider<AppUtils> utilProvider;
  /**
   * Built from utilProvider and passed into the presenter factory together with the view and
   * repository providers.
   */
  private MembersInjector<TaxRoutePresenter> presenterLazy;
  private Provider<RouteContract2.View2> viewProvider;
  private Provider<OrderRepository> localRepoProvider;
  private Provider<AccountRepository> remoteRepoProvider;
  private Provider<TaxRoutePresenter> presenterProvider;
  private MembersInjector<TaxRouteFragment> injector;

  private DaggerTaxRouteComponent(TaxRouteComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static TaxRouteComponentBuilder builder() {
    return new TaxRouteComponentBuilder();
  }

  /**
   * The presenter factory and the fragment injector consume the providers created above them, so
   * reordering these lines would hand them unset fields.
   */
  private void initialize(final TaxRouteComponentBuilder builder) {

    this.utilProvider = new TaxRouteUtilProvider(builder.appComponent);

    this.presenterLazy = TaxRoutePresenterMembersInjector.create(utilProvider);

    this.viewProvider = RouteViewFactory.create(builder.module);

    this.localRepoProvider = new TaxRouteLocalRepositoryProvider(builder.appComponent);

    this.remoteRepoProvider = new TaxRouteRemoteRepositoryProvider(builder.appComponent);

    this.presenterProvider = TaxRoutePresenterFactory.create(presenterLazy, viewProvider, localRepoProvider, remoteRepoProvider);

    this.injector = TaxRouteFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(TaxRouteFragment taxRouteFragment) {
    injector.injectMembers(taxRouteFragment);
  }

  public static final class TaxRouteComponentBuilder {
    private RouteViewModule module;

    private AppComponent appComponent;

    private TaxRouteComponentBuilder() {
    }

    /**
     * The module is checked before the AppComponent, so the first missing one is the one reported
     * in the IllegalStateException.
     */
    public TaxRouteComponent build() {
      if (module == null) {
        throw new IllegalStateException(RouteViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaxRouteComponent(this);
    }

    public TaxRouteComponentBuilder setModule(RouteViewModule module) {
      // A null module is rejected here by checkNotNull, not in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public TaxRouteComponentBuilder setAppComponent(AppComponent appComponent) {
      // A null AppComponent fails immediately with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks up getHelper() on each get() and throws if the AppComponent returns null.
   */
  private static class TaxRouteUtilProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    TaxRouteUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the OrderRepository from appComponent.getUserRepository() on each get(), rejecting null.
   */
  private static class TaxRouteLocalRepositoryProvider implements Provider<OrderRepository> {
    private final AppComponent appComponent;

    TaxRouteLocalRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderRepository get() {
      return Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the AccountRepository from appComponent.getAccountRepository() on each get(), rejecting
   * null.
   */
  private static class TaxRouteRemoteRepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    TaxRouteRemoteRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
