/*
 * Pairs the certification view, which is told when certification succeeds, with a presenter that
 * starts certification.
 */
package dranonor.travel.passenger.module.menu.wallet.certification;

import dranonor.travel.passenger.common.MvpContract;

/**
 * view presenter
 */

public interface CertContract {

    interface View2 extends MvpContract.BaseView<Presenter> {

        void initLayoutParams();
    }

    interface Presenter extends MvpContract.MvpPresenter {

        void certify();
    }

}
