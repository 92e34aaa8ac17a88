/*
 * Keeps one page counter shared by refresh and loadNextPage. A successful first page resets it to
 * 1, and each successful later page adds one. Failures leave the counter as it is and pass null to
 * the view after the error message. Detail loads show a loading view around the request and open
 * the detail screen only on success. Every request is added to subscriptions and passes through
 * RxSchedulers.ioToMain before its callbacks run.
 */
package dranonor.travel.passenger.module.bustransport.ticketrecord;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.bus.BusDataSourceProxy;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusOrderListEntity;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.RxSchedulers;

/**
 * Loads the bus ticket orders page by page (token/route/myRouteList) and the detail of one order
 * (token/route/orderDetail). The list is reloaded each time the screen comes back, so a refund
 * made on the detail screen shows at once.
 */
public class TicketRecordPresenter extends BasePresenter implements TicketRecordContract.Presenter {
  @Inject AppUtils errorHandler;
  @Inject BusinessManager sessionManager;

  private final BusDataSourceProxy repository;
  private TicketRecordContract.TicketRecordView view;

  /**
   * The last page loaded. refresh sets it back to 1 and each loaded next page advances it.
   */
  private int page = 1;

  @Inject
  public TicketRecordPresenter(TicketRecordContract.TicketRecordView view,
      BusDataSourceProxy repository) {
    this.view = view;
    this.repository = repository;
  }

  @Override
  public void onResume() {
    refresh();
  }

  @Override
  public void refresh() {
    // Always asks for page 1 and leaves the counter alone until the answer arrives, so a failed
    // refresh after three pages keeps page at 3.
    subscriptions.add(repository.getOrderList(1)
        .compose(RxSchedulers.<BusOrderListEntity>ioToMain())
        .subscribe(this::onOrdersLoaded, this::onRefreshFailed));
  }

  private void onOrdersLoaded(BusOrderListEntity orders) {
    // Reset only on success. For example, after pages 1 to 3 page is 3; a successful refresh sets
    // it to 1, so the next loadNextPage asks for 2.
    page = 1;
    view.showOrders(orders);
  }

  private void onRefreshFailed(Throwable throwable) {
    showError(throwable, R.string.network_error, view);
    view.showOrders(null);
  }

  @Override
  public void loadNextPage() {
    // Asks for page + 1, for example 2 right after a refresh. The counter itself changes only when
    // the answer arrives.
    subscriptions.add(repository.getOrderList(page + 1)
        .compose(RxSchedulers.<BusOrderListEntity>ioToMain())
        .subscribe(this::onMoreOrdersLoaded, this::onLoadMoreFailed));
  }

  private void onMoreOrdersLoaded(BusOrderListEntity orders) {
    // Advanced even when the returned page holds no orders, because the counter follows successful
    // calls, not their contents.
    page++;
    view.showMoreOrders(orders);
  }

  private void onLoadMoreFailed(Throwable throwable) {
    showError(throwable, R.string.network_error, view);
    // null lets the view end its load-more state even though no page arrived; page stays
    // unchanged.
    view.showMoreOrders(null);
  }

  @Override
  public void loadOrderDetail(String orderUuid) {
    // doOnSubscribe shows the loading view when the request starts, and doAfterTerminate hides it
    // after either the success or the error callback has run.
    subscriptions.add(repository.getOrderDetail(orderUuid)
        .compose(RxSchedulers.<BusOrderDetailEntity>ioToMain())
        .doOnSubscribe(this::onDetailLoadStarted)
        .doAfterTerminate(this::onDetailLoadFinished)
        .subscribe(this::onDetailLoaded, this::onDetailFailed));
  }

  private void onDetailLoadStarted() {
    view.showLoadingView(false);
  }

  private void onDetailLoadFinished() {
    view.hideLoadingView();
  }

  private void onDetailLoaded(BusOrderDetailEntity order) {
    view.openOrderDetail(order);
  }

  private void onDetailFailed(Throwable throwable) {
    // On failure only the error is shown; no detail screen opens and the list is left as it was.
    showError(throwable, R.string.network_error, view);
  }
}
