/*
 * Redeems a code through AccountRepository and routes the outcome to the view. The response is
 * flattened into its items, each item is converted with CouponVO.createFrom, and the results are
 * collected into one list. RxSchedulers applies the schedulers before subscribing. The
 * subscription is added to the inherited subscriptions, which stop handles through super.stop.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.network.RequestError;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.module.vo.CouponVO;
import dranonor.travel.utils.RxSchedulers;

public class RedeemCouponPresenter extends BasePresenter implements RedeemCouponContract.Presenter {

    @Inject
    public RedeemCouponPresenter(RedeemCouponContract.View2 view, AccountRepository dataManager) {
        this.view = view;
        this.dataManager = dataManager;
    }

    private RedeemCouponContract.View2 view;
    private final AccountRepository dataManager;

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void redeemCoupon(String code) {
        // flatMapIterable treats the response as an Iterable of items. toList emits a single list
        // once the stream completes, so the view receives all coupons at once, and an empty
        // response yields an empty list.
        subscriptions.add(dataManager.loadCoupons(code)
                .flatMapIterable(couponResponse -> couponResponse)
                .map(CouponVO::createFrom)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showCoupons, this::handleError));
    }

    private void handleError(Throwable throwable) {
        if (throwable instanceof RequestError) {
            RequestError error = (RequestError) throwable;
            // Return code 90000 goes to the view's showError with the server message. Every other
            // RequestError and any other Throwable go to handleCommonError with the network_error
            // string.
            if (error.getReturnCode() == 90000) {
                //明确错误,不进行统一处理交由view处理
                this.view.showError(error.getMsg());
                return;
            }
        }
        handleCommonError(throwable, R.string.network_error, this.view);
    }

    private void showCoupons(List<CouponVO> couponVOList) {
        this.view.showCoupons(couponVOList);
    }
}
