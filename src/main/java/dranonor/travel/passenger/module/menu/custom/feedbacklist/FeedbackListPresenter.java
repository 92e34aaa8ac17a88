/*
 * Loads paged feedback from the repository and pushes it to the view. Each request turns the
 * repository items into FeedbackVO objects and collects them into one list on the main thread. It
 * adds the subscription to the base presenter's subscriptions so that unsubscribe can cancel it.
 * loadData and refresh both fetch page 1 and then set page to 2; loadMore fetches the current page
 * and moves it forward only when a list arrives.
 */
package dranonor.travel.passenger.module.menu.custom.feedbacklist;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.module.vo.FeedbackVO;
import dranonor.travel.utils.RxSchedulers;

public class FeedbackListPresenter extends BasePresenter implements FeedbackListContract.Presenter {

  private FeedbackListContract.View view;
  private FeedbackRepository repository;
  /**
   * Next page for loadMore; starts at 1 and is set to 2 after any first-page request ends.
   */
  private int page = 1;

  @Inject
  public FeedbackListPresenter(FeedbackListContract.View view, FeedbackRepository repository) {
    this.view = view;
    this.repository = repository;
  }

  @Override public void loadData() {
    // flatMapIterable and map turn each repository item into a FeedbackVO, and toList gathers all
    // of them into a single list that is emitted when the source completes.
    subscriptions.add(repository.getFeedbackList(1)
        .flatMapIterable(list -> list)
        .map(FeedbackVO::createFrom).toList()
        .compose(RxSchedulers.mainThread())
        .doOnSubscribe(() -> stopLoading())
        .doAfterTerminate(() -> finishLoading())
        .doAfterTerminate(() -> markPageLoaded())
        .subscribe(list -> onFirstPageLoaded(list),
            throwable -> onFirstPageError(throwable)));
  }

  private void stopLoading() {
    view.showLoading(false);
  }

  private void finishLoading() {
    view.hideLoadingView();
  }

  /**
   * Runs after the first-page request completes or fails, so a later loadMore asks for page 2
   * either way.
   */
  private void markPageLoaded() {
    // The next page to load after the first one
    page = 2;
  }

  private void onFirstPageLoaded(List<FeedbackVO> feedbackVOList) {
    view.showRefreshData(feedbackVOList);
  }

  private void onFirstPageError(Throwable throwable) {
    showError(throwable, R.string.network_error, view);
  }

  /**
   * Delegates to the base presenter; the fragment calls this from onPause.
   */
  @Override public void unsubscribe() {
    super.unsubscribe();
  }

  @Override public void refresh() {
    subscriptions.add(repository.getFeedbackList(1)
        .flatMapIterable(list -> list)
        .map(FeedbackVO::createFrom).toList()
        .compose(RxSchedulers.mainThread())
        .doOnSubscribe(() -> stopRefreshing())
        .doAfterTerminate(() -> finishRefreshing())
        .doAfterTerminate(() -> markRefreshed())
        .subscribe(list -> onRefreshLoaded(list),
            throwable -> onRefreshError(throwable)));
  }

  private void stopRefreshing() {
    view.showLoading(false);
  }

  private void finishRefreshing() {
    view.hideLoadingView();
  }

  private void markRefreshed() {
    // The next page to load after the first one
    page = 2;
  }

  private void onRefreshLoaded(List<FeedbackVO> feedbackVOList) {
    view.showRefreshData(feedbackVOList);
  }

  private void onRefreshError(Throwable throwable) {
    showError(throwable, R.string.network_error, view);
  }

  /**
   * doOnNext runs only when the list is emitted, so a failed request leaves page unchanged and the
   * same page is asked for next time. On success, page moves forward before onLoadMoreLoaded runs;
   * for example, loading page 2 leaves page at 3. An empty result still moves it forward.
   */
  @Override public void loadMore() {
    subscriptions.add(repository.getFeedbackList(page)
        .flatMapIterable(list -> list)
        .map(FeedbackVO::createFrom).toList()
        .compose(RxSchedulers.mainThread())
        .doOnSubscribe(() -> stopLoadMore())
        .doAfterTerminate(() -> finishLoadMore())
        .doOnNext(list -> incrementPage())
        .subscribe(list -> onLoadMoreLoaded(list),
            throwable -> onLoadMoreError(throwable)));
  }

  private void stopLoadMore() {
    view.showLoading(false);
  }

  private void finishLoadMore() {
    view.hideLoadingView();
  }

  private void incrementPage() {
    page++;
  }

  private void onLoadMoreLoaded(List<FeedbackVO> feedbackVOList) {
    view.showMoreData(feedbackVOList);
  }

  private void onLoadMoreError(Throwable throwable) {
    showError(throwable, R.string.network_error, view);
  }
}
