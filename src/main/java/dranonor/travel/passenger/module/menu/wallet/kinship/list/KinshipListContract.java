/*
 * Defines the two sides of the kinship list screen: the view accepts a notice-visibility flag and
 * a list of rows, and the presenter loads the balance and the kinship list.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.list;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.KinshipVO;

public interface KinshipListContract {

    interface View2 extends MvpContract.BaseView<Presenter> {
        void setNoticeVisible(boolean needCharge);

        void showKinships(List<KinshipVO> kinshipList);
    }

    interface Presenter extends MvpContract.MvpPresenter {
        void loadKinships();

        void loadBalance();
    }
}
