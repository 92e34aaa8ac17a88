/*
 * Loads invoice pages from AccountRepository and feeds them to the view, keeping a page counter
 * shared by three flows. subscribe and refresh request page one and replace the list, while
 * loadNextPage requests the current page and appends it. Each flow calls the view's
 * showLoading(false) when it subscribes and hideLoading after it terminates. Errors go to
 * handleError with the network_error string, and each request is added to subscriptions.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice;

import java.util.ArrayList;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.InvoiceEntity;
import dranonor.travel.utils.RxSchedulers;

public class HistoryInvoicePresenter extends BasePresenter implements HistoryInvoiceContract.Presenter {
    private final AccountRepository repository;
    private HistoryInvoiceContract.View2 view;
    // next page to request
    private int page = 1;

    @Inject
    public HistoryInvoicePresenter(HistoryInvoiceContract.View2 view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void subscribe() {
        // Resetting before the request means a success leaves page at 2. For example, subscribe
        // followed by two loadNextPage calls requests pages 1, 2 and 3 and leaves page at 4.
        page = 1;
        HistoryInvoicePresenter presenter = this;
        subscriptions.add(this.repository.loadInvoices(1).compose(
            RxSchedulers.applySchedulers())
            .doOnSubscribe(() -> presenter.hideInitialLoading())
            .doAfterTerminate(() -> presenter.finishInitialLoad())
            .subscribe(invoices -> presenter.onInitialLoaded(invoices),
                error -> presenter.onInitialError(error))
        );
    }

    private void hideInitialLoading() {
        view.showLoading(false);
    }

    private void finishInitialLoad() {
        view.hideLoading();
    }

    private void onInitialLoaded(ArrayList<InvoiceEntity> invoices) {
        // The counter advances only on success, so after an error the next load asks for the same
        // page again.
        page++;
        view.showInvoices(invoices);
    }

    private void onInitialError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
    }

    @Override
    public void refresh() {
        // Same sequence as subscribe, with its own callbacks, for the pull-to-refresh gesture.
        page = 1;
        HistoryInvoicePresenter presenter = this;
        subscriptions.add(this.repository.loadInvoices(1).compose(
            RxSchedulers.applySchedulers())
            .doOnSubscribe(() -> presenter.hideRefreshLoading())
            .doAfterTerminate(() -> presenter.finishRefreshLoad())
            .subscribe(invoices -> presenter.onRefreshLoaded(invoices),
                error -> presenter.onRefreshError(error))
        );
    }

    private void hideRefreshLoading() {
        view.showLoading(false);
    }

    private void finishRefreshLoad() {
        view.hideLoading();
    }

    private void onRefreshLoaded(ArrayList<InvoiceEntity> invoices) {
        page++;
        view.showInvoices(invoices);
    }

    private void onRefreshError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    @Override
    public void loadNextPage() {
        HistoryInvoicePresenter presenter = this;
        // Uses the counter as the last success left it; an empty page still advances it, while the
        // view marks the end of the data.
        subscriptions.add(this.repository.loadInvoices(page).compose(
            RxSchedulers.applySchedulers())
            .doOnSubscribe(() -> presenter.hideMoreLoading())
            .doAfterTerminate(() -> presenter.finishMoreLoad())
            .subscribe(invoices -> presenter.onMoreLoaded(invoices),
                error -> presenter.onMoreError(error))
        );
    }

    private void hideMoreLoading() {
        view.showLoading(false);
    }

    private void finishMoreLoad() {
        view.hideLoading();
    }

    private void onMoreLoaded(ArrayList<InvoiceEntity> invoices) {
        page++;
        view.appendInvoices(invoices);
    }

    private void onMoreError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }
}
