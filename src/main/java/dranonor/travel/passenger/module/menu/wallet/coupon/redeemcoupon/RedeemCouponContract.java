/*
 * Pairs the redeem-coupon presenter and view. The view submits a code through redeemCoupon, and
 * the presenter answers with showCoupons on success or with showError for failures it reports with
 * a message.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.CouponVO;

public interface RedeemCouponContract {

    interface Presenter extends MvpContract.MvpPresenter {

        /**
         * 兑换优惠券
         * @param code
         */
        void redeemCoupon(String code);
    }

    interface View2 extends MvpContract.BaseView<Presenter> {

        /**
         * 显示优惠券
         * @param coupons
         */
        void showCoupons(List<CouponVO> coupons);

        /**
         * 显示错误信息
         * @param errMsg
         */
        void showError(String errMsg);
    }
}
