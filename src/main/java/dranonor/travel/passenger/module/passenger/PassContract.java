/*
 * Contract between the passenger screen and its presenter: the presenter loads, clears and saves
 * contacts, and the view shows the loaded list, adds one passenger, or closes through
 * initLayoutParams.
 */
package dranonor.travel.passenger.module.passenger;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.module.vo.PassengerVO;

public interface PassContract {

    interface PassPresenterActions extends MvpPresenter {
        void loadPassengers();
        void clearHistory();
        void saveContact(String name, String mobile, String contactUuid);
    }

    interface PassView extends BaseView<PassPresenterActions>{
        void showPassengers(List<PassengerVO> vos);
        void addPassenger(PassengerVO vo);
        void initLayoutParams();
    }
}
