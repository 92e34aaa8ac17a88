/*
 * Loads the default passenger from AccountRepository and passes it to the view as the invoice
 * balance, showing a loading view while the request runs. The subscription is stored in the base
 * class's subscriptions, so unsubscribe can end it.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.utils.RxSchedulers;

public class InvoicePresenter extends BasePresenter implements InvoiceContract.InvoicePresenterContract {

    private InvoiceContract.InvoiceView view;

    private final AccountRepository passengerRepository;

    @Inject
    public InvoicePresenter(InvoiceContract.InvoiceView view, AccountRepository passengerRepository) {
        this.view = view;
        this.passengerRepository = passengerRepository;
    }

    @Override
    public void subscribe() {
        // doOnSubscribe shows the loading view when the request starts. doAfterTerminate hides it
        // after success or error, so it is hidden on both paths.
        subscriptions.add(
                passengerRepository.getDefaultPassenger()
                    .compose(RxSchedulers.applySchedulers())
                    .doOnSubscribe(this::showLoading)
                    .doAfterTerminate(this::hideLoading)
                    .subscribe(this::onBalanceLoaded,
                            this::onLoadError));
    }

    private void showLoading() {
        view.showLoadingView(false);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void onBalanceLoaded(PassengerEntity passengerEntity) {
        view.showInvoiceBalance(passengerEntity);
    }

    private void onLoadError(Throwable error) {
        // Any failure goes to handleError with network_error as the message resource.
        handleError(error, R.string.network_error, view);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

}
