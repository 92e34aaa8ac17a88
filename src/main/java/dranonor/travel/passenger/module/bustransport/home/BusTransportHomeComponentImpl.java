/*
 * Wires the dependencies of the bus transport home screen from a BusTransportHomeModule and a
 * shared AppComponent, both of which the builder requires. The constructor links the providers
 * once, in initialize. Four nested provider classes each forward one AppComponent getter and
 * refuse a null result. Together with the module's repository factory, they feed the HomePresenter
 * factory. That factory and the AppUtils provider feed the fragment injector, so injectMembers
 * only hands a BusTransportFragment to that last injector.
 */
package dranonor.travel.passenger.module.bustransport.home;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.bus.BusDataSourceProxy;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.AppUtils;

public final class BusTransportHomeComponentImpl implements BusTransportHomeComponent {
  private Provider<AppUtils> appUtilsProvider;

  private MembersInjector<HomePresenter> presenterInjector;

  private Provider<HomeModule.HomeRepository> homeRepositoryProvider;

  private Provider<AMapManager> transportRepositoryProvider;

  private Provider<BusDataSourceProxy> cacheStoreProvider;

  private Provider<TravelRepositoryImpl> accountRepositoryProvider;

  private Provider<HomePresenter> presenterProvider;

  private MembersInjector<BusTransportFragment> fragmentInjector;

  private BusTransportHomeComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before it is passed on. appUtilsProvider must exist
   * before both injectors, and presenterProvider must exist before fragmentInjector, or they would
   * capture null.
   */
  private void initialize(final Builder builder) {

    this.appUtilsProvider = new AppUtilsProvider(builder.commonComponent);

    // The presenter factory receives this injector so that presenters it builds also get their
    // AppUtils field.
    this.presenterInjector = HomePresenter_MembersInjector.create(appUtilsProvider);

    this.homeRepositoryProvider = HomeModule_ProvideUtilsFactory.create(builder.homeModule);

    this.transportRepositoryProvider = new TransportRepositoryProvider(builder.commonComponent);

    this.cacheStoreProvider = new CacheStoreProvider(builder.commonComponent);

    this.accountRepositoryProvider = new AccountRepositoryProvider(builder.commonComponent);

    // The argument order must match HomePresenter_Factory.create. Each presenter request calls
    // get() on all four providers, which query the AppComponent again rather than reusing one
    // earlier result.
    this.presenterProvider =
        HomePresenter_Factory.create(
            presenterInjector,
            homeRepositoryProvider,
            transportRepositoryProvider,
            cacheStoreProvider,
            accountRepositoryProvider);

    this.fragmentInjector =
        BusTransportFragment_MembersInjector.create(presenterProvider, appUtilsProvider);
  }

  @Override
  public void injectMembers(BusTransportFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  /**
   * Adapts AppComponent.getHelper() to a Provider; every get() queries the component afresh and
   * turns a null result into an exception with the given message.
   */
  private static class AppUtilsProvider implements Provider<AppUtils> {
    private final AppComponent component;

    AppUtilsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
          component.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the presenter's AMapManager argument from getOrderRepository(), null-checked on each
   * get().
   */
  private static class TransportRepositoryProvider implements Provider<AMapManager> {
    private final AppComponent component;

    TransportRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AMapManager get() {
      return Preconditions.checkNotNull(
          component.getOrderRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the BusDataSourceProxy argument from getCarRepository(), null-checked on each get().
   */
  private static class CacheStoreProvider implements Provider<BusDataSourceProxy> {
    private final AppComponent component;

    CacheStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public BusDataSourceProxy get() {
      return Preconditions.checkNotNull(
          component.getCarRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the TravelRepositoryImpl argument from getVehicleRepository(), null-checked on each
   * get().
   */
  private static class AccountRepositoryProvider implements Provider<TravelRepositoryImpl> {
    private final AppComponent component;

    AccountRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TravelRepositoryImpl get() {
      return Preconditions.checkNotNull(
          component.getVehicleRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both setters reject null at once and return the builder for chaining. build() then checks that
   * each setter was called, so a component only exists with both dependencies present.
   */
  public static final class Builder {
    private BusTransportHomeModule homeModule;

    private AppComponent commonComponent;

    private Builder() {}

    public BusTransportHomeComponent build() {
      // The module is checked first. For example, builder().setCommonComponent(c).build() fails
      // here naming BusTransportHomeModule, even though the AppComponent is set.
      if (homeModule == null) {
        throw new IllegalStateException(
            BusTransportHomeModule.class.getCanonicalName() + " must be set");
      }
      if (commonComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BusTransportHomeComponentImpl(this);
    }

    public Builder setHomeModule(BusTransportHomeModule module) {
      this.homeModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setCommonComponent(AppComponent component) {
      this.commonComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
