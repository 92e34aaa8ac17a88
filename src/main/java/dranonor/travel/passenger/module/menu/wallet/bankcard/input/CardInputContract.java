/*
 * MVP contract for card number entry: the presenter checks a raw card number, and the view opens
 * the bind step with the card data and that number.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.input;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.BankCardVO;

public interface CardInputContract {
    interface Presenter extends MvpContract.MvpPresenter {
        void checkCardNumber(String rawCardNumber);
    }

    interface View2 extends MvpContract.BaseView<Presenter> {

        void navigateToBind(BankCardVO cardVO, String rawCardNumber);

    }
}
