/*
 * Builds the object graph that gives a RouteFragment its RoutePresenter. The builder must receive
 * both a RouteModule and an AppComponent before build(). initialize() then wires the providers.
 * AppUtils and the two repositories are read from the AppComponent, and the view comes from the
 * module. These feed RoutePresenter_Factory, and that factory feeds the fragment's members
 * injector. No provider here wraps its result in a cache. Each inject call therefore gets a
 * presenter built by the factory, and each repository or helper lookup goes back to the
 * AppComponent.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerRouteComponent implements RouteComponent {
  private Provider<AppUtils> utilProvider;
  /**
   * Created from utilProvider and handed to the presenter factory, which applies it to each
   * RoutePresenter right after construction.
   */
  private MembersInjector<RoutePresenter> presenterLazy;
  private Provider<RouteContract.View2> viewProvider;
  private Provider<OrderRepository> localRepoProvider;
  private Provider<AccountRepository> remoteRepoProvider;
  private Provider<RoutePresenter> presenterProvider;
  private MembersInjector<RouteFragment> injector;

  private DaggerRouteComponent(RouteFragmentComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static RouteFragmentComponentBuilder builder() {
    return new RouteFragmentComponentBuilder();
  }

  /**
   * presenterProvider reads the four providers assigned before it, and injector reads
   * presenterProvider, so these assignments must keep this order or a null provider is passed on.
   */
  private void initialize(final RouteFragmentComponentBuilder builder) {

    this.utilProvider = new UtilProvider(builder.appComponent);

    this.presenterLazy = RouteMembersInjector.create(utilProvider);

    this.viewProvider = RouteModule_ProvideViewFactory.create(builder.module);

    this.localRepoProvider = new LocalRepositoryProvider(builder.appComponent);

    this.remoteRepoProvider = new RemoteRepositoryProvider(builder.appComponent);

    this.presenterProvider = RoutePresenter_Factory.create(presenterLazy, viewProvider, localRepoProvider, remoteRepoProvider);

    this.injector = RouteFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RouteFragment routeFragment) {
    injector.injectMembers(routeFragment);
  }

  public static final class RouteFragmentComponentBuilder {
    private RouteModule module;

    private AppComponent appComponent;

    private RouteFragmentComponentBuilder() {
    }

    /**
     * The module is checked first, so when both setters were skipped the message names
     * RouteModule.
     */
    public RouteComponent build() {
      if (module == null) {
        throw new IllegalStateException(RouteModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRouteComponent(this);
    }

    public RouteFragmentComponentBuilder setModule(RouteModule module) {
      // checkNotNull makes a null argument fail here with NullPointerException rather than later
      // in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public RouteFragmentComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() asks the AppComponent's getHelper() again and throws NullPointerException with the
   * given message if it returns null.
   */
  private static class UtilProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    UtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the OrderRepository from appComponent.getUserRepository(), with the same null check
   * on every get().
   */
  private static class LocalRepositoryProvider implements Provider<OrderRepository> {
    private final AppComponent appComponent;

    LocalRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderRepository get() {
      return Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AccountRepository from appComponent.getAccountRepository(), rejecting a null
   * result on every get().
   */
  private static class RemoteRepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    RemoteRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
