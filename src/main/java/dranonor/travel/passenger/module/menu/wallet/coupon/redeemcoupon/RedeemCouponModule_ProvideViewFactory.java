/*
 * Wraps RedeemCouponModule.getView as a Factory, returning the module's same view object on each
 * get.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedeemCouponModule_ProvideViewFactory
    implements Factory<RedeemCouponContract.View2> {
  private final RedeemCouponModule module;

  public RedeemCouponModule_ProvideViewFactory(RedeemCouponModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RedeemCouponContract.View2 get() {
    // A module built with a null view fails here with NullPointerException when the presenter is
    // created, not when the module is constructed.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedeemCouponContract.View2> create(RedeemCouponModule module) {
    return new RedeemCouponModule_ProvideViewFactory(module);
  }

  /** Proxies {@link RedeemCouponModule#getView()}. */
  public static RedeemCouponContract.View2 proxyProvideView(RedeemCouponModule instance) {
    return instance.getView();
  }
}
