/*
 * Loads the cancel information for one order and hands it to the view. setOrderInfo must run
 * before subscribe, since subscribe fetches by the stored order id. While the fetch runs a loading
 * indicator is shown; the result becomes a CancelVO for showInfo, and failures go to the shared
 * error handler with a network error message. unsubscribe releases the request through the base
 * class.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorder;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.entity.CancelEntity;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.module.vo.CancelVO;
import dranonor.travel.utils.RxSchedulers;

public class CancelPresenterImpl extends BasePresenter implements CancelContract.Presenter {
  private CancelContract.CancelView view;
  private String orderUuid;
  private int subStatus;
  private OrderRepository repository;

  @Inject
  public CancelPresenterImpl(CancelContract.CancelView view, OrderRepository repository) {
    this.view = view;
    this.repository = repository;
  }

  @Override public void subscribe() {
    // Storing the subscription in subscriptions lets the inherited unsubscribe cancel it when the
    // fragment pauses.
    subscriptions.add(
        repository.fetchCancelInfo(orderUuid)
            .compose(RxSchedulers.applySchedulers())
            .doOnSubscribe(() -> showLoading())
            .doAfterTerminate(() -> hideLoading())
            .subscribe(entity -> {
                  showCancelInfo(entity);
                },
                throwable -> {
                  showError(throwable);
                }));
  }

  private void showLoading() {
    this.view.showLoadingView(true);
  }

  private void hideLoading() {
    this.view.hideLoadingView();
  }

  private void showCancelInfo(CancelEntity entity) {
    CancelVO vo = CancelVO.createFrom(entity);
    this.view.showInfo(vo);
  }

  private void showError(Throwable throwable) {
    handleError(throwable, R.string.network_error, this.view);
  }

  @Override
  public void unsubscribe() {
    super.unsubscribe();
  }

  @Override
  public void reset() {

  }

  @Override public void setOrderInfo(String orderUuid, int subStatus) {
    this.orderUuid = orderUuid;
    this.subStatus = subStatus;
  }
}
