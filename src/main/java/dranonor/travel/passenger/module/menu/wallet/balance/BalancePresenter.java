/*
 * Loads balance detail pages from AccountRepository for the balance list view and tracks which
 * page load-more should request next. loadFirstPage and refresh both fetch page 1, push the result
 * through view.showBalances and set pageNumber to 2; loadMore fetches pageNumber and appends
 * through view.appendBalances. Each request is added to the subscriptions held by BasePresenter,
 * and errors from any request go to the shared handleError with the network_error message.
 */
package dranonor.travel.passenger.module.menu.wallet.balance;

import java.util.ArrayList;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.BalanceDetailEntity;
import dranonor.travel.utils.RxSchedulers;

public class BalancePresenter extends BasePresenter implements BalanceContract.Presenter {
    private BalanceContract.View2 view;
    private final AccountRepository repository;
    // 加载更多时请求的页码
    private int pageNumber = 1;

    @Inject
    public BalancePresenter(BalanceContract.View2 view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadFirstPage() {
        // doAfterTerminate fires on error as well as on success, so pageNumber returns to 2 even
        // when the page 1 request fails, and the next loadMore asks for page 2.
        subscriptions.add(repository.loadBalanceDetails(1)
            .compose(RxSchedulers.applySchedulers())
            .doOnSubscribe(this::hideFirstLoading)
            .doAfterTerminate(this::finishFirstLoad)
            .doAfterTerminate(this::advanceFirstPage)
            .subscribe(this::showFirstPage, this::showFirstPageError));
    }

    private void hideFirstLoading() {
        view.setLoading(false);
    }

    private void finishFirstLoad() {
        view.finishLoading();
    }

    private void advanceFirstPage() {
        pageNumber = 2;
    }

    private void showFirstPage(ArrayList<BalanceDetailEntity> shops) {
        view.showBalances(shops);
    }

    private void showFirstPageError(Throwable throwable) {
        handleError(throwable ,R.string.network_error,view);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void refresh() {
        // Same pipeline as loadFirstPage through its own callbacks, so a pull-to-refresh also
        // replaces the list and restarts paging at 2.
        subscriptions.add(repository.loadBalanceDetails(1)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::hideRefreshLoading)
                .doAfterTerminate(this::finishRefresh)
                .doAfterTerminate(this::advanceRefreshPage)
                .subscribe(this::showRefreshedPage, this::showRefreshError));
    }

    private void hideRefreshLoading() {
        view.setLoading(false);
    }

    private void finishRefresh() {
        view.finishLoading();
    }

    private void advanceRefreshPage() {
        pageNumber = 2;
    }

    private void showRefreshedPage(ArrayList<BalanceDetailEntity> shops) {
        view.showBalances(shops);
    }

    private void showRefreshError(Throwable throwable) {
        handleError(throwable ,R.string.network_error,view);
    }

    @Override
    public void loadMore() {
        // Here the counter advances in doOnNext, so only a delivered page moves it; a failed
        // request leaves pageNumber as is and the next loadMore retries the same page. Example:
        // after loadFirstPage pageNumber is 2, and a successful loadMore requests page 2 and
        // leaves 3. An empty page still advances the counter.
        subscriptions.add(repository.loadBalanceDetails(pageNumber)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::hideLoadMoreLoading)
                .doAfterTerminate(this::finishLoadMore)
                .doOnNext(shops -> incrementPage())
                .subscribe(this::appendPage, this::showAppendError));
    }

    private void hideLoadMoreLoading() {
        view.setLoading(false);
    }

    private void finishLoadMore() {
        view.finishLoading();
    }

    private void incrementPage() {
        pageNumber++;
    }

    private void appendPage(ArrayList<BalanceDetailEntity> shops) {
        view.appendBalances(shops);
    }

    private void showAppendError(Throwable throwable) {
        handleError(throwable ,R.string.network_error,view);
    }
}
