/*
 * Holds the card shown on the detail screen and sends the unbind request. setCard stores the card
 * and redraws the view at once. unbindCard calls the repository with the card's uuid and shows
 * loading while the request runs. On success it passes the uuid to view.showError; on failure it
 * hands the error to handleError with the network_error message.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.detail;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.module.vo.BankCardVO;
import dranonor.travel.utils.RxSchedulers;

public class CardDetailPresenter
        extends BasePresenter
        implements CardDetailContract.Presenter
{
    BankCardVO card;
    AccountRepository repository;
    CardDetailContract.View2 view;

    @javax.inject.Inject
    public CardDetailPresenter(CardDetailContract.View2 view, AccountRepository repository)
    {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public BankCardVO getCard()
    {
        return this.card;
    }

    @Override
    public void setCard(BankCardVO card)
    {
        this.card = card;
        this.view.showCard(this.card);
    }

    @Override
    public void unbindCard() {
        // Precondition: setCard must have stored a non-null card, because its uuid is read here
        // when the request is built.
        final CardDetailPresenter self = this;
        // Loading is shown on subscribe and hidden after the request terminates, whether it
        // succeeded or failed.
        subscriptions.add(this.repository.fetchShareText(card.getUuid()).
                compose(RxSchedulers.applySchedulers()).doOnSubscribe(() -> {
                    self.showLoading();
                }).doAfterTerminate(() -> {
                    self.hideLoading();
                }).subscribe(data -> {
                    self.onUnbindSuccess(data);
                }, throwable -> {
                    self.onError(throwable);
                }));
    }

    private void showLoading() {   this.view.showLoadingView2(true); }

    private void hideLoading() { this.view.hideLoadingView(); }

    /**
     * The response string is not used; the view only receives the card's uuid.
     */
    private void onUnbindSuccess(String data) {   this.view.showError(this.card.getUuid()); }

    private void onError(Throwable throwable) {   handleError(throwable, R.string.network_error, this.view); }
}
