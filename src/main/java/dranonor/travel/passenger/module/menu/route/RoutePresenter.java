/*
 * Loads the user's routes page by page from the OrderRepository and the default passenger from the
 * AccountRepository, then pushes results to the view. Each request is an Rx stream whose
 * subscription goes into subscriptions. Every error goes to handleError with the network_error
 * message. page holds the next page for loadMore. start and refresh load page 1 and then set it to
 * 2, and each loadMore that completes increments it.
 */
package dranonor.travel.passenger.module.menu.route;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.entity.RouteEntity;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.module.vo.RouteVO;
import dranonor.travel.utils.RxSchedulers;

public class RoutePresenter extends BasePresenter implements RouteContract.Presenter {
  /**
   * Starts at 1, so a loadMore before any first load also requests page 1.
   */
  private int page = 1;
  private RouteContract.View2 view;
  private OrderRepository localRepository;
  private final AccountRepository remoteRepository;

  @Inject public RoutePresenter(RouteContract.View2 view, OrderRepository localRepository,
                                final AccountRepository remoteRepository) {
    this.view = view;
    this.localRepository = localRepository;
    this.remoteRepository = remoteRepository;
  }

  /**
   * doAfterTerminate runs after success or error, so page becomes 2 even when this request fails.
   * Example: after start, the first loadMore asks for page 2 and, if it completes, leaves page at
   * 3.
   */
  @Override public void start() {
    // first request
    subscriptions.add(localRepository.fetchRoute(1)
        .compose(RxSchedulers.applySchedulers())
        .doOnSubscribe(this::stopRefreshing3)
        .doAfterTerminate(this::hideLoading3)
        .doAfterTerminate(this::markPageLoaded2)

        .subscribe(this::displayRoutes2, this::showError4));
  }

  private void stopRefreshing3() {
    view.showLoadingView(false);
  }

  private void hideLoading3() {
    view.hideLoadingView();
  }

  private void markPageLoaded2() {
    page = 2;
  }

  private void displayRoutes2(RouteEntity routeEntity) {
    view.showRoutes(RouteVO.createFrom(routeEntity));
  }

  private void showError4(Throwable throwable) {
    handleError(throwable, R.string.network_error, view);
  }

  @Override public void stop() {
    super.stop();
  }

  /**
   * Unlike start, this path touches no loading views; it only reloads page 1 and resets page to 2.
   */
  @Override public void refresh() {
    // first request
    subscriptions.add(localRepository.fetchRoute(1)
        .compose(RxSchedulers.applySchedulers())

        .doAfterTerminate(this::markPageLoaded)

        .subscribe(this::displayRoutes, this::showError3));
  }

  private void markPageLoaded() {
    page = 2;
  }

  private void displayRoutes(RouteEntity routeEntity) {
    view.showRoutes(RouteVO.createFrom(routeEntity));
  }

  private void showError3(Throwable throwable) {
    handleError(throwable, R.string.network_error, view);
  }

  /**
   * incrementPage is tied to doOnCompleted, so a failed request leaves page unchanged and the same
   * page is asked for again. Example: page 2 fails and page stays 2; page 2 succeeds and page
   * becomes 3.
   */
  @Override public void loadMore() {
    // request the next page
    subscriptions.add(localRepository.fetchRoute(page)
        .compose(RxSchedulers.applySchedulers())
        .doOnSubscribe(this::stopRefreshing2)
        .doAfterTerminate(this::hideLoading2)
        .doOnCompleted(this::incrementPage)

        .subscribe(this::appendRoutes, this::showError2));
  }

  private void stopRefreshing2() {
    view.showLoadingView(false);
  }

  private void hideLoading2() {
    view.hideLoadingView();
  }

  private void incrementPage() {
    page += 1;
  }

  private void appendRoutes(RouteEntity routeEntity) {
    view.appendRoutes(RouteVO.createFrom(routeEntity));
  }

  private void showError2(Throwable throwable) {
    handleError(throwable, R.string.network_error, view);
  }

  /**
   * The default passenger is passed to the view so the invoice button can open with it.
   */
  @Override public void loadOrderList() {
    subscriptions.add(remoteRepository.getDefaultPassenger()
        .compose(RxSchedulers.applySchedulers())
        .doOnSubscribe(this::stopRefreshing)
        .doAfterTerminate(this::hideLoading)
        .subscribe(this::bindInvoiceAction, this::showError));
  }

  private void stopRefreshing() {
    view.showLoadingView(false);
  }

  private void hideLoading() {
    view.hideLoadingView();
  }

  private void bindInvoiceAction(PassengerEntity passenger) {
    view.bindInvoiceAction(passenger);
  }

  private void showError(Throwable throwable) {
    handleError(throwable, R.string.network_error, view);
  }
}
