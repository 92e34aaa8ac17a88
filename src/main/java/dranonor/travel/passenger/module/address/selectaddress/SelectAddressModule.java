package dranonor.travel.passenger.module.address.selectaddress;

import a.h;
import a.i;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressContract.SelectAddressView;

/**
 * The view passed in is held and handed back unchanged by getView.
 */
@h
public class SelectAddressModule {

    private SelectAddressView view;

    public SelectAddressModule(SelectAddressView view) {
        this.view = view;
    }

    @i
    SelectAddressView getView() {
        return view;
    }
}
