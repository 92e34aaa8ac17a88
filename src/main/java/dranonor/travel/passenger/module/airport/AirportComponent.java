/*
 * Dagger component that builds its graph from AirportModule plus the AppComponent dependency and
 * fills the injected fields of AirportFragment and AirportNewFragment.
 */
package dranonor.travel.passenger.module.airport;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(
    modules = {AirportModule.class},
    dependencies = {AppComponent.class}
)
@Loggable
public interface AirportComponent {
  void inject(AirportFragment fragment);
  void inject(AirportNewFragment fragment);
}
