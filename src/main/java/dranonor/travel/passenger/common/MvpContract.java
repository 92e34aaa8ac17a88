package dranonor.travel.passenger.common;

import android.support.annotation.StringRes;

/**
 * The two roots of every screen contract: the view a presenter talks to and the presenter a
 * view drives through its life cycle.
 */
public interface MvpContract {

    /**
     * A screen that shows loading states and short messages. The screens get the four abstract
     * methods from LibBaseActivity or SupportFragment; the other loading calls are names the
     * presenters use for the same two states.
     */
    interface BaseView<P> {

        void showToast(@StringRes int resId);

        void showToast(String msg);

        void showLoadingView2(boolean cancelable);

        void hideLoadingView();

        default void showLoading(boolean cancelable) {
            showLoadingView2(cancelable);
        }

        default void showLoadingView(boolean cancelable) {
            showLoadingView2(cancelable);
        }

        default void setLoading(boolean cancelable) {
            showLoadingView2(cancelable);
        }

        default void hideLoading() {
            hideLoadingView();
        }

        default void dismissLoading() {
            hideLoadingView();
        }

        /**
         * Loading is over and the content shows: hides the loading view.
         */
        default void showContent() {
            hideLoadingView();
        }

        default void finishLoading() {
            hideLoadingView();
        }

        default void showErrorMessage(String msg) {
            showToast(msg);
        }
    }

    /**
     * Life cycle of a presenter, called by its view. BasePresenter gives every method its base
     * behaviour: the start calls do nothing, the stop calls drop the running requests.
     */
    interface MvpPresenter {

        void subscribe();

        void unsubscribe();

        void unSubscribe();

        void start();

        void stop();

        void onStart();

        void onStop();

        void onResume();

        void onPause();

        void resume();

        void pause();

        void reset();

        void onDestroy();

        void destroy();

        void release();
    }
}
