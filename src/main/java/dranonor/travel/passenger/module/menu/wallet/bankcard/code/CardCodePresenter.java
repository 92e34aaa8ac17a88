package dranonor.travel.passenger.module.menu.wallet.bankcard.code;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import dranonor.travel.network.RequestParams;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.BankcardPayResult;
import dranonor.travel.passenger.data.entity.BankcardRechargeResult;
import dranonor.travel.passenger.event.PayResultEvent;
import dranonor.travel.passenger.module.vo.BankCardPayVO;
import dranonor.travel.utils.RxSchedulers;

import rx.Observable;
import rx.Subscription;

/**
 * Pays an order or recharges the wallet with a bound bank card. The bank sends an SMS code
 * first (token/bank/getPayCode for orders, token/bankCard/getRechargeCode for recharges); the
 * code then goes with the trade. An order payment's result comes later over the push socket
 * (BusEvent 1000, handled by the order detail screen); a recharge is checked by its serial
 * number right away and reported as a PayResultEvent.
 */
public class CardCodePresenter extends BasePresenter implements CardCodeContract.Presenter {

    private static final int COUNTDOWN_SECONDS = 60;

    CardCodeContract.View view;
    AccountRepository repository;

    /**
     * Null until setPayInfo runs; sendCode and submit read it.
     */
    BankCardPayVO payInfo;

    @Inject
    public CardCodePresenter(CardCodeContract.View view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void setPayInfo(BankCardPayVO payInfo) {
        this.payInfo = payInfo;
        view.showPayInfo(payInfo);
    }

    @Override
    public void sendCode() {
        RequestParams.Builder builder = new RequestParams.Builder();
        builder.putParam("passBankcardUuid", payInfo.getBankCardUuid());
        builder.putParam("mobile", payInfo.getPhone());
        Observable<String> request;
        if (payInfo.getType() == BankCardPayVO.TYPE_RECHARGE) {
            builder.putParam("money", payInfo.getMoney());
            // 充值推送验证码
            request = repository.submitRefund(builder.build());
        } else {
            builder.putParam("orderUuid", payInfo.getOrderUuid());
            // 银行卡支付验证码
            request = repository.submitRecharge(builder.build());
        }
        subscriptions.add(request
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::onRequestStarted)
                .doAfterTerminate(this::onRequestFinished)
                .subscribe(this::onCodeSent, this::onRequestError));
    }

    private void onCodeSent(String result) {
        view.showToast("验证码已发送");
        startCountdown(COUNTDOWN_SECONDS);
    }

    @Override
    public void submit(String code) {
        if (TextUtils.isEmpty(code)) {
            view.showToast(R.string.card_hint_code);
            return;
        }
        RequestParams.Builder builder = new RequestParams.Builder();
        builder.putParam("passBankcardUuid", payInfo.getBankCardUuid());
        builder.putParam("validateCode", code);
        if (payInfo.getType() == BankCardPayVO.TYPE_RECHARGE) {
            builder.putParam("money", payInfo.getMoney());
            subscriptions.add(repository.rechargeBankcard(builder.build())
                    .flatMap(this::checkRecharge)
                    .compose(RxSchedulers.mainThread())
                    .doOnSubscribe(this::onRequestStarted)
                    .doAfterTerminate(this::onRequestFinished)
                    .subscribe(this::onRecharged, this::onRequestError));
        } else {
            builder.putParam("orderUuid", payInfo.getOrderUuid());
            builder.putParam("couponUuid", payInfo.getCounponUuid());
            subscriptions.add(repository.payBankcard(builder.build())
                    .compose(RxSchedulers.mainThread())
                    .doOnSubscribe(this::onRequestStarted)
                    .doAfterTerminate(this::onRequestFinished)
                    .subscribe(this::onPaySubmitted, this::onRequestError));
        }
    }

    /**
     * 充值校验: the recharge is looked up by the serial number the trade produced.
     */
    private Observable<BankcardRechargeResult> checkRecharge(BankcardPayResult result) {
        return repository.rechargeBankcardAmount(result.getSerialNumber());
    }

    /**
     * The result of the payment is pushed over the socket (BusEvent 1000); the order detail
     * screen shows it and reloads the order when it is in front again.
     */
    private void onPaySubmitted(BankcardPayResult result) {
        view.closePage();
    }

    /**
     * success 1 is a finished recharge; anything else is reported as failed.
     */
    private void onRecharged(BankcardRechargeResult result) {
        EventBus.getDefault().post(new PayResultEvent(result.getSuccess() == 1 ? 1 : 2));
        view.closePage();
    }

    private void onRequestStarted() {
        view.showLoading(false);
    }

    private void onRequestFinished() {
        view.hideLoading();
    }

    private void onRequestError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    // Emits the remaining seconds once per second, from seconds down to 0
    private void startCountdown(int seconds) {
        Subscription subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map((i) -> seconds - i)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::onCountdownTick, Throwable::printStackTrace);
        subscriptions.add(subscription);
    }

    private void onCountdownTick(Long remain) {
        view.showCountdown(remain.intValue());
    }
}
