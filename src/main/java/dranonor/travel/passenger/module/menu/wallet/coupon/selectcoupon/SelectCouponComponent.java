/*
 * Declares the injector for the coupon-selection fragment, combining SelectCouponModule with what
 * AppComponent exposes.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = SelectCouponModule.class, dependencies = AppComponent.class)
@Loggable
public interface SelectCouponComponent {
    void injectFragment(SelectCouponFragment fragment);
}
