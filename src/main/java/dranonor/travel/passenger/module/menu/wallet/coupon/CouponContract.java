/*
 * Contract between the coupon screen and its presenter. The presenter reloads the first page or
 * fetches the next one, and the view either replaces the whole list or appends a page to it.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.CouponVO;

/**
 * 优惠券
 */

public interface CouponContract {

    interface Presenter extends MvpContract.MvpPresenter {
        void refresh();

        void loadMore();

    }

    interface View extends MvpContract.BaseView<Presenter> {
        void showCoupons(List<CouponVO> couponVOS);

        void appendCoupons(List<CouponVO> couponVOS);

    }
}
