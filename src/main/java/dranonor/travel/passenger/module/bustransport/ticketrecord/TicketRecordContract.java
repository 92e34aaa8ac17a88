package dranonor.travel.passenger.module.bustransport.ticketrecord;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusOrderListEntity;

/**
 * 我的车票: the bus ticket orders, page by page, each opening its detail.
 */
public interface TicketRecordContract {

  interface Presenter extends MvpPresenter {
    /**
     * Reloads the first page.
     */
    void refresh();

    void loadNextPage();

    void loadOrderDetail(String orderUuid);
  }

  interface TicketRecordView extends BaseView<Presenter> {
    /**
     * The first page; null when it could not be loaded, so the view can end its refresh.
     */
    void showOrders(BusOrderListEntity orders);

    /**
     * A later page; null when it could not be loaded.
     */
    void showMoreOrders(BusOrderListEntity orders);

    void openOrderDetail(BusOrderDetailEntity order);
  }
}
