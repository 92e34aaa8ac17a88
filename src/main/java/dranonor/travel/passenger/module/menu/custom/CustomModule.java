/*
 * Dagger module that supplies the CustomFragment given at construction as the CustomContract.View2
 * to inject.
 */
package dranonor.travel.passenger.module.menu.custom;

import dagger.Module;
import dagger.Provides;

@Module
public class CustomModule {

    private CustomContract.View2 view;

    public CustomModule(CustomContract.View2 view) {
        this.view = view;
    }

    @Provides
    CustomContract.View2 provideView() {
        return view;
    }

}
