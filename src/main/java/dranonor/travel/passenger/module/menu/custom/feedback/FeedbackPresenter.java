/*
 * Sends the feedback text and image slots to the repository and reports the outcome to the view.
 * submitFeedback applies the schedulers from RxSchedulers and adds the subscription to the
 * inherited subscriptions. A success goes to onSubmitSuccess, and any error goes to showError with
 * network_error as the fallback message. The view is held by reference for the presenter's whole
 * life.
 */
package dranonor.travel.passenger.module.menu.custom.feedback;

import java.util.ArrayList;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.module.vo.FeedbackImgVo;
import dranonor.travel.utils.RxSchedulers;

public class FeedbackPresenter extends BasePresenter implements FeedbackContract.Presenter {

    private FeedbackContract.View2 view;
    private FeedbackRepository repository;

    @Inject
    public FeedbackPresenter(FeedbackContract.View2 view, FeedbackRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDetachView() {

    }

    @Override
    public void submitFeedback(String content, ArrayList<FeedbackImgVo> imageList) {
        // Hook order: hideLoading runs when the subscription starts, and onRequestComplete runs
        // after onSuccess or onError has returned, so hideLoadingView follows either outcome. The
        // String result itself is not used.
        subscriptions.add(repository.submitFeedback(content, imageList)
                .compose(RxSchedulers.<String>applySchedulers())
                .doOnSubscribe(() -> hideLoading())
                .doAfterTerminate(() -> onRequestComplete())
                .subscribe(result -> onSuccess(result), error -> onError(error)));
    }

    private void hideLoading() {
        view.showLoadingView2(false);
    }

    private void onRequestComplete() {
        // 数据加载完成
        view.hideLoadingView();
    }

    private void onSuccess(String result) {
        view.onSubmitSuccess();
    }

    private void onError(Throwable error) {
        showError(error, R.string.network_error, view);
    }

}
