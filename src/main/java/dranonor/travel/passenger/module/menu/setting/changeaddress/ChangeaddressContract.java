/*
 * Defines the change-address presenter and view pair: the presenter reloads the data, and the view
 * can show either a list of addresses or a single address.
 */
package dranonor.travel.passenger.module.menu.setting.changeaddress;

import java.util.ArrayList;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.AddressVO;

public interface ChangeaddressContract {

    interface Presenter extends MvpContract.MvpPresenter {

        /**
         * Loads the address history again and shows it.
         */
        void refreshView();
    }

    interface View2 extends MvpContract.BaseView<Presenter> {

        void showAddresses(ArrayList<AddressVO> addresses);

        void showAddress(AddressVO address);
    }
}
