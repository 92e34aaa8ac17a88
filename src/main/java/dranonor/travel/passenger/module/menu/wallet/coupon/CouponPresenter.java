/*
 * Loads coupons page by page from WalletRepository and pushes them to the coupon view. start,
 * refresh and loadMore each build one Rx chain that requests a page, converts each item with
 * CouponVO.createFrom into one list, shows that list, and dismisses the loading view when the
 * chain ends. currentPage is the state shared between these calls: start and refresh set it back
 * to 1, and loadMore raises it by one after a page arrives. Each subscription is added to
 * subscriptions, a field from BasePresenter.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon;

import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.passenger.module.vo.CouponVO;
import dranonor.travel.utils.RxSchedulers;

public class CouponPresenter extends BasePresenter implements CouponContract.Presenter {

    private CouponContract.View view;
    private WalletRepository repository;

    /**
     * Last page loaded; loadMore requests currentPage + 1. Example: after start it is 1, so a
     * loadMore asks for page 2 and sets it to 2 on success, and the next loadMore asks for page 3.
     */
    private int currentPage = 1;

    @javax.inject.Inject
    public CouponPresenter(CouponContract.View view, WalletRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        // attached comes from BasePresenter; while it is false, start does nothing.
        if (attached){
            // flatMapIterable spreads each emitted list into items and toList gathers them again,
            // so the subscriber gets one list with the items of every list the repository emits.
            subscriptions.add(repository.getCoupons(1)
                    .flatMapIterable(list -> firstPageIterable(list))
                    .map(CouponVO::createFrom)
                    .toList()
                    .compose(RxSchedulers.transformer())
                    .doOnSubscribe(() -> hideLoading())
                    .doAfterTerminate(() -> finishLoading())
                    .doAfterTerminate(() -> resetPage())
                    .subscribe(list -> showFirstPage(list), throwable -> showLoadError(throwable))
            );
        }
    }

    private void hideLoading() {
        view.setLoading(false);
    }

    private void finishLoading() {
        view.dismissLoading();
    }

    private void resetPage() {
        currentPage = 1;
    }

    private void showFirstPage(List<CouponVO> couponVOS) {
        view.showCoupons(couponVOS);
    }

    private void showLoadError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void refresh() {
        // Same chain as start but without the attached check, for pull-to-refresh;
        // doAfterTerminate sets the page back to 1 on error as well as on success.
        subscriptions.add(repository.getCoupons(1)
                .flatMapIterable(list -> refreshIterable(list))
                .map(CouponVO::createFrom)
                .toList()
                .compose(RxSchedulers.transformer())
                .doOnSubscribe(() -> hideRefreshLoading())
                .doAfterTerminate(() -> finishRefreshing())
                .doAfterTerminate(() -> resetPageForRefresh())
                .subscribe(list -> showRefreshedCoupons(list), throwable -> showRefreshError(throwable))
        );
    }

    private void hideRefreshLoading() {
        view.setLoading(false);
    }

    private void finishRefreshing() {
        view.dismissLoading();
    }

    private void resetPageForRefresh() {
        currentPage = 1;
    }

    private void showRefreshedCoupons(List<CouponVO> couponVOS) {
        view.showCoupons(couponVOS);
    }

    private void showRefreshError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void loadMore() {
        // doOnNext raises the page only when a list arrives, so after an error the next loadMore
        // asks for the same page again. toList still emits an empty list for an empty page, so an
        // empty page raises the count too.
        subscriptions.add(repository.getCoupons(currentPage + 1)
                .flatMapIterable(list -> loadMoreIterable(list))
                .map(CouponVO::createFrom)
                .toList()
                .compose(RxSchedulers.transformer())
                .doOnSubscribe(() -> hideLoadMoreLoading())
                .doAfterTerminate(() -> finishLoadMore())
                .doOnNext(list -> incrementPage())
                .subscribe(list -> appendCoupons(list), throwable -> showLoadMoreError(throwable))
        );
    }

    private void hideLoadMoreLoading() {
        view.setLoading(false);
    }

    private void finishLoadMore() {
        view.dismissLoading();
    }

    private void incrementPage() {
        currentPage++;
    }

    private void appendCoupons(List<CouponVO> couponVOS) {
        view.appendCoupons(couponVOS);
    }

    private void showLoadMoreError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    private static <T> Iterable<T> firstPageIterable(List<T> list) {
        return list;
    }

    private static <T> Iterable<T> refreshIterable(List<T> list) {
        return list;
    }

    private static <T> Iterable<T> loadMoreIterable(List<T> list) {
        return list;
    }
}
