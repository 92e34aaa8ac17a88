/*
 * Loads driver data for the detail screen and pushes the results into the injected View2. Each
 * public callback starts an Rx request on OrderRepository and passes it through the shared
 * RxSchedulers transformer. It then adds the subscription to the inherited subscriptions, so it is
 * held alongside the presenter's other requests. Results go to the view, and failures are only
 * logged.
 */
package dranonor.travel.passenger.module.order.detail;

import javax.inject.Inject;

import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.DriverDetailEntity;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.route.RouteManager;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.RxSchedulers;

public class SpecialDetailPresenter extends BasePresenter implements DriverDetailContract.Presenter {
    DriverDetailContract.View2 view;
    private RouteManager driverRepo;
    private OrderRepository orderRepo;
    private FeedbackRepository tagRepo;
    private final AMapManager userRepo;
    private final AccountRepository configRepo;


    /**
     * SpecialDetailPresenter_Factory relies on this parameter order, which puts configRepo before
     * userRepo even though the fields list them the other way round.
     */
    @Inject
    public SpecialDetailPresenter(DriverDetailContract.View2 view, RouteManager driverRepo, OrderRepository orderRepo, FeedbackRepository tagRepo, AccountRepository configRepo, AMapManager userRepo) {
        this.view = view;
        this.driverRepo = driverRepo;
        this.orderRepo = orderRepo;
        this.tagRepo = tagRepo;
        this.userRepo = userRepo;
        this.configRepo = configRepo;
    }

    @Override
    public void onDriverIdLoaded(String driverId) {
        // The fetchDriverInfo result goes straight to view.showDetail. No loading view is shown
        // for this request, and a failure only reaches the log.
        subscriptions.add(
                orderRepo
                        .fetchDriverInfo(driverId)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(this::showDriverDetail, SpecialDetailPresenter::logDetailError));
    }

    private void showDriverDetail(DriverDetailEntity r) {
        view.showDetail(r);
    }

    private static void logDetailError(Throwable e) {
        Logger.e("bin-->", "SpecialDetailPresenter#onComment(): " + e);
    }

    @Override
    public void onDriverLoadFailed(String driverId, int a) {
        // This calls fetchDriverDetail with the extra int. doOnSubscribe shows the loading view
        // when the request starts, and doAfterTerminate hides it after either success or error.
        subscriptions.add(
                orderRepo
                        .fetchDriverDetail(driverId,a)
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(this::showProgress)
                        .doAfterTerminate(this::dismissProgress)
                        .subscribe(this::onCommentSuccess, SpecialDetailPresenter::logCommentError));
    }

    private void showProgress() {
        view.showLoadingView(false);
    }

    private void dismissProgress() {
        view.hideLoadingView();
    }


    /**
     * The entity is accepted only to match the subscriber signature. The view reads nothing from
     * it and is just told to initLayoutParams.
     */
    private void onCommentSuccess(DriverDetailEntity r) {
        view.initLayoutParams();
    }

    private static void logCommentError(Throwable e) {
        Logger.e("bin-->", "SpecialDetailPresenter#onComment(): " + e);
    }

}
