/*
 * Implements MapComponent by creating every provider once in initialize. AppComponent getters are
 * wrapped as providers, the view comes from MapModule, a presenter factory is fed by these, and
 * the fragment injector uses that factory. Instances exist only through MapComponentBuilder, which
 * requires both MapModule and AppComponent before build, and inject simply delegates to the
 * fragment injector.
 */
package dranonor.travel.passenger.module.map;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.AppUtils;

public final class MapComponentImpl implements MapComponent {
  private Provider<AppUtils> utilsProvider;

  private MembersInjector<MapPresenter> presenterInjector;

  private Provider<MapContract.View2> viewProvider;

  private Provider<TravelRepositoryImpl> travelRepositoryProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<AMapManager> mapManagerProvider;

  private Provider<MapPresenter> presenterProvider;

  private MembersInjector<MapFragment> fragmentInjector;

  /**
   * Private, so it is reached only from build() after both null checks have passed.
   */
  private MapComponentImpl(MapComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static MapComponentBuilder builder() {
    return new MapComponentBuilder();
  }

  /**
   * Each field is assigned before anything uses it: presenterInjector needs utilsProvider,
   * presenterProvider needs the injector, the view and the three repository providers, and
   * fragmentInjector needs presenterProvider. Reordering these lines would hand null fields to the
   * create calls.
   */
  private void initialize(final MapComponentBuilder builder) {
    // The wrapper keeps no value, so every get() calls the AppComponent getter again.
    this.utilsProvider = new UtilsProvider(builder.appComponent);
    this.presenterInjector = MapPresenterMembersInjector.create(utilsProvider);
    this.viewProvider = MapModule_ProvideMapViewFactory.create(builder.mapModule);
    this.travelRepositoryProvider = new TravelRepositoryProvider(builder.appComponent);
    this.accountRepositoryProvider = new AccountRepositoryProvider(builder.appComponent);
    this.mapManagerProvider = new MapManagerProvider(builder.appComponent);
    this.presenterProvider = MapPresenterFactory.create(presenterInjector, viewProvider, travelRepositoryProvider, accountRepositoryProvider, mapManagerProvider);
    this.fragmentInjector = MapFragmentMembersInjector.create(presenterProvider, mapManagerProvider, utilsProvider);
  }

  @Override
  public void inject(MapFragment MapFragment) {
    // Each call fills the given fragment with values taken from the providers built in initialize.
    fragmentInjector.injectMembers(MapFragment);
  }

  public static final class MapComponentBuilder {
    private MapModule mapModule;

    private AppComponent appComponent;

    private MapComponentBuilder() {
    }

    /**
     * For example, calling build() without mapModule(...) throws IllegalStateException with
     * MapModule's canonical name followed by "must be set".
     */
    public MapComponent build() {
      if (mapModule == null) {
        throw new IllegalStateException(MapModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MapComponentImpl(this);
    }

    public MapComponentBuilder mapModule(MapModule mapModule) {
      // checkNotNull rejects a null argument with NullPointerException; calling the setter again
      // replaces the earlier module.
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public MapComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class UtilsProvider implements Provider<AppUtils> {
    private final AppComponent component;

    UtilsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppUtils get() {
      // A null from the component getter becomes a NullPointerException with this message instead
      // of a null injected field.
      return Preconditions.checkNotNull(component.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TravelRepositoryProvider implements Provider<TravelRepositoryImpl> {
    private final AppComponent component;

    TravelRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TravelRepositoryImpl get() {
      // The TravelRepositoryImpl is obtained from the component's getVehicleRepository method.
      return Preconditions.checkNotNull(component.getVehicleRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AccountRepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent component;

    AccountRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(component.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MapManagerProvider implements Provider<AMapManager> {
    private final AppComponent component;

    MapManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AMapManager get() {
      // The AMapManager is obtained from the component's getOrderRepository method.
      return Preconditions.checkNotNull(component.getOrderRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
