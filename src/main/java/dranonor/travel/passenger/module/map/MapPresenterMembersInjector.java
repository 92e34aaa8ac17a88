/*
 * Fills the injected members of an already built MapPresenter by handing it and an AppUtils
 * provider to ViewMembersInjector.injectView. A null presenter throws NullPointerException.
 */
package dranonor.travel.passenger.module.map;

import dagger.MembersInjector;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class MapPresenterMembersInjector implements MembersInjector<MapPresenter> {
  private final javax.inject.Provider<AppUtils> helperProvider;

  public MapPresenterMembersInjector(javax.inject.Provider<AppUtils> helperProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<MapPresenter> create(javax.inject.Provider<AppUtils> helperProvider) {
    return new MapPresenterMembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(MapPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, helperProvider);
  }
}
