/*
 * Pairs the login view and presenter interfaces. The presenter gathers location and logs in with a
 * token, then tells the view to close the page, set the push alias, show a contact dialog or check
 * location settings.
 */
package dranonor.travel.passenger.module.login.loginnew;

import dranonor.travel.passenger.common.MvpContract;

public interface LoginContract {
    interface LoginView extends MvpContract.BaseView<LoginPresenter> {

        void closeLoginPage();
        void showContactDialog(String formMessage);
        /**
         * 设置指定别名
         *
         * @param alias 需设置的别名
         */
        void setJPushAlias(String alias);

        void checkLocationSettings();
    }

    interface LoginPresenter extends MvpContract.MvpPresenter {

        /**
         * 获取当前定位信息
         */
        void fetchLocation();

        /**
         * 登录乘客端
         *  @param token 一键登录 token
         */
        void loginWithToken(String token);
    }
}
