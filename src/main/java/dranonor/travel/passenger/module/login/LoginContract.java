/*
 * Pairs the presenter's two actions, requesting a verification code and locating, with the
 * callbacks the presenter calls on the view for navigation, dialogs and the uuid message.
 */
package dranonor.travel.passenger.module.login;

import dranonor.travel.passenger.common.MvpContract;

public interface LoginContract {

    interface Presenter extends MvpContract.MvpPresenter {
        void requestVerifyCode(String phone);

        void locate();
    }

    interface View2 extends MvpContract.BaseView<Presenter> {
        void navigateToMain();

        void showCallDialog(String message);

        void showGpsDialog();

        void showMessage(String message);

        void navigateToVerifyCode();
    }

}
