/*
 * Injects the members of RedeemCouponPresenter by handing the presenter and the AppUtils provider
 * to ViewMembersInjector.injectView.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class RedeemCouponPresenter_MembersInjector
    implements MembersInjector<RedeemCouponPresenter> {
  private final Provider<AppUtils> schedulerProvider;

  public RedeemCouponPresenter_MembersInjector(Provider<AppUtils> schedulerProvider) {
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<RedeemCouponPresenter> create(
      Provider<AppUtils> schedulerProvider) {
    return new RedeemCouponPresenter_MembersInjector(schedulerProvider);
  }

  @Override
  public void injectMembers(RedeemCouponPresenter instance) {
    injectScheduler(instance);
  }

  public void injectScheduler(RedeemCouponPresenter instance) {
    // A null presenter is rejected before ViewMembersInjector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not an AppUtils instance already taken from it.
    ViewMembersInjector.injectView(instance, schedulerProvider);
  }
}
