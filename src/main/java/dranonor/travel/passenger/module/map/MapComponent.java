/*
 * Dagger component with one injection point, MapFragment, built from MapModule and from the
 * objects that AppComponent exposes.
 */
package dranonor.travel.passenger.module.map;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = MapModule.class, dependencies = AppComponent.class)
@Loggable
public interface MapComponent {
    void inject(MapFragment MapFragment);
}
