package dranonor.travel.passenger.module.menu.wallet.coupon;

import a.d;

import dranonor.travel.annotation.ActivityScope;
import dranonor.travel.passenger.common.AppComponent;

/**
 * Built by DaggerCouponComponent; it injects only the presenter field.
 */
@d(a = CouponModule.class, b = AppComponent.class)
@ActivityScope
public interface CouponComponent {
    void inject(CouponFragment fragment);

}
