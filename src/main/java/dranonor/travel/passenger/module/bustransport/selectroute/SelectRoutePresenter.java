/*
 * Runs route searches for a chosen origin, destination and departure time and pushes the results
 * to the view. loadRoutes stores the search criteria that refresh and loadNextPage reuse, and the
 * page field tracks the last page received so that paging asks for the next one. Each request goes
 * through RxSchedulers.ioToMain before its callbacks touch the view. Failures go to showError with
 * the network_error string.
 */
package dranonor.travel.passenger.module.bustransport.selectroute;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;
import dranonor.travel.passenger.data.bus.BusDataSourceProxy;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.RxSchedulers;

public class SelectRoutePresenter extends BasePresenter implements SelectRouteContract.Presenter {
  /**
   * Filled by the members injector after construction, so both are null inside the constructor.
   */
  @Inject AppUtils errorHandler;
  @Inject BusinessManager sessionManager;

  private final BusDataSourceProxy repository;
  private SelectRouteContract.View2 view;

  /**
   * Set only by loadRoutes, so before its first call refresh and loadNextPage search with null
   * cities and a date of 0.
   */
  private String fromCity;
  private String toCity;
  private long departDate;
  /**
   * The last page received. It is 1 after any first-page load or refresh and goes up by one for
   * each next page that arrives.
   */
  private int page = 1;

  @Inject
  public SelectRoutePresenter(SelectRouteContract.View2 view, BusDataSourceProxy repository) {
    this.view = view;
    this.repository = repository;
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void loadRoutes(String origin, String dest, long departTime) {
    fromCity = origin;
    toCity = dest;
    departDate = departTime;
    // Page 1 is always requested here, and resetPage runs after both success and error, so a new
    // search starts paging over.
    repository.searchRoutes(fromCity, toCity, departDate, 1)
      .compose(RxSchedulers.<List<BusTransportRouteBean>>ioToMain())
      .doOnSubscribe(() -> stopLoading())
      .doAfterTerminate(() -> hideLoadingView())
      .doAfterTerminate(() -> resetPage())
      .subscribe(routes -> onRoutesLoaded(routes),
        throwable -> onLoadFailed(throwable));
  }

  private void stopLoading() {
    view.showLoadingView(false);
  }

  private void hideLoadingView() {
    view.hideLoadingView();
  }

  private void resetPage() {
    page = 1;
  }

  private void onRoutesLoaded(List<BusTransportRouteBean> routes) {
    view.showRoutes(routes);
  }

  private void onLoadFailed(Throwable throwable) {
    showError(throwable, R.string.network_error, view);
  }

  @Override
  public void refresh() {
    repository.searchRoutes(fromCity, toCity, departDate, 1)
      .compose(RxSchedulers.<List<BusTransportRouteBean>>ioToMain())
      .doOnSubscribe(() -> stopRefreshing())
      .doAfterTerminate(() -> hideRefreshingView())
      .doAfterTerminate(() -> resetPageAfterRefresh())
      .subscribe(routes -> onRoutesRefreshed(routes),
        throwable -> onRefreshFailed(throwable));
  }

  private void stopRefreshing() {
    view.showLoadingView(false);
  }

  private void hideRefreshingView() {
    view.hideLoadingView();
  }

  private void resetPageAfterRefresh() {
    page = 1;
  }

  private void onRoutesRefreshed(List<BusTransportRouteBean> routes) {
    view.showRoutes(routes);
  }

  private void onRefreshFailed(Throwable throwable) {
    showError(throwable, R.string.network_error, view);
  }

  @Override
  public void loadNextPage() {
    // Example: after loadRoutes, page is 1, so this requests page 2 and page becomes 2 once the
    // list arrives. A failure leaves page at 1, so the next call asks for page 2 again.
    repository.searchRoutes(fromCity, toCity, departDate, page + 1)
      .compose(RxSchedulers.<List<BusTransportRouteBean>>ioToMain())
      .doOnSubscribe(() -> stopLoadMore())
      .doAfterTerminate(() -> hideLoadMoreView())
      .doOnNext(routes -> incrementPage())
      .subscribe(routes -> onMoreRoutesLoaded(routes),
        throwable -> onLoadMoreFailed(throwable));
  }

  private void stopLoadMore() {
    view.showLoadingView(false);
  }

  private void hideLoadMoreView() {
    view.hideLoadingView();
  }

  private void incrementPage() {
    page++;
  }

  private void onMoreRoutesLoaded(List<BusTransportRouteBean> routes) {
    view.appendRoutes(routes);
  }

  private void onLoadMoreFailed(Throwable throwable) {
    showError(throwable, R.string.network_error, view);
  }

  @Override
  public void onStart() {

  }
}
