package dranonor.travel.passenger.common;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import javax.inject.Inject;

import dranonor.travel.network.RequestError;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.Logger;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters. Requests go into subscriptions; any stop call of the view drops them,
 * and the presenter can start new ones afterwards.
 */
public abstract class BasePresenter implements MvpContract.MvpPresenter {

    private static final String TAG = "BasePresenter";

    /**
     * Set by ViewMembersInjector after construction.
     */
    @Inject
    AppUtils appCache2;

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * These four flags are true from construction until the first stop, pause, reset or destroy
     * call, so a presenter can load its first page once and leave later resumes to refresh.
     */
    protected boolean firstSubscribe = true;
    protected boolean attached = true;
    protected boolean loadingEnabled = true;
    protected boolean shouldLoad = true;

    @Override
    public void subscribe() {
    }

    @Override
    public void start() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void unsubscribe() {
        clearSubscriptions();
    }

    @Override
    public void unSubscribe() {
        clearSubscriptions();
    }

    @Override
    public void stop() {
        clearSubscriptions();
    }

    @Override
    public void onStop() {
        clearSubscriptions();
    }

    @Override
    public void onPause() {
        clearSubscriptions();
    }

    @Override
    public void pause() {
        clearSubscriptions();
    }

    @Override
    public void reset() {
        clearSubscriptions();
    }

    @Override
    public void onDestroy() {
        clearSubscriptions();
    }

    @Override
    public void destroy() {
        clearSubscriptions();
    }

    @Override
    public void release() {
        clearSubscriptions();
    }

    /**
     * Unsubscribes every running request. clear() keeps subscriptions usable, so a view that
     * resumes again can add new requests.
     */
    private void clearSubscriptions() {
        subscriptions.clear();
        firstSubscribe = false;
        attached = false;
        loadingEnabled = false;
        shouldLoad = false;
    }

    /**
     * Shows the server's message of a RequestError; any other error, or a RequestError without a
     * message, shows defaultMsg.
     */
    protected void handleError(Throwable throwable, @StringRes int defaultMsg, MvpContract.BaseView view) {
        Logger.e(TAG, "request failed: " + throwable);
        if (throwable instanceof RequestError && !TextUtils.isEmpty(((RequestError) throwable).getMsg())) {
            view.showToast(((RequestError) throwable).getMsg());
        } else {
            view.showToast(defaultMsg);
        }
    }

    protected void showError(Throwable throwable, @StringRes int defaultMsg, MvpContract.BaseView view) {
        handleError(throwable, defaultMsg, view);
    }

    protected void handleRequestError(Throwable throwable, @StringRes int defaultMsg, MvpContract.BaseView view) {
        handleError(throwable, defaultMsg, view);
    }

    protected void handleCommonError(Throwable throwable, @StringRes int defaultMsg, MvpContract.BaseView view) {
        handleError(throwable, defaultMsg, view);
    }

    protected void handleThrowable(Throwable throwable, @StringRes int defaultMsg, MvpContract.BaseView view) {
        handleError(throwable, defaultMsg, view);
    }
}
