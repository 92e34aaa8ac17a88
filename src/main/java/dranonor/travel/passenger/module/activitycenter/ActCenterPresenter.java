/*
 * Loads the activity-center list page by page from WalletRepository and passes it to the View2.
 * Every request uses the same Rx chain: the raw list is flattened, each entity is mapped to an
 * ActCenterVO, and the results are collected back into a list. The chain is scheduled by
 * RxSchedulers.applySchedulers and bracketed by showLoading and hideLoading. pageIndex is the
 * shared state: subscribe and refresh fetch page 1 and then set it to 2, and loadMore fetches
 * pageIndex and then advances it. Each subscription goes into the inherited subscriptions.
 */
package dranonor.travel.passenger.module.activitycenter;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.entity.ActivityCenterEntity;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.passenger.module.vo.ActCenterVO;
import dranonor.travel.utils.RxSchedulers;

public class ActCenterPresenter extends BasePresenter implements ActCenterContract.Presenter {

    /**
     * Starts at 1, so a loadMore before any first-page load requests page 1.
     */
    private int pageIndex = 1;

    private ActCenterContract.View2 view;
    private WalletRepository repository;

    @Inject
    public ActCenterPresenter(ActCenterContract.View2 view, WalletRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void subscribe() {
        // The first page is only loaded on the first subscription
        if (firstSubscribe) {
            // doAfterTerminate also runs after an error, so pageIndex becomes 2 even when page 1
            // failed. Errors go to handleError with the network_error string.
            subscriptions.add(repository.getActivityCenterList(1)
                    .flatMapIterable(this::asMoreIterable)
                    .map(ActCenterVO::createFrom)
                    .toList()
                    .compose(RxSchedulers.applySchedulers())
                    .doOnSubscribe(this::onLoadStart)
                    .doAfterTerminate(this::onLoadFinish)
                    .doAfterTerminate(this::onFirstPageLoaded)
                    .subscribe(this::onLoadSuccess, this::onLoadFailure));
        }
    }

    private void onLoadStart() {
        view.showLoading(false);
    }

    private void onLoadFinish() {
        view.hideLoading();
    }

    private void onFirstPageLoaded() {
        pageIndex = 2;
    }

    private void onLoadSuccess(List list) {
        view.showActivities(list);
    }

    private void onLoadFailure(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    @Override
    public void refresh() {
        // Reloads page 1 into showActivities and resets pageIndex to 2. For example, after pages
        // up to 4 were appended, the next loadMore asks for page 2 again.
        subscriptions.add(repository.getActivityCenterList(1)
                .flatMapIterable(this::asIterable)
                .map(ActCenterVO::createFrom)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::onRefreshStart)
                .doAfterTerminate(this::onRefreshFinish)
                .doAfterTerminate(this::onSecondPageLoaded)
                .subscribe(this::onRefreshSuccess, this::onRefreshFailure));
    }

    /**
     * Returns the raw list unchanged, typed as an Iterable of ActivityCenterEntity so
     * flatMapIterable can emit entities; the other two helpers of this kind do the same.
     */
    private Iterable<ActivityCenterEntity> asIterable(List activityVOList) {
        return activityVOList;
    }

    private void onRefreshStart() {
        view.showLoading(false);
    }

    private void onRefreshFinish() {
        view.hideLoading();
    }

    private void onSecondPageLoaded() {
        pageIndex = 2;
    }

    private void onRefreshSuccess(List list) {
        view.showActivities(list);
    }

    private void onRefreshFailure(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void loadMore() {
        // doOnCompleted advances pageIndex only after a successful request, so a failed page is
        // requested again on the next call. For example, with pageIndex at 2, a successful call
        // appends page 2 and leaves pageIndex at 3.
        subscriptions.add(repository.getActivityCenterList(pageIndex)
                .flatMapIterable(this::asRefreshIterable)
                .map(ActCenterVO::createFrom)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::onLoadMoreStart)
                .doAfterTerminate(this::onLoadMoreFinish)
                .doOnCompleted(this::onPageIncremented)
                .subscribe(this::onLoadMoreSuccess, this::onLoadMoreFailure));
    }

    private Iterable<ActivityCenterEntity> asRefreshIterable(List activityVOList) {
        return activityVOList;
    }

    private void onLoadMoreStart() {
        view.showLoading(false);
    }

    private void onLoadMoreFinish() {
        view.hideLoading();
    }

    private void onPageIncremented() {
        pageIndex += 1;
    }

    private void onLoadMoreSuccess(List list) {
        view.appendActivities(list);
    }

    private void onLoadMoreFailure(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    private Iterable<ActivityCenterEntity> asMoreIterable(List activityVOList) {
        return activityVOList;
    }
}
