/*
 * Declares the bind screen's two roles. The presenter takes a payer, a beneficiary and a phone,
 * and reports a successful bind back through showBindSuccess with the resulting KinshipVO.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.bind;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.KinshipVO;

public interface KinshipBindContract {
    interface View2 extends MvpContract.BaseView<Presenter> {
        void showBindSuccess(KinshipVO newKinship);
    }

    interface Presenter extends MvpContract.MvpPresenter {
        void bind(String payer, String benificiary, String phone);
    }
}
