/*
 * Fills a fragment's presenter field from a provider. injectMembers rejects a null fragment with
 * NullPointerException, while the static injectPresenter sets the field directly with no null
 * check.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCouponFragment_MembersInjector implements MembersInjector<SelectCouponFragment> {
    private final Provider<SelectCouponPresenter> presenterProvider;

    public SelectCouponFragment_MembersInjector(Provider<SelectCouponPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SelectCouponFragment> create(Provider<SelectCouponPresenter> presenterProvider) {
        return new SelectCouponFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectCouponFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider again on every call, and with the component's factory that means each
        // injection receives a new presenter.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(SelectCouponFragment instance, Provider<SelectCouponPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
