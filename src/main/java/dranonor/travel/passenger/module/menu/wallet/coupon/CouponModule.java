/*
 * Dagger module that holds the CouponContract.View given at construction and provides that same
 * object as the view.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon;

import dagger.Module;
import dagger.Provides;

@Module
public class CouponModule {

    private CouponContract.View view;

    public CouponModule(CouponContract.View view){
        this.view = view;
    }

    @Provides
    CouponContract.View provideView(){
        return this.view;
    }
}
