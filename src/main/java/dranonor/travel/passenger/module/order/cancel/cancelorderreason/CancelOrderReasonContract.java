/*
 * Pairs the presenter and view roles: the presenter sends a chosen reason text for an order, and
 * the view shows grouped reason lists and closes when done.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.CancelTitleVO;

public interface CancelOrderReasonContract {
    public interface Presenter extends MvpContract.MvpPresenter {
        public void submitCancel(String orderUuid, String reasonText);
    }

    public interface View2 extends MvpContract.BaseView<Presenter> {
        public void showReasons(List<CancelTitleVO> titles);
        public void close();
    }
}
