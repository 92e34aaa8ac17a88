/*
 * Declares the Dagger component that injects RedeemCouponFragment, taking the view from
 * RedeemCouponModule and shared objects from AppComponent.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

/**
 * 兑换优惠券
 */
@Loggable
@Component(
    modules = RedeemCouponModule.class,
    dependencies = AppComponent.class
)
public interface RedeemCouponComponent {

    void inject(RedeemCouponFragment fragment);
}
