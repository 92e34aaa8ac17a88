/*
 * Creates RedeemCouponPresenter on demand. Each get builds a new instance from the current view
 * and AccountRepository providers, then runs the members injector on it before returning it.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class RedeemCouponPresenter_Factory implements Factory<RedeemCouponPresenter> {
  private final MembersInjector<RedeemCouponPresenter> membersInjector;

  private final Provider<RedeemCouponContract.View2> viewProvider;

  private final Provider<AccountRepository> dataManagerProvider;

  public RedeemCouponPresenter_Factory(
      MembersInjector<RedeemCouponPresenter> membersInjector,
      Provider<RedeemCouponContract.View2> viewProvider,
      Provider<AccountRepository> dataManagerProvider) {
    // Asserts only run when assertions are enabled. Otherwise a null provider shows up as
    // NullPointerException at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RedeemCouponPresenter get() {
    return newInstance();
  }

    public RedeemCouponPresenter newInstance() {
        // The constructor runs before membersInjector, so members it injects are still unset while
        // the constructor executes. Code that needs them must run after injection.
        return MembersInjectors.injectMembers(
            membersInjector, new RedeemCouponPresenter(viewProvider.get(), dataManagerProvider.get()));
  }

  public static Factory<RedeemCouponPresenter> create(
      MembersInjector<RedeemCouponPresenter> membersInjector,
      Provider<RedeemCouponContract.View2> viewProvider,
      Provider<AccountRepository> dataManagerProvider) {
    return new RedeemCouponPresenter_Factory(membersInjector, viewProvider, dataManagerProvider);
  }
}
