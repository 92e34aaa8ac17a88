/*
 * Pairs the presenter and view of the activity-center list: the presenter offers refresh and
 * loadMore, and the view receives either a full list or a page to append.
 */
package dranonor.travel.passenger.module.activitycenter;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.module.vo.ActCenterVO;

public interface ActCenterContract {

    interface Presenter extends MvpPresenter {

        void refresh();

        void loadMore();
    }

    interface View2 extends BaseView<Presenter> {

        void showActivities(List<ActCenterVO> list);

        void appendActivities(List<ActCenterVO> list);
    }
}
