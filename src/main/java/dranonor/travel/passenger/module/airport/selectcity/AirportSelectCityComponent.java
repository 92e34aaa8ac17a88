/*
 * Dagger component for the city picker: built from AirportSelectCityModule and an AppComponent
 * dependency, it fills an AirportSelectCityFragment's @Inject fields.
 */
package dranonor.travel.passenger.module.airport.selectcity;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Loggable
@Component(modules = AirportSelectCityModule.class, dependencies = AppComponent.class)
public interface AirportSelectCityComponent {
    void inject(AirportSelectCityFragment fragment);
}
