/*
 * Pairs the presenter and View2 for the card detail screen. The presenter holds the card and
 * unbinds it. The view draws a card and handles the outcome through showError, which receives the
 * card's uuid.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.detail;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.BankCardVO;

public abstract interface CardDetailContract
{
    abstract interface Presenter
            extends MvpContract.MvpPresenter
    {
        public abstract BankCardVO getCard();

        public abstract void setCard(BankCardVO card);

        public abstract void unbindCard();
    }

    abstract interface View2
            extends MvpContract.BaseView<CardDetailContract.Presenter>
    {
        public abstract void showCard(BankCardVO card);

        public abstract void showError(String uuid);
    }
}
