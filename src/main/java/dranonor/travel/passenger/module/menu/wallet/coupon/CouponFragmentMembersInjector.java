/*
 * Sets CouponFragment.presenter from a provider. injectMembers rejects a null fragment, and the
 * static injectPresenter does the assignment so it can also be called on its own.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon;

import dagger.MembersInjector;

public final class CouponFragmentMembersInjector implements MembersInjector<CouponFragment> {
  private final javax.inject.Provider<CouponPresenter> presenterProvider;

  public CouponFragmentMembersInjector(javax.inject.Provider<CouponPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponFragment> create(javax.inject.Provider<CouponPresenter> presenterProvider) {  
      return new CouponFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectPresenter(instance, presenterProvider);
  }

  public static void injectPresenter(CouponFragment instance, javax.inject.Provider<CouponPresenter> presenterProvider) {
    // Calls get() once per injection, so each injectMembers call takes whatever the provider
    // returns at that moment; with CouponPresenterFactory that is a new presenter.
    instance.presenter = presenterProvider.get();
  }
}
