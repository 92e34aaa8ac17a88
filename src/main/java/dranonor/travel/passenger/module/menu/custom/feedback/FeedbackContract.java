/*
 * Pairs the feedback presenter with its view. The view hands the text and image slots to
 * submitFeedback, and the presenter calls onSubmitSuccess back once the repository call succeeds.
 */
package dranonor.travel.passenger.module.menu.custom.feedback;

import java.util.ArrayList;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.FeedbackImgVo;

public interface FeedbackContract {
    interface Presenter extends MvpContract.MvpPresenter {
        void submitFeedback(String content, ArrayList<FeedbackImgVo> imageList);

        void onDetachView();
    }

    interface View2 extends MvpContract.BaseView<Presenter> {
        void onSubmitSuccess();
    }
}
