/*
 * Adapts MapModule.provideMapView to a Factory. get() asks the module on every call and throws
 * NullPointerException when the module returns null, while proxyProvideMapView calls the module
 * directly without that check.
 */
package dranonor.travel.passenger.module.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_ProvideMapViewFactory implements Factory<MapContract.View2> {
  private final MapModule module;

  public MapModule_ProvideMapViewFactory(MapModule module) {
    // The assert checks only when assertions are enabled, so a null module may otherwise surface
    // first in get().
    assert module != null;
    this.module = module;}

  @Override
  public MapContract.View2 get() {
    return Preconditions.checkNotNull(module.provideMapView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapContract.View2> create(MapModule module) {
    return new MapModule_ProvideMapViewFactory(module);
  }

  public static MapContract.View2 proxyProvideMapView(MapModule instance) {
    return instance.provideMapView();
  }
}
