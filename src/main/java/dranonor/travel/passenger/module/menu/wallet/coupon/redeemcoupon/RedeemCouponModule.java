/*
 * Supplies the View2 passed at construction, which here is the fragment itself, to anything that
 * needs the redeem view.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon;

import dagger.Module;
import dagger.Provides;

@Module
public class RedeemCouponModule  {

    private RedeemCouponContract.View2 view;

    public RedeemCouponModule(RedeemCouponContract.View2 view) {
        this.view = view;
    }

    @Provides
    RedeemCouponContract.View2 getView() {
        return view;
    }
}
