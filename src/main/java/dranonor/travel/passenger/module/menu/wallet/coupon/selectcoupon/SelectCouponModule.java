/*
 * Supplies whatever View2 was passed to the constructor, which in this screen is the fragment
 * itself, as the component's view binding.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon;

import dagger.Module;
import dagger.Provides;

@Module
public class SelectCouponModule {

    private SelectCouponContract.View2 view;

    public SelectCouponModule(SelectCouponContract.View2 view) {
        this.view = view;
    }

    @Provides
    SelectCouponContract.View2 provideView() {
        return view;
    }

}
