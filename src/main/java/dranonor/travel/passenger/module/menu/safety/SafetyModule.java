/*
 * Dagger module that holds the safety view given at construction and provides it wherever a
 * SafetyContract.View2 is needed.
 */
package dranonor.travel.passenger.module.menu.safety;

import dagger.Module;
import dagger.Provides;

/**
 * 安全中心
 */
@Module
public class SafetyModule {

    private SafetyContract.View2 view;

    public SafetyModule(SafetyContract.View2 view) {
        this.view = view;
    }

    @Provides
    public SafetyContract.View2 provideView(){
        return view;
    }

}
