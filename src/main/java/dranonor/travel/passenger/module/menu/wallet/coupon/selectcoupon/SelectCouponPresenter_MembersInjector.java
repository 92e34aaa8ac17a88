/*
 * Applies AppUtils to a constructed presenter by handing the instance and the provider to
 * ViewMembersInjector.injectView, and rejects a null presenter with NullPointerException before
 * doing so.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class SelectCouponPresenter_MembersInjector implements MembersInjector<SelectCouponPresenter> {
    private final Provider<AppUtils> utilsProvider;

    public SelectCouponPresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<SelectCouponPresenter> create(Provider<AppUtils> utilsProvider) {
        return new SelectCouponPresenter_MembersInjector(utilsProvider);
    }

    @Override
    public void injectMembers(SelectCouponPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider passed on here comes from the app component's getHelper, by way of the
        // component's UtilsProvider.
        ViewMembersInjector.injectView(instance, utilsProvider);
    }

}
