/*
 * Pairs the balance list screen with its presenter: the presenter loads, refreshes and pages
 * balance detail entries, and the view either replaces its list with a page or appends one to it.
 */
package dranonor.travel.passenger.module.menu.wallet.balance;

import java.util.ArrayList;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.BalanceDetailEntity;

public interface BalanceContract {
    interface View2 extends MvpContract.BaseView<Presenter> {
        void showBalances(ArrayList<BalanceDetailEntity> balances);

        void appendBalances(ArrayList<BalanceDetailEntity> balances);
    }

    interface Presenter extends MvpContract.MvpPresenter {

        void loadFirstPage();

        void refresh();

        void loadMore();
    }
}
