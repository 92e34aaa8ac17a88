/*
 * Pairs the card list view, which only receives a finished list of cards, with a presenter that
 * can be asked to load them.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.list;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.BankCardVO;

public interface CardListContract {

    interface View2 extends MvpContract.BaseView<Presenter>{

        void showCards(List<BankCardVO> vos);
    }

    interface Presenter extends MvpContract.MvpPresenter{

        void loadCards();
    }
}
