/*
 * Presenter that checks an entered card number by loading its card data from AccountRepository
 * and, on success, sends the view on to the bind step.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.input;

import android.text.TextUtils;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.module.vo.BankCardVO;
import dranonor.travel.utils.RxSchedulers;

import rx.Observable;

public class CardInputPresenter extends BasePresenter implements CardInputContract.Presenter {

    CardInputContract.View2 view;

    AccountRepository repository;


    @Inject
    public CardInputPresenter(CardInputContract.View2 view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void checkCardNumber(String rawCardNumber) {
        // Null or empty input shows the hint toast and sends no request.
        if (TextUtils.isEmpty(rawCardNumber)) {
            view.showToast(R.string.card_hint_number);
            return;
        }
        // An empty result becomes the 'data is null' error, so it reaches showError just like a
        // failed request; showLoadingView2(false) runs on subscribe and hideLoadingView runs after
        // the stream ends either way.
        subscriptions.add(
                repository.loadBankCard(rawCardNumber)
                        .compose(RxSchedulers.io())
                        .map(BankCardVO::createFrom)
                        .switchIfEmpty(Observable.error(new Throwable("data is null")))
                        .doOnSubscribe(this::hideLoading)
                        .doAfterTerminate(this::showLoading)
                        .subscribe(vo -> navigateToBind(rawCardNumber, vo), this::showError)
        );
    }

    private void hideLoading() {
        view.showLoadingView2(false);
    }

    private void showLoading() {
        view.hideLoadingView();
    }

    private void navigateToBind(String rawCardNumber, BankCardVO cardVO) {
        view.navigateToBind(cardVO, rawCardNumber);
    }

    private void showError(Throwable e) {
        // Errors go to the shared handleError together with network_error and this view.
        handleError(e, R.string.network_error,view);
    }

}
