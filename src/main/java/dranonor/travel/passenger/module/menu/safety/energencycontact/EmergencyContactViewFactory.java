/*
 * Wraps EmergencyContactModule as a Factory for the view, which DaggerEmergencyContactComponent
 * uses to feed EmergencyContactPresenterFactory. Each get calls the module and throws a
 * NullPointerException if the module returned null.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmergencyContactViewFactory implements Factory<EmergencyContactContract.View2> {
    private final EmergencyContactModule module;

    public EmergencyContactViewFactory(EmergencyContactModule module) {
        assert module != null;
        this.module = module;
    }

    public EmergencyContactContract.View2 provideView() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EmergencyContactContract.View2> create(EmergencyContactModule module) {
        return new EmergencyContactViewFactory(module);
    }

    @Override
    public EmergencyContactContract.View2 get() {
        return provideView();
    }

    /**
     * Static variant that calls the module directly and skips the null check applied by
     * provideView, so a null view passes through.
     */
    public static EmergencyContactContract.View2 provideViewFromModule(EmergencyContactModule instance) {
        return instance.provideView();
    }
}
