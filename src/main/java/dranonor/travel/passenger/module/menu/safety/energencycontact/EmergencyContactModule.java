/*
 * Supplies the View2 given at construction to EmergencyContactViewFactory, which calls provideView
 * on each request and rejects a null result.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.Module;
import dagger.Provides;

@Module
public class EmergencyContactModule {
    private EmergencyContactContract.View2 view;

    public EmergencyContactModule(EmergencyContactContract.View2 view) {
        this.view = view;
    }

    @Provides
    EmergencyContactContract.View2 provideView() {
        return view;
    }
}
