/*
 * Pairs the message screen's view and presenter: the view either replaces its list with the first
 * page or appends a later page, and the presenter drives those two calls through refresh and
 * loadMore.
 */
package dranonor.travel.passenger.module.menu.message;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.ActivityCenterEntity;

public interface MessageContract {

    interface View2 extends MvpContract.BaseView<Presenter> {
        void showActivities(List<ActivityCenterEntity> list);

        void appendActivities(List<ActivityCenterEntity> list);
    }

    interface Presenter extends MvpContract.MvpPresenter {
        void refresh();

        void loadMore();
    }

}
