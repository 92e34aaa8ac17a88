/*
 * Declares the injector for PersonActivity, fed by PersonModule and by the objects AppComponent
 * exposes. DaggerPersonComponent implements it.
 */
package dranonor.travel.passenger.module.user;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = PersonModule.class, dependencies = AppComponent.class)
@Loggable
public interface PersonComponent {

  void inject(PersonActivity activity);
}
