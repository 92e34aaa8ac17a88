package dranonor.travel.passenger.module.menu.wallet.coupon;

import a.g;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class CouponPresenterMembersInjector implements g<CouponPresenter> {
  private final javax.b.c<AppUtils> utilsProvider;

  public CouponPresenterMembersInjector(javax.b.c<AppUtils> utilsProvider) {  
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static g<CouponPresenter> create(javax.b.c<AppUtils> utilsProvider) {  
      return new CouponPresenterMembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(CouponPresenter instance) {  
    // The null check happens before the utils provider is handed to ViewMembersInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
