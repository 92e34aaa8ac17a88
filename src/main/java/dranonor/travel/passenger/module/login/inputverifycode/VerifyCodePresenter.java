/*
 * Drives the verify-code screen: it caches the device's adcode and coordinates, requests
 * verification codes, runs the resend countdown and submits the login. Network and timer work run
 * as Rx streams scheduled through RxSchedulers and added to the inherited subscriptions
 * collection, with results pushed back through the View2 callbacks. The location fields filled by
 * loadLocation are read later by submitLogin. A successful login sets the push alias, shows a
 * toast and navigates to the main screen, while return code 30002 on either request opens the call
 * dialog.
 */
package dranonor.travel.passenger.module.login.inputverifycode;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dranonor.travel.network.RequestError;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.validation.PhoneValidator;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Presenter for VerifyCodeFragment
 *
 */
public class VerifyCodePresenter extends BasePresenter implements VerifyCodeContract.Presenter {
    /**
     * Coundown start time
     */
    private static final int COUNTDOWN_SECONDS = 60;

    private final AMapManager locationSource;
    /**
     * Set to true by each startCountdown and not cleared in this class.
     */
    public boolean codeSent;

    @Inject
    public AppUtils utils;
    private VerifyCodeContract.View2 view;
    private AccountRepository loginRepository;
    /**
     * These stay at 0.0 until a location is applied, and are sent as-is in that case.
     */
    private double longitude;
    private double latitude;
    private String adCode;

    @Inject
    public VerifyCodePresenter(VerifyCodeContract.View2 view, AccountRepository loginRepository,
                               AMapManager locationSource) {
        this.view = view;
        this.loginRepository = loginRepository;
        this.locationSource = locationSource;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadLocation();
    }

    @Override
    public void loadLocation() {
        // A cached fix with a non-empty adcode is used at once. Otherwise a fresh location is
        // requested asynchronously, and errors are only printed, leaving the fields unchanged.
        if (locationSource.getLastLocation() != null && !TextUtils.isEmpty(locationSource.getLastLocation()
                                                                                            .getAdCode())) {
            adCode = locationSource.getLastLocation().getAdCode();
            longitude = locationSource.getLastLocation().getLongitude();
            latitude = locationSource.getLastLocation().getLatitude();
        } else {
            subscriptions.add(locationSource.requestCurrentLocation()
                                          .compose(RxSchedulers.applySchedulers())
                                          .subscribe(this::applyLocation, throwable -> {
                                              throwable.printStackTrace();
                                          }));
        }
    }

    private void applyLocation(AMapLocation amapLocation) {
        // Fixes without an adcode are ignored; for accepted ones, the stored values are read from
        // locationSource.getLastLocation().
        if (amapLocation == null || TextUtils.isEmpty(amapLocation.getAdCode())) {
            return;
        }
        adCode = locationSource.getLastLocation().getAdCode();
        longitude = locationSource.getLastLocation().getLongitude();
        latitude = locationSource.getLastLocation().getLatitude();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        Logger.debug("dev-->", "LoginPresenter#unSubscribe(): ");
    }

    @Override
    public void requestCode(String phone, boolean isTimeUp) {
        // With isTimeUp true, no validation or request happens and the full 60-second countdown
        // just starts, which is how the fragment begins on first display.
        if (isTimeUp) {
            startCountdown(COUNTDOWN_SECONDS);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            // if no phone number entered
            view.showToast(R.string.phone_number_empty);
            return;
        }

        if (!PhoneValidator.isValid(phone)) {
            view.showToast(R.string.phone_number_error);
            return;
        }

        // fetchText sends the code request, and on success startCountdownAfterSend restarts the
        // 60-second countdown. doAfterTerminate dismisses the loading state whether the request
        // succeeded or failed.
        Subscription subscription = loginRepository
                .fetchText(phone)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::hideSendingLoading)
                .doAfterTerminate(this::onSendFinished)
                .subscribe(this::startCountdownAfterSend, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Return code 30002 shows the server's message in the call dialog; any
                        // other error goes to showError with network_error as the fallback text.
                        if (throwable instanceof RequestError
                                && ((RequestError) throwable).getReturnCode() == 30002) {
                            view.showCallDialog(((RequestError) throwable).getMsg());
                        } else {
                            showError(throwable, R.string.network_error, view);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void verifyCode(String phone, String textTemp) {
        if (TextUtils.isEmpty(phone)) {
            // if no phone number entered
            view.showToast(R.string.phone_number_empty);
            return;
        }

        if (!PhoneValidator.isValid(phone)) {
            view.showToast(R.string.phone_number_error);
            return;
        }

        // The code must be exactly 4 characters: "1234" passes, while "123" or "12345" shows
        // verify_code_error.
        if (TextUtils.isEmpty(textTemp) || textTemp.length() != 4) {
            view.showToast(R.string.verify_code_error);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("identifyCode", textTemp);
        submitLogin(params);
    }

    private void submitLogin(HashMap<String, Object> params) {
        // The adcode falls back to "0" when no location with an adcode has been applied; lng and
        // lat go into the map as boxed doubles.
        params.put("adcode", TextUtils.isEmpty(adCode) ? "0" : adCode);
        params.put("lng", longitude);
        params.put("lat", latitude);

        // The view must be a Fragment for this cast; the injected VerifyCodeFragment is one, and
        // its context is handed to loadPassengerForm.
        Context context = ((Fragment) view).getContext();
        Subscription subscription = loginRepository
                .loadPassengerForm(params, context)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::hideLoginLoading)
                .doAfterTerminate(this::onLoginFinished)
                .subscribe(this::onLoginSuccess, this::handleError);

        subscriptions.add(subscription);
    }

    private void hideLoginLoading() {
        view.showLoading(false);
    }

    private void onLoginFinished() {
        view.dismissLoading();
    }

    private void hideSendingLoading() {
        view.showLoading(false);
    }

    private void onSendFinished() {
        view.dismissLoading();
    }

    private void onLoginSuccess(PassengerEntity passengerEntity) {
        view.setJpushAlias(passengerEntity.getUuid());
        view.showToast(R.string.login_success);
        view.navigateToMain();
    }

    /**
     * The same 30002 rule as for code requests, applied here to login failures.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof RequestError && ((RequestError) throwable).getReturnCode() == 30002) {
            view.showCallDialog(((RequestError) throwable).getMsg());
        } else {
            showError(throwable, R.string.network_error, view);
        }
    }

    private void startCountdownAfterSend(String code) {
        startCountdown(COUNTDOWN_SECONDS);
    }

    /**
     * Counts down from seconds to 0, one value per second, starting immediately. With 60, interval
     * emits 0..60 through take(61), and map turns them into 60, 59, ..., 0; the last value
     * re-enables resend in the view.
     */
    private void startCountdown(final int seconds) {
        codeSent = true;
        // Stores a start timestamp through setCityId, shifted back by the seconds already elapsed:
        // for seconds 60 it is the current time, and for 45 it is 15000 ms earlier.
        loginRepository.setCityId(System.currentTimeMillis() - (COUNTDOWN_SECONDS - seconds) * 1000);

        Subscription subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                              .take(seconds + 1)
                                              .map(aLong -> seconds - aLong)
                                              .compose(RxSchedulers.applySchedulers())
                                              .subscribe(this::updateCountdown, new Action1<Throwable>() {
                                                  @Override
                                                  public void call(Throwable throwable) {
                                                      // do nothing
                                                  }
                                              });
        subscriptions.add(subscription);
    }

    private void updateCountdown(Long time) {
        // intValue is exact because values never exceed the starting seconds.
        view.showCountdown(time.intValue());
    }
}
