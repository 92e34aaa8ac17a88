/*
 * Defines the two sides of the feedback list screen. The presenter takes first-load, refresh and
 * load-more requests. The view receives either a replacement first page through showRefreshData or
 * an extra page to append through showMoreData.
 */
package dranonor.travel.passenger.module.menu.custom.feedbacklist;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.module.vo.FeedbackVO;

public interface FeedbackListContract {
  interface View extends BaseView<Presenter> {

    void showRefreshData(List<FeedbackVO> data);

    void showMoreData(List<FeedbackVO> data);
  }

  interface Presenter extends MvpPresenter {
    void loadData();

    void refresh();

    void loadMore();
  }
}
