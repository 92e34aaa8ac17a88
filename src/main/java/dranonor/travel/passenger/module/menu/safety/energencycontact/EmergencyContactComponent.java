/*
 * Declares the injection graph for the emergency contact fragment, taking its view from
 * EmergencyContactModule and shared services from AppComponent; DaggerEmergencyContactComponent
 * implements it.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.Component;
import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Loggable
@Component(modules = EmergencyContactModule.class, dependencies = AppComponent.class)
public interface EmergencyContactComponent {
    void inject(EmergencyContactFragment emergencyContactFragment);
}
