/*
 * Drives a bank card binding screen. loadCard stores the card and a second string, shows the card,
 * and fetches the default passenger. After that, sendVerifyCode and bindCard validate the form and
 * send requests through AccountRepository. Each request is an Rx chain switched by
 * RxSchedulers.mainThread that shows loading on subscribe, hides it after termination, and routes
 * errors to the inherited handleError with a network error fallback. Every subscription, including
 * the countdown started after a code is sent, goes into the inherited subscriptions holder.
 * loadCard must run before either send method, because both read card without a null check.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.bind;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dranonor.travel.network.RequestParams;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.BankCardEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.vo.BankCardVO;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.StringUtils;
import dranonor.travel.utils.validation.PhoneValidator;

import rx.Observable;
import rx.Subscription;

public class CardBindPresenter extends BasePresenter implements CardBindContract.Presenter {
    /**
     * Length of the countdown started after a code is sent; startCountdown emits this many plus
     * one values.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    CardBindContract.View2 view;

    /**
     * Set only by loadCard. Its card type decides whether validity and CVV are required, and
     * bindCard also sends its bank name and bank id.
     */
    BankCardVO card;
    /**
     * Holds the second argument of loadCard, which passes through StringUtils.maskBankAccount
     * before it is sent in either request.
     */
    String bankAccount;
    AccountRepository repository;

    @Inject
    public CardBindPresenter(CardBindContract.View2 view,
                             AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadCard(BankCardVO card, String mobile) {
        this.card = card;
        this.bankAccount = mobile;

        view.showBankCard(card);
        // Shows the card before starting the asynchronous passenger lookup, so the card appears
        // before passenger data returns.
        refreshCardInfo();
    }

    @Override
    public void sendVerifyCode(String mobile, String name, String id, String valid, String cvv) {
        // Checks run in a fixed order and stop at the first failure, so each call shows at most
        // one toast: name, id presence, id format, phone presence, phone format, then the card
        // type checks.
        if (TextUtils.isEmpty(name)) {
            view.showToast(R.string.card_hint_name);
            return;
        }

        if (TextUtils.isEmpty(id)) {
            view.showToast(R.string.card_hint_id);
            return;
        }

        if (!PhoneValidator.isValidIdCard(id)) {
            view.showToast(R.string.card_hint_right_id);
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            view.showToast(R.string.card_hint_phone);
            return;
        }

        if (!PhoneValidator.isValidPhone(mobile)) {
            view.showToast(R.string.card_hint_right_phone);
            return;
        }

        RequestParams.Builder builder = new RequestParams.Builder();
        // Only card type 1 needs expiry and CVV; for any other type, valid and cvv are neither
        // checked nor sent.
        if (card.getCardType() == 1) {

            if (TextUtils.isEmpty(valid)) {
                view.showToast(R.string.card_hint_validity);
                return;
            }

            // Parses the validity as an integer and rejects anything above 1299, so 1299 passes
            // while 1300 shows the month hint.
            if (Integer.valueOf(valid) > 1299) {
                view.showToast(R.string.card_month_hint_validity);
                return;
            }

            if (TextUtils.isEmpty(cvv)) {
                view.showToast(R.string.card_hint_cvv);
                return;
            }

            builder.putParam("expiredDate", valid);
            builder.putParam("cvv2", cvv);
        }

        builder.putParam("cardType", String.valueOf(card.getCardType()));
        builder.putParam("cardHolderName", name);
        builder.putParam("cardHolderId", id);
        builder.putParam("mobile", mobile);
        builder.putParam("bankAccount", StringUtils.maskBankAccount(bankAccount));

        // The countdown starts only from the success callback, so a failed code request starts no
        // countdown.
        subscriptions.add(
                repository.payByWallet(builder.build())               // 调用接口获取验证码
                        .compose(RxSchedulers.mainThread())
                        .doOnSubscribe(this::onCodeRequestStarted)
                        .doAfterTerminate(this::onCodeRequestFinished)
                        .subscribe(this::onCodeSent,
                                this::onCodeRequestError)
        );
    }

    private void onCodeRequestStarted() {
        view.showLoading(false);
    }

    private void onCodeRequestFinished() {
        view.hideLoading();
    }

    /**
     * The returned string is not used; success only shows the toast and starts the countdown.
     */
    private void onCodeSent(String code) {
        view.showToast("验证码已发送");
        startCountdown(COUNTDOWN_SECONDS);
    }

    private void onCodeRequestError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }


    /**
     * Runs the same checks as sendVerifyCode plus a required code, which is checked before the
     * card type checks, so a missing code is reported before a missing expiry.
     */
    @Override
    public void bindCard(String mobile, String name, String id, String valid, String cvv, String code) {
        // 绑定通道
        if (TextUtils.isEmpty(name)) {
            view.showToast(R.string.card_hint_name);
            return;
        }

        if (TextUtils.isEmpty(id)) {
            view.showToast(R.string.card_hint_id);
            return;
        }

        if (!PhoneValidator.isValidIdCard(id)) {
            view.showToast(R.string.card_hint_right_id);
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            view.showToast(R.string.card_hint_phone);
            return;
        }

        if (!PhoneValidator.isValidPhone(mobile)) {
            view.showToast(R.string.card_hint_right_phone);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            view.showToast(R.string.card_hint_code);
            return;
        }

        RequestParams.Builder builder = new RequestParams.Builder();
        if (card.getCardType() == 1) {
            if (TextUtils.isEmpty(valid)) {
                view.showToast(R.string.card_hint_validity);
                return;
            }

            if (Integer.valueOf(valid) > 1299) {
                view.showToast(R.string.card_month_hint_validity);
                return;
            }

            if (TextUtils.isEmpty(cvv)) {
                view.showToast(R.string.card_hint_cvv);
                return;
            }

            builder.putParam("expiredDate", valid);
            builder.putParam("cvv2", cvv);
        }


        builder.putParam("cardType", String.valueOf(card.getCardType()));
        builder.putParam("cardHolderName", name);
        builder.putParam("cardHolderId", id);
        builder.putParam("mobile", mobile);
        builder.putParam("validateCode", code);
        // Unlike the code request, binding also sends the card's bank name and bank id.
        builder.putParam("bankName", card.getBankName());
        builder.putParam("bankAccount", StringUtils.maskBankAccount(bankAccount));
        builder.putParam("bankId", card.getBankId());

        subscriptions.add(
                repository.bindBankCard(builder.build())
                        .compose(RxSchedulers.mainThread())
                        .doOnSubscribe(this::onBindStarted)
                        .doAfterTerminate(this::onBindFinished)
                        .subscribe(this::onBindSuccess,
                                this::onBindError)
        );
    }

    private void onBindStarted() {
        // Binding passes true to showLoading, while the code request and passenger refresh pass
        // false.
        view.showLoading(true);
    }

    private void onBindFinished() {
        view.hideLoading();
    }

    private void onBindSuccess(BankCardEntity entity) {
        // The returned entity is ignored; success only calls initLayoutParams on the view.
        view.initLayoutParams();
    }

    private void onBindError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    @Override
    public void refreshCardInfo() {
        // Also called from loadCard. Each call adds a new subscription, so repeated refreshes run
        // as independent requests.
        subscriptions.add(
                repository.getDefaultPassenger()
                        .compose(RxSchedulers.mainThread())
                        .doOnSubscribe(this::onLoadStarted)
                        .doAfterTerminate(this::onLoadFinished)
                        .subscribe(this::onPassengerLoaded,
                                this::onLoadError)
        );
    }

    private void onLoadStarted() {
        view.showLoading(false);
    }

    private void onLoadFinished() {
        view.hideLoading();
    }

    private void onPassengerLoaded(PassengerEntity passenger) {
        view.showPassenger(passenger);
    }

    private void onLoadError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    // Emits the remaining seconds once per second, from seconds down to 0
    private void startCountdown(int seconds) {
        // With 60, take(61) lets ticks 0 through 60 through, and map turns them into 60, 59, down
        // to 0. The first value arrives at once because the initial delay is 0, so 0 is shown
        // after 60 seconds.
        Subscription subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map((i) -> seconds - i)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::onCountdownTick
                        , CardBindPresenter::printError);
        subscriptions.add(subscription);
    }

    private void onCountdownTick(Long remain) {
        // Narrowing to int is lossless because the value never exceeds the starting seconds.
        view.showCountdown(remain.intValue());
    }

    /**
     * Countdown errors are only printed to standard error and do not go through handleError, so
     * the view shows nothing for them.
     */
    private static void printError(Throwable error) {
        error.printStackTrace();
    }
}
