/*
 * Fills RedeemCouponFragment's presenter field from a Provider, asking it for one presenter on
 * each injection.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemCouponFragment_MembersInjector
    implements MembersInjector<RedeemCouponFragment> {
  private final Provider<RedeemCouponPresenter> presenterProvider;

  public RedeemCouponFragment_MembersInjector(Provider<RedeemCouponPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedeemCouponFragment> create(
      Provider<RedeemCouponPresenter> presenterProvider) {
    return new RedeemCouponFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RedeemCouponFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(RedeemCouponFragment instance) {
    if (instance == null) {
      // A null fragment fails fast with NullPointerException before the provider is asked for
      // anything.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that sets the field directly from the given provider, with no null check on the
   * fragment.
   */
  public static void injectPresenter(
      RedeemCouponFragment instance, Provider<RedeemCouponPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
