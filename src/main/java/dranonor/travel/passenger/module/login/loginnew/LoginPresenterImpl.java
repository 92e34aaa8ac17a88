/*
 * Runs the token login for the one-tap screen. It keeps an area code and coordinates, taken from
 * the location manager's cached fix or from a new location request, and adds them to the login
 * parameters. The account repository's result then has the view set the push alias, toast and
 * close, or show a contact dialog for one return code. Each Rx subscription is added to the
 * inherited subscriptions collection.
 */
package dranonor.travel.passenger.module.login.loginnew;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.util.HashMap;

import dranonor.travel.network.RequestError;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.RxSchedulers;

import rx.Subscription;

public class LoginPresenterImpl extends BasePresenter implements LoginContract.LoginPresenter {
    private static final int TIMEOUT_SECONDS = 60;
    public boolean loginInProgress;
    private LoginContract.LoginView view;
    private AccountRepository userRepository;
    private final AMapManager locationRepository;
    /**
     * adCode stays null and both coordinates stay 0.0 until a location with a non-empty ad code is
     * seen.
     */
    private String adCode;
    private double latitude;
    private double longitude;
    @javax.inject.Inject
    public AppUtils location;

    @javax.inject.Inject
    public LoginPresenterImpl(LoginContract.LoginView view,
                              AccountRepository userRepository,
                              AMapManager localData) {
        this.view = view;
        this.userRepository = userRepository;
        this.locationRepository = localData;
    }

    @Override
    public void start() {
        super.start();
        fetchLocation();
    }

    @Override
    public void fetchLocation() {
        // The cached location is used only when it has a non-empty ad code. Otherwise a new
        // request is subscribed, its result is handled on the main thread, and errors are only
        // printed.
        if (locationRepository.getLastLocation() != null && !TextUtils.isEmpty(locationRepository.getLastLocation().getAdCode())) {
            adCode = locationRepository.getLastLocation().getAdCode();
            latitude = locationRepository.getLastLocation().getLatitude();
            longitude = locationRepository.getLastLocation().getLongitude();
            return;
        }
        Subscription subscription = locationRepository.requestCurrentLocation()
                .compose(RxSchedulers.mainThread()).subscribe(this::updateLocation, Throwable::printStackTrace);
        subscriptions.add(subscription);
    }

    /**
     * Ignores a null location or one with an empty ad code, leaving the earlier values in place.
     */
    private void updateLocation(AMapLocation location) {
        if (location != null && !TextUtils.isEmpty(location.getAdCode())) {
            adCode = locationRepository.getLastLocation().getAdCode();
            latitude = locationRepository.getLastLocation().getLatitude();
            longitude = locationRepository.getLastLocation().getLongitude();
        }
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        Logger.debug("dev-->", "LoginPresenter#unSubscribe(): ");
    }

    /**
     * 使用阿里通信提供的一键登录 token 登录乘客端
     */
    @Override
    public void loginWithToken(String token) {
        HashMap<String, Object> parameters = new HashMap<>();
        // loginType 3 marks this as a token login in the parameter map sent by loginWithParams.
        parameters.put("loginType", 3);
        parameters.put("token", token);
        loginWithParams(parameters);
    }

    private void loginWithParams(HashMap<String, Object> parameters) {
        // Example: with no location yet, the map sent is loginType 3, the token, adcode "0", lng
        // 0.0 and lat 0.0.
        parameters.put("adcode", TextUtils.isEmpty(adCode) ? "0" : adCode);
        parameters.put("lng", longitude);
        parameters.put("lat", latitude);
        // The view is cast to Fragment to obtain a Context, so the LoginView here must be a
        // Fragment. doOnSubscribe calls showLoadingView2(false), and doAfterTerminate calls
        // hideLoadingView after both success and error.
        subscriptions.add(userRepository.loadPassengerForm(parameters, ((Fragment) view).getContext())
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::hideLoading)
                .doAfterTerminate(this::showLoading)
                .subscribe(this::onLoginSuccess, this::onLoginError));
    }

    private void hideLoading() {
        view.showLoadingView2(false);
    }

    private void showLoading() {
        view.hideLoadingView();
    }

    /**
     * 登录成功后的回调
     */
    private void onLoginSuccess(PassengerEntity response) {
        // The passenger uuid from the response becomes the push alias before the page is closed.
        view.setJPushAlias(response.getUuid());
        view.showToast(R.string.login_success);
        view.closeLoginPage();
    }

    /**
     * 登录失败后的回调
     */
    private void onLoginError(Throwable throwable) {
        // Only a RequestError with return code 30002 opens the contact dialog with the server
        // message. Every other error goes to handleError with the network_error string.
        if (throwable instanceof RequestError) {
            RequestError error = (RequestError) throwable;
            if (error.getReturnCode() == 30002) {
                view.showContactDialog(error.getMsg());
                return;
            }
        }
        handleError(throwable, R.string.network_error, view);
    }
}
