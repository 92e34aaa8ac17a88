/*
 * Dagger module that keeps the View2 given at construction and provides that same instance
 * wherever View2 is injected.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import dagger.Module;
import dagger.Provides;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressContract.View2;

@Module
public class SelectAddressModule {

    private View2 view;

    public SelectAddressModule(View2 view) {
        this.view = view;
    }

    @Provides
    View2 getView() {
        return view;
    }
}
