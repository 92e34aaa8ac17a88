/*
 * Builds the object graph for the city-selection screen. A Builder collects a SelectCityModule and
 * an AppComponent, and build() refuses to continue if either is missing. initialize then wires the
 * providers so that inject() can fill a SelectCityFragment's presenter and locationHolder fields.
 * SelectCityPresenterFactory assembles the presenter from the view the module supplies, two
 * repositories read from AppComponent, and a members injector that adds AppUtils. Four nested
 * Provider classes each forward to one AppComponent getter and reject a null result; none of them
 * caches, so every get() call goes back to AppComponent.
 */
package dranonor.travel.passenger.module.address.selectcity;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.AppUtils;

@SuppressWarnings("unchecked")
public final class DaggerSelectCityComponent implements SelectCityComponent {
  private Provider<SelectCityContract.SelectCityView> viewProvider;

  private Provider<AppUtils> utilsProvider;

  private MembersInjector<SelectCityPresenter> presenterMembersInjector;

  private Provider<TravelRepositoryImpl> cityRepositoryProvider;

  private Provider<InfoRepositoryImpl> airportRepositoryProvider;

  private Provider<SelectCityPresenter> presenterProvider;

  private Provider<AMapManager> locationHolderProvider;

  private MembersInjector<SelectCityFragment> fragmentInjector;

  /**
   * Only reachable through Builder.build(), which has already checked both dependencies, so
   * initialize reads them without null checks.
   */
  private DaggerSelectCityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    this.utilsProvider = new AppHelperProvider(builder.appComponent);
    this.presenterMembersInjector =
        SelectCityPresenterMembersInjector.create(utilsProvider);
    this.cityRepositoryProvider = new CityRepositoryProvider(builder.appComponent);
    this.viewProvider =
        SelectCityModule_ProvideViewFactory.create(builder.selectCityModule);
    this.airportRepositoryProvider = new AirportRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        SelectCityPresenterFactory.create(
            presenterMembersInjector,
            cityRepositoryProvider,
            viewProvider,
            airportRepositoryProvider);
    this.locationHolderProvider = new LocationHolderProvider(builder.appComponent);
    this.fragmentInjector =
        SelectCityFragment_MembersInjector.create(presenterProvider, locationHolderProvider);
  }

  @Override
  public void inject(SelectCityFragment fragment) {  
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SelectCityModule selectCityModule;

    private AppComponent appComponent;
  
    private Builder() {  }
    
    /**
     * Both setters must have been called first. A missing one fails here with an
     * IllegalStateException naming the absent type, instead of failing later during injection.
     */
    public SelectCityComponent build() {  
      if (selectCityModule == null) {
        throw new IllegalStateException(
            SelectCityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectCityComponent(this);
    }
    
    public Builder selectCityModule(SelectCityModule selectCityModule) {  
      // Rejects null at once, so build() sees null only when this setter was never called.
      this.selectCityModule = Preconditions.checkNotNull(selectCityModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppHelperProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    AppHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {  
      // Looks up AppUtils on every call; a null from the component becomes a NullPointerException
      // carrying this message.
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CityRepositoryProvider implements Provider<TravelRepositoryImpl> {
    private final AppComponent appComponent;

    CityRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TravelRepositoryImpl get() {  
      // Supplies the TravelRepositoryImpl used as the presenter's city repository, taken from
      // getVehicleRepository on each call.
      return Preconditions.checkNotNull(
          appComponent.getVehicleRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AirportRepositoryProvider implements Provider<InfoRepositoryImpl> {
    private final AppComponent appComponent;

    AirportRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InfoRepositoryImpl get() {  
      // Supplies the InfoRepositoryImpl used as the presenter's airport repository, taken from
      // getLocationRepository on each call.
      return Preconditions.checkNotNull(
          appComponent.getLocationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationHolderProvider implements Provider<AMapManager> {
    private final AppComponent appComponent;

    LocationHolderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AMapManager get() {  
      // Supplies the fragment's locationHolder, taken from getOrderRepository on each call.
      return Preconditions.checkNotNull(
          appComponent.getOrderRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
