/*
 * Sets MapFragment's presenter, locationRepository and appUtils from three providers, calling
 * get() on each once per injection. The static inject methods each set one field from its own
 * provider, for callers that inject fields separately.
 */
package dranonor.travel.passenger.module.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.utils.AppUtils;

public final class MapFragmentMembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapPresenter> presenterProvider;

  /**
   * Supplies the fragment's locationRepository field, which has type AMapManager.
   */
  private final Provider<AMapManager> dataProvider;

  private final Provider<AppUtils> utilsProvider;

  public MapFragmentMembersInjector(Provider<MapPresenter> presenterProvider, Provider<AMapManager> dataProvider, Provider<AppUtils> utilsProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;assert utilsProvider != null;
    this.utilsProvider = utilsProvider;}

  public static MembersInjector<MapFragment> create(Provider<MapPresenter> presenterProvider, Provider<AMapManager> dataProvider, Provider<AppUtils> utilsProvider) {
    return new MapFragmentMembersInjector(presenterProvider, dataProvider, utilsProvider);}

  @Override
  public void injectMembers(MapFragment instance) {
    // A null fragment is rejected before any field is written. Fields are then set in order:
    // presenter, locationRepository, appUtils. If a provider throws, the fields set before it keep
    // their values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }instance.presenter = presenterProvider.get();instance.locationRepository = dataProvider.get();instance.appUtils = utilsProvider.get();
  }

  public static void injectPresenter(MapFragment instance, Provider<MapPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectData(MapFragment instance, Provider<AMapManager> dataProvider) {
    instance.locationRepository = dataProvider.get();
  }

  public static void injectUtils(MapFragment instance, Provider<AppUtils> utilsProvider) {
    instance.appUtils = utilsProvider.get();
  }
}
