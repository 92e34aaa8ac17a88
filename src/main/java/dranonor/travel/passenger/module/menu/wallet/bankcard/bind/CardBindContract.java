/*
 * Defines the calls between the bind-card presenter and its screen. The presenter receives the
 * card, account name and form values, and View2 receives card, passenger, countdown and completion
 * callbacks.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.bind;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.vo.BankCardVO;

/**
 * 绑定银行卡
 */
public interface CardBindContract {

    interface Presenter extends MvpPresenter {
        /**
         * The activity calls this once from onCreate with its intent extras.
         */
        void loadCard(BankCardVO bankCard, String name);
        void refreshCardInfo();
        /**
         * expired is the validity text with its spaces removed.
         */
        void bindCard(String phone, String name, String idCard, String expired, String cvv,
                      String code);
        void sendVerifyCode(String phone, String name, String idCard, String expired, String cvv);
    }

    interface View2 extends BaseView<Presenter> {
        void showBankCard(BankCardVO bankCard);
        void showPassenger(PassengerEntity passenger);

        /**
         * The activity implements this by posting BankCardBindEvent and closing.
         */
        void initLayoutParams();
        /**
         * The activity treats zero or below as the end of the countdown.
         */
        void showCountdown(int time);
    }
}
