/*
 * Pairs the cancel screen's view, which renders cancel details or closes itself, with a presenter
 * that must receive the order id and sub-status before it loads anything.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorder;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.CancelVO;

public interface CancelContract {

  interface CancelView extends MvpContract.BaseView<Presenter> {

    void showInfo(CancelVO cancelVO);

    void close();
  }

  interface Presenter extends MvpContract.MvpPresenter {
    void setOrderInfo(String orderUuid, int subStatus);

    void reset();
  }
}
