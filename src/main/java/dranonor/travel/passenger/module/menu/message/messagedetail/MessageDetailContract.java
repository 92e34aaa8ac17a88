/*
 * Pairs the detail view and presenter types; neither interface adds anything to the shared base
 * contracts.
 */
package dranonor.travel.passenger.module.menu.message.messagedetail;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;

public interface MessageDetailContract {

    interface Presenter extends MvpPresenter {

    }

    interface View2 extends BaseView<Presenter> {
    }
}
