/*
 * Dagger module that holds the view passed in at construction and provides that same instance as
 * PassContract.PassView.
 */
package dranonor.travel.passenger.module.passenger;

import dagger.Module;
import dagger.Provides;

/**
 * view Provider
 */

@Module
public class PassModule {
    private PassContract.PassView view;

    public PassModule(PassContract.PassView view) {
        this.view = view;
    }

    @Provides
    PassContract.PassView provideView(){
        return view;
    }
}
