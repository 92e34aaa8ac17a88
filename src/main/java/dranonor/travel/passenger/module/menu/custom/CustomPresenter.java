/*
 * Loads the help-question list from the feedback repository on the first subscribe only. It
 * converts each entry to a CustomVO and hands the whole list to the view. A loading indicator
 * appears when the chain subscribes and is hidden once it succeeds or fails. Failures show the
 * network_error message through the inherited showError.
 */
package dranonor.travel.passenger.module.menu.custom;

import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.module.vo.CustomVO;
import dranonor.travel.utils.RxSchedulers;

public class CustomPresenter extends BasePresenter implements CustomContract.Presenter {

    private CustomContract.View2 view;

    private FeedbackRepository customRepo;

    @javax.inject.Inject
    public CustomPresenter(CustomContract.View2 view,
                           FeedbackRepository customRepo) {
        this.view = view;
        this.customRepo = customRepo;
    }

    @Override
    public void subscribe() {
        // firstSubscribe comes from BasePresenter; later subscribe calls start no new load.
        if (firstSubscribe) {
            // flatMapIterable splits each emitted list into single entries, and toList regathers
            // the mapped entries, so the view gets one List of CustomVO when the source completes.
            subscriptions.add(customRepo.getCustomList()
                    .flatMapIterable(list -> list)
                    .map(CustomVO::createFrom)
                    .toList()
                    .compose(RxSchedulers.ioToMain())
                    .doOnSubscribe(this::showLoading)
                    .doAfterTerminate(this::onLoadFinished)
                    .subscribe(this::showList, this::onLoadError));
        }
    }

    private void showLoading() {
        view.showLoading(false);
    }

    private void onLoadFinished() {
        view.hideLoading();
    }

    private void showList(List<CustomVO> list) {
        view.showCustomList(list);
    }

    private void onLoadError(Throwable e) {
        // Errors share the same network_error message whatever their cause; hideLoading still runs
        // afterwards through doAfterTerminate.
        showError(e, R.string.network_error, view);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

}
