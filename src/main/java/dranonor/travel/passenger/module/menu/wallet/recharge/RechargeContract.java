/*
 * Defines both sides of the recharge screen. View2 is what the presenter calls to render passenger
 * data, pay types, bank cards, records and payment outcomes. Presenter is what the screen calls to
 * load data, select an amount and start a payment.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge;

import android.content.Context;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.entity.PayTypeEntity;
import dranonor.travel.passenger.data.entity.RechargeEntity;
import dranonor.travel.passenger.module.vo.BankCardVO;

/**
 * <p>Description: 余额充值</p>
 */
public interface RechargeContract {

	interface View2 extends MvpContract.BaseView<Presenter> {
		void showBankCards(List<BankCardVO> bankCards);

		void showPayTypes(List<PayTypeEntity> payTypes);

		void clearRechargeForm();

		void resetForm();

		void showRecords(List<RechargeEntity> result);

		void showPassenger(PassengerEntity passenger);

		void showPaySuccess();

		void showPayCancelled();

		void showPayPending();

		/**
		 * Receives the same int passed to Presenter.selectAmount, unchanged.
		 */
		void showRechargeAmount(int i);

		/**
		 * The presenter reads this when starting payment, passing it to UnionPayHelper and
		 * PaymentManager.
		 */
		Context getContext();
	}

	interface Presenter extends MvpContract.MvpPresenter {
		/**
		 * Loads the passenger, the preset amounts and the pay types.
		 */
		void loadAll();

		void loadBankCards();

		void loadPayTypes();

		void onRechargeClick();

		void selectAmount(int i);

		void queryPayStatus(String money, String advanceRechargeMoney);

		void onRechargeResult(String payType, String resultData);

		void loadRechargeRecords();

		void submitRecharge(String money, String advanceRechargeMoney);
	}

}
