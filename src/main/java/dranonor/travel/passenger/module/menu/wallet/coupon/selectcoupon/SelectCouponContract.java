/*
 * Pairs the view and presenter roles for coupon selection. The presenter is given a car type, an
 * order UUID and a coupon UUID, then loads pages, which the view either replaces or appends while
 * it also receives a total count.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.CouponVO;

public interface SelectCouponContract {

    interface View2 extends MvpContract.BaseView<Presenter> {
        void setCouponCount(int size);
        void setCoupons(List<CouponVO> coupons);

        /**
         * Unlike setCoupons, this adds to what is already shown, and the fragment treats an empty
         * list as the end of the data.
         */
        void appendCoupons(List<CouponVO> coupons);
    }

    interface Presenter extends MvpContract.MvpPresenter {
        void init(String carType, String thisOrderUuid, String couponUuid);
        void loadFirstPage();
        void refresh();
        void loadNextPage();

    }
}
