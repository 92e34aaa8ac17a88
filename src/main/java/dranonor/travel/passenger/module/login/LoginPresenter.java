/*
 * Drives the login screen. start and locate record an area code and coordinates, from the map
 * manager's last location or from a fresh location request. requestVerifyCode checks the number,
 * asks the account repository for a code and then tells the view to open the verification screen.
 * The private login path adds the stored location to its parameters, loads the passenger, and on
 * success passes the uuid to the view, shows a toast and goes to the main screen. Every request is
 * added to subscriptions, which unsubscribe releases.
 */
package dranonor.travel.passenger.module.login;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.util.HashMap;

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

import rx.Subscription;
import rx.functions.Action1;

public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

    private final static int REQUEST_INTERVAL = 60;
    private LoginContract.View2 view;
    private AccountRepository userRepo;
    private final AMapManager dataRepo;
    @Inject
    public AppUtils userManager;
    /**
     * Until locate finds a location with a non-empty area code, these stay at 0.0 and adCode stays
     * null.
     */
    private double latitude;
    private double longitude;
    private String adCode;

    @Inject
    public LoginPresenter(LoginContract.View2 view, AccountRepository userRepo, AMapManager dataRepo) {
        this.view = view;
        this.userRepo = userRepo;
        this.dataRepo = dataRepo;
    }

    @Override
    public void start() {
        super.start();
        locate();
    }

    @Override
    public void locate() {
        // A cached location counts only when it carries an area code. Otherwise a new request
        // runs, and its result is applied later on the main thread.
        if (dataRepo.getLastLocation() != null
                && !TextUtils.isEmpty(dataRepo.getLastLocation().getAdCode())) {
            adCode = dataRepo.getLastLocation().getAdCode();
            latitude = dataRepo.getLastLocation().getLatitude();
            longitude = dataRepo.getLastLocation().getLongitude();
        } else {
            subscriptions.add(
                    dataRepo.requestCurrentLocation()
                            .compose(RxSchedulers.mainThread())
                            .subscribe(location -> applyLocation(location),
                                    (Action1<Throwable>) Throwable::printStackTrace));
        }
    }

    private void applyLocation(AMapLocation location) {
        // Ignores a null result or one without an area code, so adCode, latitude and longitude are
        // always updated together.
        if (location != null && !TextUtils.isEmpty(location.getAdCode())) {
            adCode = location.getAdCode();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }


    @Override
    public void requestVerifyCode(String number) {
        // The empty check comes first, so PhoneValidator never sees an empty string. Empty input
        // shows the empty toast, invalid input the error toast, and valid input starts the
        // request.
        if (TextUtils.isEmpty(number)) {
            view.showToast(R.string.phone_number_empty);
            return;
        }
        if (PhoneValidator.isValidPhone(number)) {
            // The loading view is shown on subscribe and hidden after termination, whether the
            // request succeeds or fails.
            Subscription subscription = userRepo.fetchText(number)
                    .compose(RxSchedulers.mainThread())
                    .doOnSubscribe(this::onRequestStart)
                    .doAfterTerminate(this::onRequestEnd)
                    .subscribe(this::onVerifyCodeSent, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onError(throwable);
                        }

                        // Mirrors onLoginError: return code 30002 opens the contact dialog with
                        // the server message and stops, while any other error goes to handleError
                        // with network_error.
                        public void onError(Throwable throwable) {
                            if (throwable instanceof RequestError) {
                                RequestError e = (RequestError) throwable;
                                // This return code carries a message to show in the contact dialog
                                if (e.getReturnCode() == 30002) {
                                    view.showCallDialog(e.getMsg());
                                    return;
                                }
                            }
                            handleError(throwable, R.string.network_error, view);
                        }
                    });
            // Adding the subscription lets unsubscribe cancel it if the screen goes away
            // mid-request.
            subscriptions.add(subscription);
        } else {
            view.showToast(R.string.phone_number_error);
        }
    }


    private void onRequestStart() {
        view.showLoadingView(false);
    }

    private void onRequestEnd() {
        view.hideLoadingView();
    }

    /**
     * Success opens the verification screen, which takes the phone number from the view's own
     * field.
     */
    private void onVerifyCodeSent(String mCode) {
        view.navigateToVerifyCode();
    }


    @Override
    public void unsubscribe() {
        super.unsubscribe();
        Logger.debug("dev-->", "LoginPresenter#unSubscribe(): ");
    }


    private void login(HashMap<String, Object> params) {
        // The caller's map is modified in place, gaining adcode, lng and lat from the most recent
        // locate.
        params.put("adcode", adCode);
        params.put("lng", longitude);
        params.put("lat", latitude);
        // Casts the view to Fragment to obtain a Context, so the view must be a Fragment for this
        // call to work.
        Subscription subscription = userRepo.loadPassengerForm(params, ((Fragment) view).getContext())
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::onLoginStart)
                .doAfterTerminate(this::onLoginEnd)
                .subscribe(this::onLoginSuccess, this::onLoginError);
        subscriptions.add(subscription);
    }

    private void onLoginStart() {
        view.showLoadingView(false);
    }

    private void onLoginEnd() {
        view.hideLoadingView();
    }

    private void onLoginSuccess(PassengerEntity result) {
        // The uuid reaches showMessage before the toast and navigation; the fragment uses it for
        // push registration.
        view.showMessage(result.getUuid());
        view.showToast(R.string.login_success);
        view.navigateToMain();
    }

    private void onLoginError(Throwable throwable) {
        if (throwable instanceof RequestError) {
            RequestError e = (RequestError) throwable;
            if (e.getReturnCode() == 30002) {
                view.showCallDialog(e.getMsg());
                return;
            }
        }
        handleError(throwable, R.string.network_error, view);
    }

}
