/*
 * Holds the view given at construction and returns that same instance wherever
 * DriverDetailContract.View2 is injected.
 */
package dranonor.travel.passenger.module.order.detail;

import dagger.Module;
import dagger.Provides;

@Module
public class DriverDetailModule {
    private DriverDetailContract.View2 view;

    public DriverDetailModule(DriverDetailContract.View2 view) {
        this.view = view;
    }

    @Provides
    public DriverDetailContract.View2 provideView() {
        return view;
    }
}
