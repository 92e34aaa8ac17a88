/*
 * Exposes SelectCouponModule.provideView as a provider. get returns the module's stored view each
 * time and throws NullPointerException if it is null, while proxyProvideView calls the module
 * directly without that check.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCouponModule_ProvideViewFactory implements Factory<SelectCouponContract.View2> {
    private final SelectCouponModule module;

    public SelectCouponModule_ProvideViewFactory(SelectCouponModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SelectCouponContract.View2 get() {
        // Since the module holds one view, every call returns the same instance.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SelectCouponContract.View2> create(SelectCouponModule module) {
        return new SelectCouponModule_ProvideViewFactory(module);
    }

    public static SelectCouponContract.View2 proxyProvideView(SelectCouponModule instance) {
        return instance.provideView();
    }
}
