/*
 * Declares the injection graph for the edit-contact activity, combining the view from
 * EditEmergencyContactModule with the dependencies exposed by AppComponent.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.Component;
import dranonor.travel.annotation.Cacheable;
import dranonor.travel.passenger.common.AppComponent;

@Cacheable
@Component(modules = EditEmergencyContactModule.class, dependencies = AppComponent.class)
public interface EditEmergencyContactComponent {

    void inject(EditEmergencyContactActivity editEmergencyContactActivity);
}
