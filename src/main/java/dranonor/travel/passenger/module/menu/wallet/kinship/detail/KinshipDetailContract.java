/*
 * Defines both sides of the kinship detail screen. The presenter holds the bound KinshipVO, loads
 * its orders and renames a party; View2 receives the record, the order list and a request to close
 * the screen, which goes through initLayoutParams.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.detail;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.module.vo.KinshipOrderVO;
import dranonor.travel.passenger.module.vo.KinshipVO;

public interface KinshipDetailContract {
    interface Presenter extends MvpPresenter{
        void loadOrders();
        KinshipVO getKinship();
        void bindKinship(KinshipVO vo);
        void updateBeneficiaryName(String name);
    }

    interface View2 extends BaseView<Presenter>{
        void showOrders(List<KinshipOrderVO> orders);

        void showKinship(KinshipVO kinship);

        void initLayoutParams();
    }

}
