/*
 * Dagger module that supplies the View2 it was built with (the fragment itself) to anything that
 * needs ActCenterContract.View2.
 */
package dranonor.travel.passenger.module.activitycenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ActCenterModule {

    private ActCenterContract.View2 view;

    public ActCenterModule(ActCenterContract.View2 view) {
        this.view = view;
    }

    @Provides
    ActCenterContract.View2 provideView() {
        return view;
    }
}
