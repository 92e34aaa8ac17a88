/*
 * Loads the default passenger through AccountRepository and passes it to the view so it can show
 * the balance, with a loading indicator around the request. loadBalance adds its subscription to
 * the inherited subscriptions, and unSubscribe defers entirely to BasePresenter.
 */
package dranonor.travel.passenger.module.menu.wallet;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.utils.RxSchedulers;
import rx.functions.Action1;

public class WalletPresenter extends BasePresenter implements WalletContract.WalletPresenterContract {

    private final AccountRepository apiService;
    private final WalletRepository accountRepository;
    private WalletContract.WalletViewContract view;

    @javax.inject.Inject
    public WalletPresenter(WalletContract.WalletViewContract view, AccountRepository apiService, WalletRepository accountRepository) {
        this.view = view;
        this.apiService = apiService;
        this.accountRepository = accountRepository;
    }

    @Override
    public void loadBalance() {
        // The loading view appears when the request is subscribed and is hidden after it completes
        // or fails, so errors also hide it before handleError runs.
        subscriptions.add(apiService.getDefaultPassenger()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o1) {
                        showBalance((PassengerEntity) o1);
                    }

                    public void showBalance(PassengerEntity passengerEntity) {
                        view.showBalance(passengerEntity);
                    }
                }, throwable -> {
                    handleError(throwable);
                }));

    }

    private void showLoading() {
        view.showLoadingView(false);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void handleError(Throwable throwable) {
        // Hands the error, the network_error string resource and the view to the shared showError
        // in BasePresenter.
        showError(throwable, R.string.network_error, view);
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
    }

}
