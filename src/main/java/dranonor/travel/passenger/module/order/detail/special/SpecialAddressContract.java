/*
 * Pairs the view and presenter interfaces for a screen that shows an address, a list of businesses
 * and an enabled state. The presenter exposes only loadData; everything else flows back through
 * view callbacks.
 */
package dranonor.travel.passenger.module.order.detail.special;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.module.vo.AddressVO;

public class SpecialAddressContract {

    interface SpecialAddressView extends BaseView<SpecialAddressPresenterContract> {

        void setEnabled(boolean isInRange);

        void setBusy(boolean busy);

        void showAddress(AddressVO addressVO);

        void showBusinesses(List<BusinessEntity> businessList);

        void initLayoutParams();
    }

    interface SpecialAddressPresenterContract extends MvpPresenter {

        void loadData();
    }

}
