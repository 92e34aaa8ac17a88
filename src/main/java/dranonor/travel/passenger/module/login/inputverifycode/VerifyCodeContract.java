/*
 * Pairs the verify-code presenter's operations (send a code, check an entered code, refresh
 * location) with the callbacks the view must offer for countdown, dialogs, navigation and push
 * alias.
 */
package dranonor.travel.passenger.module.login.inputverifycode;

import dranonor.travel.passenger.common.MvpContract;

public interface VerifyCodeContract {

    interface Presenter extends MvpContract.MvpPresenter {

        void verifyCode(String phone, String code);

        /**
         * Passing true for first only starts the countdown; false validates the number and
         * requests a new code.
         */
        void requestCode(String phone, boolean first);

        void loadLocation();
    }

    interface View2 extends MvpContract.BaseView<Presenter> {
        /**
         * navigate to main activity
         */
        void navigateToMain();

        /**
         * 倒计时
         */
        void showCountdown(int remainingSeconds);

        /**
         * 拨打电话弹出框
         */
        void showCallDialog(String message);

        /**
         * 允许打开定位权限设置页面
         */
        void checkLocationSettings();

        /**
         * 推送相关设置
         */
        void setJpushAlias(String userId);
    }
}
