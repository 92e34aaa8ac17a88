/*
 * Defines the wallet screen's MVP pair: the presenter's loadBalance fetches passenger data and the
 * view's showBalance displays it. WalletPresenter and WalletFragment implement these.
 */
package dranonor.travel.passenger.module.menu.wallet;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.PassengerEntity;

public interface WalletContract {

    interface WalletViewContract extends MvpContract.BaseView<WalletPresenterContract> {
        void showBalance(PassengerEntity passengerEntity);

    }

    interface WalletPresenterContract extends MvpContract.MvpPresenter {
        void loadBalance();
    }
}
