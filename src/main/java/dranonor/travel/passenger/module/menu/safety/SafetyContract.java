/*
 * Contract between the safety screen and its presenter: the view shows contacts and a share
 * dialog, and the presenter loads contacts and starts sharing an ongoing order.
 */
package dranonor.travel.passenger.module.menu.safety;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.EmergencyContractsEntity;
import dranonor.travel.passenger.module.vo.OrderVO;

public interface SafetyContract {


    interface View2 extends MvpContract.BaseView<Presenter> {



        void showEmergencyContacts(List<EmergencyContractsEntity> contacts);

        void showShareDialog(OrderVO vo);

    }

    interface Presenter extends MvpContract.MvpPresenter{

        void loadEmergencyContacts();

        void shareOngoingOrder();
    }

}
