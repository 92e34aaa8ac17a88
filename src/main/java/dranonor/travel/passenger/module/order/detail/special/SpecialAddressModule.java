/*
 * A Dagger module that hands the view passed to its constructor to the graph, so the presenter can
 * receive it as a constructor argument.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.Module;
import dagger.Provides;
import dranonor.travel.passenger.module.order.detail.special.SpecialAddressContract.SpecialAddressView;

@Module
public class SpecialAddressModule {

    private SpecialAddressView view;

    public SpecialAddressModule(SpecialAddressView view) {
        this.view = view;
    }

    @Provides
    public SpecialAddressView provideView() {
        return view;
    }

}
