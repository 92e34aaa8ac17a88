package dranonor.travel.passenger.module.menu.wallet.bankcard.code;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.BankCardPayVO;

/**
 * 银行卡支付/充值短信验证码
 */
public interface CardCodeContract {

    interface Presenter extends MvpContract.MvpPresenter {
        void setPayInfo(BankCardPayVO payInfo);

        /**
         * Asks the bank for an SMS code for the order payment or the recharge in payInfo.
         */
        void sendCode();

        /**
         * Pays the order, or recharges, with the SMS code the user typed.
         */
        void submit(String code);
    }

    interface View extends MvpContract.BaseView<Presenter> {
        void showPayInfo(BankCardPayVO payInfo);

        /**
         * A time of zero or less means the countdown has ended and a new code can be asked for.
         */
        void showCountdown(int time);

        /**
         * The payment or recharge has been handed to the bank; the screen closes.
         */
        void closePage();
    }
}
