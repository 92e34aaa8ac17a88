/*
 * Holds the View2 given at construction and hands it out for injection, so one module instance
 * always supplies the same view.
 */
package dranonor.travel.passenger.module.map;

import dagger.Module;
import dagger.Provides;

@Module
public class MapModule {

    private MapContract.View2 mView;

    public MapModule(MapContract.View2 view) {
        mView = view;
    }

    /**
     * Nothing here checks for null; MapModule_ProvideMapViewFactory rejects a null view when its
     * get() is called.
     */
    @Provides
    MapContract.View2 provideMapView() {
        return mView;
    }
}
