/*
 * Loads paged coupon lists for one order from the wallet repository and pushes them to the view.
 * init stores the order UUID that every request uses. loadFirstPage and refresh request page 1 and
 * replace the list, while loadNextPage requests pageNum + 1 and appends. Each request is composed
 * with RxSchedulers.ioToMain and added to subscriptions, clears the view's loading flag on
 * subscribe and calls hideLoading when it terminates. pageNum is shared by all three paths: the
 * page-one paths reset it to 1 after they end, and the next-page path raises it by one on
 * completion.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.entity.CouponEntity;
import dranonor.travel.passenger.data.entity.CouponPayListEntity;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.passenger.module.vo.CouponVO;
import dranonor.travel.utils.RxSchedulers;

public class SelectCouponPresenter extends BasePresenter implements SelectCouponContract.Presenter {

    @Inject
    public SelectCouponPresenter(SelectCouponContract.View2 view, WalletRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Holds the last page loaded and returns to 1 after every page-one request ends, whether it
     * succeeded or failed.
     */
    private int pageNum = 1;
    private SelectCouponContract.View2 view;
    private WalletRepository repository;
    private String carType;
    private String orderUuid;

    @Override
    public void loadFirstPage() {
        // attached comes from BasePresenter, and when it is false no request is made.
        if (attached) {
            // doAfterTerminate runs after both success and error, so once this ends pageNum is 1
            // and the next loadNextPage asks for page 2.
            subscriptions.add(repository.getCouponPayList(1, orderUuid)
                    .compose(RxSchedulers.ioToMain())
                    .doOnSubscribe(this::hideRefreshing)
                    .doAfterTerminate(this::hideLoading)
                    .doAfterTerminate(this::resetPageNum)
                    .subscribe(this::handleFirstPage, this::handleFirstPageError));
        }
    }

    private void hideRefreshing() {
        view.setLoading(false);
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void resetPageNum() {
        pageNum = 1;
    }

    /**
     * A null coupon list yields an empty list, so setCoupons still runs with no items, while a
     * non-null list is mapped one to one through CouponVO.createFrom.
     */
    private void handleFirstPage(CouponPayListEntity couponEntity) {
        List<CouponVO> couponVOS = new ArrayList<>();
        if (couponEntity.getCouponList() != null) {
            for (CouponEntity entity : couponEntity.getCouponList()) {
                couponVOS.add(CouponVO.createFrom(entity));
            }
        }
        // The count comes from getCouponNum and does not depend on how many items this page held.
        view.setCouponCount(couponEntity.getCouponNum());
        view.setCoupons(couponVOS);
    }

    private void handleFirstPageError(Throwable e) {
        // Passes the failure and the network_error string to BasePresenter.showError together with
        // the view.
        showError(e, R.string.network_error, view);
    }

    private String couponUuid;

    @Override
    public void init(String carType, String orderUuid, String couponUuid) {
        this.carType = carType;
        this.orderUuid = orderUuid;
        this.couponUuid = couponUuid;
    }

    @Override
    public void refresh() {
        // Sends the same page-1 request as loadFirstPage, skipping the attached check, and its
        // results replace the list.
        subscriptions.add(repository.getCouponPayList(1, orderUuid)
                .compose(RxSchedulers.ioToMain())
                .doOnSubscribe(this::hideRefreshingOnRefresh)
                .doAfterTerminate(this::hideLoadingOnRefresh)
                .doAfterTerminate(this::resetPageNumOnRefresh)
                .subscribe(this::handleRefreshed, this::handleRefreshError));
    }

    private void hideRefreshingOnRefresh() {
        view.setLoading(false);
    }

    private void hideLoadingOnRefresh() {
        view.hideLoading();
    }

    private void resetPageNumOnRefresh() {
        pageNum = 1;
    }

    private void handleRefreshed(CouponPayListEntity couponEntity) {
        List<CouponVO> couponVOS = new ArrayList<>();
        if (couponEntity.getCouponList() != null) {
            for (CouponEntity entity : couponEntity.getCouponList()) {
                couponVOS.add(CouponVO.createFrom(entity));
            }
        }
        view.setCouponCount(couponEntity.getCouponNum());
        view.setCoupons(couponVOS);
    }

    private void handleRefreshError(Throwable e) {
        showError(e, R.string.network_error, view);
    }

    @Override
    public void loadNextPage() {
        // Requests the page after the last one loaded: with pageNum at 1 it asks for page 2 and
        // sets pageNum to 2 on completion, so the next call asks for page 3. On error
        // doOnCompleted does not run, so the same page is requested again next time.
        subscriptions.add(repository.getCouponPayList(pageNum + 1, orderUuid)
                .compose(RxSchedulers.ioToMain())
                .doOnSubscribe(this::hideRefreshingOnMore)
                .doAfterTerminate(this::hideLoadingOnMore)
                .doOnCompleted(this::incrementPageNum)
                .subscribe(this::handleMore, this::handleMoreError));
    }

    private void hideRefreshingOnMore() {
        view.setLoading(false);
    }

    private void hideLoadingOnMore() {
        view.hideLoading();
    }

    private void incrementPageNum() {
        pageNum += 1;
    }

    private void handleMore(CouponPayListEntity couponEntity) {
        // Uses the same mapping as the page-one handlers, but the result is appended, and an empty
        // result makes the view stop offering more.
        List<CouponVO> couponVOS = new ArrayList<>();
        if (couponEntity.getCouponList() != null) {
            for (CouponEntity entity : couponEntity.getCouponList()) {
                couponVOS.add(CouponVO.createFrom(entity));
            }
        }
        view.setCouponCount(couponEntity.getCouponNum());
        view.appendCoupons(couponVOS);
    }

    private void handleMoreError(Throwable e) {
        showError(e, R.string.network_error, view);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
