/*
 * Loads the account's bank cards from the repository each time the screen resumes, converts them
 * to view objects, and passes the list or the error to the view.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.list;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.BankCardEntity;
import dranonor.travel.passenger.module.vo.BankCardVO;
import dranonor.travel.utils.RxSchedulers;

public class CardListPresenter extends BasePresenter implements CardListContract.Presenter {

    CardListContract.View2 view;
    AccountRepository repository;

    @Inject
    public CardListPresenter(CardListContract.View2 view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCards();
    }

    @Override
    public void loadCards() {
        // The repository's list is flattened, each entity is converted with BankCardVO.createFrom,
        // and the results are gathered back into one list. Two entities give one list of two VOs.
        // An empty list still yields an empty list, so showCards runs with no cards.
        subscriptions.add(repository.loadBankCards()
                .compose(RxSchedulers.applySchedulers())
                .flatMapIterable(list -> toIterable(list))
                .map(BankCardVO::createFrom)
                .toList()
                .doOnSubscribe(this::hideLoading)
                .doAfterTerminate(this::onRequestFinished)
                .subscribe(this::showCards, this::showError));
    }

    private void hideLoading() {
        view.showLoading(false);
    }

    /**
     * doAfterTerminate calls this after both success and error.
     */
    private void onRequestFinished() {
        view.hideLoading();
    }

    private void showCards(List list) {
        view.showCards(list);
    }

    private void showError(Throwable throwable) {
        // Any failure is passed to handleError together with the network_error string and the
        // view.
        handleError(throwable, R.string.network_error, view);
    }

    // Lets the loaded list be flattened so each card is converted on its own.
    private static Iterable<BankCardEntity> toIterable(List list) {
        return list;
    }
}
