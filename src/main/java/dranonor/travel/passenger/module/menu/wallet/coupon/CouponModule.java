package dranonor.travel.passenger.module.menu.wallet.coupon;

import a.h;
import a.i;

@h
public class CouponModule {

    private CouponContract.View view;

    public CouponModule(CouponContract.View view){
        // This view is returned unchanged on every provideView call.
        this.view = view;
    }

    @i
    CouponContract.View provideView(){
        return this.view;
    }
}
