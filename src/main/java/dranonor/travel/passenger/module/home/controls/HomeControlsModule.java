/*
 * Hands the view given at construction to Dagger as the view contract, so the presenter receives
 * the screen that built this module.
 */
package dranonor.travel.passenger.module.home.controls;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeControlsModule {
    private HomeControlsContract.ViewContract view;

    public HomeControlsModule(HomeControlsContract.ViewContract view) {
        this.view = view;
    }

    @Provides
    HomeControlsContract.ViewContract provideView() {
        return view;
    }
}
