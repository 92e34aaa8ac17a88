/*
 * Fills a CouponPresenter's non-constructor dependency by passing the presenter and the AppUtils
 * provider to ViewMembersInjector.injectView; a null presenter is rejected with
 * NullPointerException first.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon;

import dagger.MembersInjector;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class CouponPresenterMembersInjector implements MembersInjector<CouponPresenter> {
  private final javax.inject.Provider<AppUtils> utilsProvider;

  public CouponPresenterMembersInjector(javax.inject.Provider<AppUtils> utilsProvider) {  
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<CouponPresenter> create(javax.inject.Provider<AppUtils> utilsProvider) {  
      return new CouponPresenterMembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(CouponPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only AppUtils is supplied here; the view and repository come in through the constructor, in
    // CouponPresenterFactory.
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
