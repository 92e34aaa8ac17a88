/*
 * Holds the view given at construction and returns that same instance wherever
 * AppointDriverContract.View2 is injected, such as the presenter's constructor.
 */
package dranonor.travel.passenger.module.order.detail;

import dagger.Module;
import dagger.Provides;

@Module
public class AppointDriverModule {
    private AppointDriverContract.View2 view;

    public AppointDriverModule(AppointDriverContract.View2 view) {
        this.view = view;
    }

    @Provides
    public AppointDriverContract.View2 provideView() {
        return view;
    }
}
