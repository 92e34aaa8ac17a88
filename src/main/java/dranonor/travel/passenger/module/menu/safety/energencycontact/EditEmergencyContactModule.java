/*
 * Supplies the View2 given at construction and returns that same instance on every request;
 * EditEmergencyContactViewFactory rejects a null one.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.Module;
import dagger.Provides;

@Module
public class EditEmergencyContactModule {
    private EditEmergencyContactContract.View2 view;

    public EditEmergencyContactModule(EditEmergencyContactContract.View2 view) {
        this.view = view;
    }

    @Provides
    public EditEmergencyContactContract.View2 provideView() {
        return view;
    }
}
