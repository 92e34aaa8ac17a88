/*
 * Exposes the module's view as a Factory. Each get asks the module again, which returns its stored
 * instance. If the module returns null, get throws a NullPointerException with a Dagger message.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditEmergencyContactViewFactory implements Factory<EditEmergencyContactContract.View2> {
    private final EditEmergencyContactModule module;

    public EditEmergencyContactViewFactory(EditEmergencyContactModule module) {
        assert module != null;
        this.module = module;
    }

    public EditEmergencyContactContract.View2 provideView() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EditEmergencyContactContract.View2> create(EditEmergencyContactModule module) {
        return new EditEmergencyContactViewFactory(module);
    }

    @Override
    public EditEmergencyContactContract.View2 get() {
        return provideView();
    }
}
