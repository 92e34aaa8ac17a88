/*
 * Holds the View passed to its constructor and hands that same instance to Dagger whenever
 * SpecialHomeContract.View is requested.
 */
package dranonor.travel.passenger.module.home.special;

import dagger.Module;
import dagger.Provides;

@Module
public class SpecialHomeModule {
    private SpecialHomeContract.View view;

    public SpecialHomeModule(SpecialHomeContract.View view) {
        this.view = view;
    }

    @Provides
    SpecialHomeContract.View provideView() {
        return this.view;
    }
}
