/*
 * Supplies CouponModule's view to Dagger on each get(), and throws NullPointerException with the
 * message below if the module returns null. proxyProvideView calls the module without that check.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponModuleProvideViewFactory implements Factory<CouponContract.View> {
  private final CouponModule module;

  public CouponModuleProvideViewFactory(CouponModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CouponContract.View get() {  
    return provideView();
  }

  public CouponContract.View provideView() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call; DaggerCouponComponent calls it once, in initialize.
   */
  public static Factory<CouponContract.View> create(CouponModule module) {  
      return new CouponModuleProvideViewFactory(module);
  }

  /**
   * Proxies {@link CouponModule#provideView()}.
   */
  public static CouponContract.View proxyProvideView(CouponModule instance) {
    return instance.provideView();
  }
}
