/*
 * Sends a save-invoice request through AccountRepository and reports the outcome to the View2
 * given at construction. saveInvoice shows a loading view when the request is subscribed and hides
 * it once the request ends. Success is passed to the view; a failure becomes a network-error
 * message. The subscription is kept in the inherited subscriptions collection.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice;

import javax.inject.Inject;

import dranonor.travel.network.RequestBean;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.params.SaveInvoiceParams;
import dranonor.travel.utils.RxSchedulers;

public class MoneyInvoicePresenter extends BasePresenter implements MoneyInvoiceContract.Presenter {
    private MoneyInvoiceContract.View2 view;
    private final AccountRepository invoiceRepository;

    @Inject
    public MoneyInvoicePresenter(MoneyInvoiceContract.View2 view, AccountRepository invoiceRepository) {
        this.view = view;
        this.invoiceRepository = invoiceRepository;
    }
    @Override
    public void release() {

    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void saveInvoice(SaveInvoiceParams params) {
        // The hooks are attached after the scheduler transformer, so they see the stream as that
        // transformer delivers it. doAfterTerminate runs after the success or error callback, so
        // the loading view is hidden only once the result has been handled.
        subscriptions.add(invoiceRepository.saveInvoice(params)
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::onSaveSuccess, this::onSaveError));
    }

    private void showLoading() {
        view.showLoadingView2(false);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    /**
     * The returned bean is ignored; only the fact of success reaches the view.
     */
    private void onSaveSuccess(RequestBean bean) {
        view.onSaveSuccess();
    }

    private void onSaveError(Throwable throwable) {
        showError(throwable, R.string.network_error, view);
    }
}
