package dranonor.travel.passenger.module.address.selectaddress;

import dagger.Module;
import dagger.Provides;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressContract.SelectAddressView;

/**
 * The view passed in is held and handed back unchanged by getView.
 */
@Module
public class SelectAddressModule {

    private SelectAddressView view;

    public SelectAddressModule(SelectAddressView view) {
        this.view = view;
    }

    @Provides
    SelectAddressView getView() {
        return view;
    }
}
