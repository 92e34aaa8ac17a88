/*
 * Pages through the invoiceable trip list for a route-invoice view. loadInvoices and
 * refreshInvoices request page 1 and hand it to the view as the first page, while loadMoreInvoices
 * requests the page held in the page field and appends it to the list. The page counter is the
 * only state the two paths share: it is set to 2 once a first-page request ends and is advanced
 * only by a successful load-more. Both paths add their subscription to the inherited subscriptions
 * container, switch the view's loading state around the request, and send failures to
 * handleRequestError with the network error string.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice;

import java.util.ArrayList;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.entity.OrderInvoiceEntity;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.utils.RxSchedulers;

public class RouteInvoicePresenter extends BasePresenter implements RouteInvoiceContract.Presenter {
    private RouteInvoiceContract.View2 view;
    private OrderRepository repository;
    /**
     * Next page for loadMoreInvoices. E.g. the first load ends and this becomes 2; a load-more of
     * page 2 succeeds and it becomes 3; if that load-more fails it stays 2, so the next load-more
     * asks for page 2 again.
     */
    private int page = 1;
    @Inject
    public RouteInvoicePresenter(RouteInvoiceContract.View2 view, OrderRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void release() {

    }

    public void loadInvoices() {
        // Always asks for page 1 and does not read page. markFirstPageLoaded runs after the
        // request terminates, on success or on error, and after showInvoices has already received
        // the list.
        subscriptions.add(repository.fetchInvoices(1)
                .compose(RxSchedulers.<ArrayList<OrderInvoiceEntity>>ioToMain())
                .doOnSubscribe(this::hideLoading)
                .doAfterTerminate(this::dismissLoading)
                .doAfterTerminate(this::markFirstPageLoaded)
                .subscribe(this::showInvoices, this::showError));
    }

    private void hideLoading() {
        view.showLoadingView2(false);
    }

    private void dismissLoading() {
        view.hideLoadingView();
    }

    private void markFirstPageLoaded() {
        page = 2;
    }

    private void showInvoices(ArrayList<OrderInvoiceEntity> orderInvoiceEntities) {
        view.showFirstPage(orderInvoiceEntities);
    }

    private void showError(Throwable throwable) {
        handleRequestError(throwable, R.string.network_error, view);
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void refreshInvoices() {
        loadInvoices();
    }

    @Override
    public void loadMoreInvoices() {
        // The page argument is read when this method runs. The counter moves only in
        // appendInvoices, so the page advances only after its result has arrived.
        subscriptions.add(repository.fetchInvoices(page)
                .compose(RxSchedulers.<ArrayList<OrderInvoiceEntity>>ioToMain())
                .doOnSubscribe(this::hideLoadingMore)
                .doAfterTerminate(this::dismissLoadingMore)
                .subscribe(this::appendInvoices, this::showLoadMoreError));
    }

    private void hideLoadingMore() {
        view.showLoadingView2(false);
    }

    private void dismissLoadingMore() {
        view.hideLoadingView();
    }

    private void incrementPage() {
        page++;
    }

    /**
     * Increments before handing the list to the view, so page already points past the appended
     * page when showNextPage runs.
     */
    private void appendInvoices(ArrayList<OrderInvoiceEntity> orderInvoiceEntities) {
        incrementPage();
        view.showNextPage(orderInvoiceEntities);
    }

    private void showLoadMoreError(Throwable throwable) {
        handleRequestError(throwable, R.string.network_error, view);
    }
}
