/*
 * A Dagger component for the city-selection screen that depends on AppComponent and
 * SelectCityModule; its one method injects a SelectCityFragment.
 */
package dranonor.travel.passenger.module.address.selectcity;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Loggable
@Component(dependencies = AppComponent.class, modules = SelectCityModule.class)
public interface SelectCityComponent {

	void inject(SelectCityFragment selectCityFragment);

}
