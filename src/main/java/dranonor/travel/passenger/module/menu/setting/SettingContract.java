package dranonor.travel.passenger.module.menu.setting;

import dranonor.travel.passenger.common.MvpContract;

/**
 * Contract between the settings view and its presenter.
 */
public interface SettingContract {

    interface View2 extends MvpContract.BaseView<Presenter> {

        void showSettingsPage();

        void showSettingsError();

    }

    interface Presenter extends MvpContract.MvpPresenter {

        /**
         * loadSettings starts an asynchronous load. logout clears local account data.
         */
        void loadSettings();
        void logout();

        /**
         * Shows the settings page when a passenger is logged in.
         */
        void refreshView();
    }
}
