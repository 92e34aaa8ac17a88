/*
 * Defines the menu screen's MVP pair: the presenter loads the user and calls back either
 * showUserInfo with profile fields or showLoginPrompt.
 */
package dranonor.travel.passenger.module.home.menu;

import dranonor.travel.passenger.common.MvpContract;

public interface MenuContract {
    /**
     * Implemented by MenuFragment.
     */
    interface MenuView extends MvpContract.BaseView<MenuPresenter> {
        void showUserInfo(String avatar, String nickname, String mobile, int certStatus);

        void showLoginPrompt();
    }

    interface MenuPresenter extends MvpContract.MvpPresenter {
        void loadUserInfo();
    }
}
