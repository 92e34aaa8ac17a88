/*
 * Wraps AppointDriverModule.provideView as a Factory, so each get() asks the module for its view
 * again.
 */
package dranonor.travel.passenger.module.order.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointDriverModule_ProvideViewFactory implements Factory<AppointDriverContract.View2> {
    private final AppointDriverModule module;

    public AppointDriverModule_ProvideViewFactory(AppointDriverModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppointDriverContract.View2 get() {
        // A module built with a null view makes this throw NullPointerException with the message
        // below, rather than injecting null into the presenter.
        return Preconditions.checkNotNull(module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppointDriverContract.View2> create(AppointDriverModule module) {
        return new AppointDriverModule_ProvideViewFactory(module);
    }

}
