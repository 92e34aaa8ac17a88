/*
 * Dagger component that injects a CouponFragment, using AppComponent dependencies and the view
 * held by CouponModule.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon;

import dagger.Component;

import dranonor.travel.annotation.ActivityScope;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = CouponModule.class, dependencies = AppComponent.class)
@ActivityScope
public interface CouponComponent {
    void inject(CouponFragment fragment);

}
