/*
 * Loads paged activity-center entries from WalletRepository and hands them to the view. start and
 * refresh both request page 1 and replace the list, while loadMore requests pageIndex and appends.
 * Each request shows the loading view on subscribe and hides it once the request ends. pageIndex
 * is shared state: both first-page paths set it to 2, and each page loadMore receives advances it
 * by one. Errors go through handleError with the network error string.
 */
package dranonor.travel.passenger.module.menu.message;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.utils.RxSchedulers;

public class MessagePresenter extends BasePresenter implements MessageContract.Presenter {

    private MessageContract.View2 view;
    private WalletRepository repository;
    // next page to request when loading more
    private int pageIndex = 1;

    @Inject
    public MessagePresenter(MessageContract.View2 view, WalletRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        // the first page is only loaded automatically on the first subscription
        if (!firstSubscribe) {
            return;
        }

        // doAfterTerminate runs after either success or error, in the order declared, so the
        // loading view is hidden first and pageIndex is then set to 2.
        subscriptions.add(repository.getActivityCenterDetails(1)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> onStartLoading())
                .doAfterTerminate(() -> onFinishLoading())
                .doAfterTerminate(() -> markPageLoaded())
                .subscribe(list -> showFirstPage(list)
                        , throwable -> showFirstError(throwable))
        );
    }

    private void onStartLoading() {
        view.showLoadingView(false);
    }

    private void onFinishLoading() {
        view.hideLoadingView();
    }

    private void markPageLoaded() {
        pageIndex = 2;
    }

    private void showFirstPage(List list) {
        view.showActivities(list);
    }

    private void showFirstError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void refresh() {
        // Uses the same pipeline as start but without the first-subscription check, so every
        // pull-to-refresh asks for page 1 again and resets pageIndex to 2, whatever page loadMore
        // had reached.
        subscriptions.add(repository.getActivityCenterDetails(1)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe((() -> onRefreshStart()))
                .doAfterTerminate((() -> onRefreshFinish()))
                .doAfterTerminate((() -> markFirstPage()))
                .subscribe((list) -> showRefreshed(list)
                        , (throwable -> showRefreshError(throwable)))
        );
    }

    private void onRefreshStart() {
        view.showLoadingView(false);
    }

    private void onRefreshFinish() {
        view.hideLoadingView();
    }

    private void markFirstPage() {
        pageIndex = 2;
    }

    private void showRefreshed(List list) {
        view.showActivities(list);
    }

    private void showRefreshError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void loadMore() {
        // doOnNext runs before the subscriber, so pageIndex has already advanced when appendMore
        // runs, and an emitted empty list still advances it. On error no item arrives and
        // pageIndex stays the same, so the next loadMore requests that page again.
        subscriptions.add(repository.getActivityCenterDetails(pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> onLoadMoreStart())
                .doAfterTerminate(() -> onLoadMoreFinish())
                .doOnNext(list -> incrementPage())
                .subscribe(list -> appendMore(list)
                        , throwable -> showLoadMoreError(throwable))
        );
    }

    private void onLoadMoreStart() {
        view.showLoadingView(false);
    }

    private void onLoadMoreFinish() {
        view.hideLoadingView();
    }

    /**
     * after page 3 is loaded, for example, the next loadMore asks for page 4
     */
    private void incrementPage() {
        pageIndex++;
    }

    private void appendMore(List list) {
        view.appendActivities(list);
    }

    private void showLoadMoreError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }
}
