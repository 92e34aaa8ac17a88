package dranonor.travel.passenger.module.menu.wallet.coupon;

import a.a.e;
import a.a.k;

public final class CouponModuleProvideViewFactory implements e<CouponContract.View> {
  private final CouponModule module;

  public CouponModuleProvideViewFactory(CouponModule module) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CouponContract.View get() {  
    return provideView();
  }

  public CouponContract.View provideView() {  
    return k.a(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<CouponContract.View> create(CouponModule module) {  
      return new CouponModuleProvideViewFactory(module);
  }

  /**
   * Proxies {@link CouponModule#provideView()}.
   */
  public static CouponContract.View proxyProvideView(CouponModule instance) {
    // Skips the k.a wrapping that provideView applies to the same value.
    return instance.provideView();
  }
}
