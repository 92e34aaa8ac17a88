/*
 * Drives the balance recharge screen. Each load or payment method subscribes to a repository
 * stream, shows the loading view on subscribe and hides it when the stream ends. It then passes
 * the result to the view, or reports a network error. A payment starts either from
 * createRechargeOrder, whose result string goes to UnionPayHelper, or from payRecharge, whose
 * result goes to PaymentManager.payWithUms. Payment and card events reach the presenter only
 * between registerBus and unregisterBus, and every subscription is added to the inherited
 * subscriptions collection.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.UnionPayHelper;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.event.BankCardBindEvent;
import dranonor.travel.passenger.event.PayResultEvent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.BankCardEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.passenger.module.vo.BankCardVO;
import dranonor.travel.passenger.pay.PaymentManager;
import dranonor.travel.utils.RxSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargePresenter extends BasePresenter implements RechargeContract.Presenter {

	private RechargeContract.View2 view;
	private WalletRepository walletRepository;
	private AccountRepository accountRepository;

	@Inject
	public RechargePresenter(RechargeContract.View2 view, WalletRepository walletRepository, AccountRepository accountRepository) {
		this.view = view;
		this.walletRepository = walletRepository;
		this.accountRepository = accountRepository;
	}


	/**
	 * Must be paired with unregisterBus; until registration, onPayEvent and onEvent receive
	 * nothing, and EventBus throws if the same object registers twice.
	 */
	public void registerBus() {
		EventBus.getDefault().register(this);
	}

	/**
	 * Starts three independent requests at once: passenger, recharge records and pay types. Each
	 * shows and hides the same loading view on its own.
	 */
	@Override
	public void loadAll() {
		subscriptions.add(accountRepository.getDefaultPassenger()
				.compose(RxSchedulers.applySchedulers())
				.doOnSubscribe( () -> showLoadingState())
				.doAfterTerminate( () -> hideLoadingState())
				.subscribe(entity -> showPassenger(entity),
						throwable -> handleLoadError(throwable))
		);

		loadRechargeRecords();
		loadPayTypes();
	}


	private void showLoadingState() {
		view.showLoadingView(false);
	}
	private void hideLoadingState() {
		view.hideLoadingView();
	}
	private void showPassenger(PassengerEntity entity) {
		view.showPassenger(entity);
	}
	private void handleLoadError(Throwable throwable) {
		handleError(throwable, R.string.network_error, view);
	}

	/**
	 * Adds nothing to the base behaviour; EventBus registration is undone separately by
	 * unregisterBus.
	 */
	@Override
	public void unsubscribe() {
		super.unsubscribe();
	}

	public void unregisterBus() {
		EventBus.getDefault().unregister(this);

	}

	/**
	 * Only resets the form; no request is sent.
	 */
	@Override
	public void onRechargeClick() {
		view.resetForm();
	}

	@Override
	public void selectAmount(int i) {
		view.showRechargeAmount(i);
	}

	/**
	 * Creates a recharge order from the two amount strings. On success, the returned string goes
	 * to UnionPayHelper.startUnionPay, using the view's Context at that moment.
	 */
	@Override
	public void queryPayStatus(String money, String advanceRechargeMoney) {
		subscriptions.add(walletRepository.createRechargeOrder(money, advanceRechargeMoney)
				.compose(RxSchedulers.applySchedulers())
				.doOnSubscribe( () -> showQueryLoading())
				.doAfterTerminate( () -> hideQueryLoading())
				.subscribe(result -> showPayResult(result),
						throwable -> handleQueryError(throwable))
		);
	}
	private void showQueryLoading() {
		view.showLoadingView(false);
	}
	private void hideQueryLoading() {
		view.hideLoadingView();
	}
	private void showPayResult(String result) {
		UnionPayHelper.getInstance(view.getContext()).startUnionPay(result);
	}
	private void handleQueryError(Throwable throwable) {
		handleError(throwable, R.string.network_error, view);
	}

	@Override
	public void onRechargeResult(String payType, String resultData) {

	}

	/**
	 * Fetches the recharge list and passes it unchanged to the view; on failure the view gets the
	 * network error string.
	 */
	@Override
	public void loadRechargeRecords() {
		subscriptions.add(walletRepository.getRechargeList()
				.compose(RxSchedulers.applySchedulers())
				.doOnSubscribe( () -> showRecordsLoading())
				.doAfterTerminate( () -> hideRecordsLoading())
				.subscribe(result -> showRecords(result),
						throwable -> handleRecordsError(throwable))
		);
	}
	private void showRecordsLoading() {
		view.showLoadingView(false);
	}
	private void hideRecordsLoading() {
		view.hideLoadingView();
	}
	private void showRecords(List result2) {
		view.showRecords(result2);
	}
	private void handleRecordsError(Throwable throwable) {
		handleError(throwable, R.string.network_error, view);
	}

	/**
	 * Sends the two amounts through payRecharge; on success, the returned string starts payment in
	 * showToast.
	 */
	@Override
	public void submitRecharge(String money, String advanceRechargeMoney) {
		subscriptions.add(walletRepository.payRecharge(money, advanceRechargeMoney)
				.compose(RxSchedulers.applySchedulers())
				.doOnSubscribe( () -> showSubmitLoading())
				.doAfterTerminate( () -> hideSubmitLoading())
				.subscribe(result -> showToast(result),
						throwable -> handleSubmitError(throwable))
		);
	}
	private void showSubmitLoading() {
		view.showLoadingView(false);
	}
	private void hideSubmitLoading() {
		view.hideLoadingView();
	}
	/**
	 * Starts payment through PaymentManager with the view's Context, the returned string and the
	 * constant 2; nothing is displayed here.
	 */
	private void showToast(String result) {
		PaymentManager.getInstance().payWithUms(view.getContext(), result, 2);
	}
	private void handleSubmitError(Throwable throwable) {
		handleError(throwable, R.string.network_error, view);
	}

	/**
	 * Flattens the account's bank cards, converts each to a BankCardVO and collects them with
	 * toList. toList emits once, after the source completes, so the view gets one call with all
	 * cards, and an empty source gives an empty list.
	 */
	@Override
	public void loadBankCards() {
		subscriptions.add(accountRepository.loadBankCards()
				.compose(RxSchedulers.applySchedulers())
				.flatMapIterable(list -> toIterable(list))
				.map(vo -> BankCardVO.createFrom(vo))
				.toList()
				.doOnSubscribe( () -> showBankCardsLoading())
				.doAfterTerminate( () -> hideBankCardsLoading())
				.subscribe(result -> showBankCards(result),
						throwable -> handleBankCardsError(throwable))
		);
	}
	private void showBankCardsLoading() {
		view.showLoadingView(false);
	}
	private void hideBankCardsLoading() {
		view.hideLoadingView();
	}
	private void showBankCards(List result) {
		view.showBankCards(result);
	}
	/**
	 * Unlike the other error handlers, this one clears the recharge form before reporting the
	 * error.
	 */
	private void handleBankCardsError(Throwable throwable) {
		view.clearRechargeForm();
		handleError(throwable, R.string.network_error, view);
	}

	/**
	 * Lets flatMapIterable treat the raw List as BankCardEntity elements. This relies on the
	 * repository list holding only that type.
	 */
	private static Iterable<BankCardEntity> toIterable(List l) {
		return l;
	}

	/**
	 * Requests pay types with the argument 2 and forwards the list to the view unchanged.
	 */
	@Override
	public void loadPayTypes() {
		subscriptions.add(accountRepository.loadPayTypes(2)
				.compose(RxSchedulers.applySchedulers())
				.doOnSubscribe( () -> showPayTypesLoading())
				.doAfterTerminate( () -> hidePayTypesLoading())
				.subscribe(result -> showPayTypes(result),
						throwable -> handlePayTypesError(throwable))
		);
	}
	private void showPayTypesLoading() {
		view.showLoadingView(false);
	}
	private void hidePayTypesLoading() {
		view.hideLoadingView();
	}
	private void handlePayTypesError(Throwable throwable) {
		handleError(throwable, R.string.network_error, view);
	}
	private void showPayTypes(List payTypes) {

		view.showPayTypes(payTypes);

	}

	/**
	 * Runs on the main thread because it touches the view; any type other than the three handled
	 * values is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPayEvent(PayResultEvent event) {
		// 1: success, 2: cancelled, 3: pending
		switch (event.type) {
			case 1:
				view.showPaySuccess();
				break;
			case 2:
				view.showPayCancelled();
				break;
			case 3:
				view.showPayPending();
				break;
			default: break;
		}
	}

	/**
	 * Only type 1 triggers action: the form is cleared and the bank card list is fetched again.
	 * Other type values are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BankCardBindEvent event) {
		if (event.type == 1) {
			view.clearRechargeForm();
			loadBankCards();
		}
	}
}
