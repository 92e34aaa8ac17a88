/*
 * Builds a new SelectCouponPresenter on every get. It pulls the view and the repository from their
 * providers, constructs the presenter and then runs the presenter members injector on it before
 * returning it. AppUtils is therefore applied only after construction and is not available inside
 * the constructor.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.wallet.WalletRepository;

public final class SelectCouponPresenter_Factory implements Factory<SelectCouponPresenter> {
    private final MembersInjector<SelectCouponPresenter> selectCouponPresenterMembersInjector;
    private final Provider<SelectCouponContract.View2> viewProvider;
    private final Provider<WalletRepository> repositoryProvider;

    public SelectCouponPresenter_Factory(MembersInjector<SelectCouponPresenter> selectCouponPresenterMembersInjector, Provider<SelectCouponContract.View2> viewProvider, Provider<WalletRepository> repositoryProvider) {
        // These asserts check for null only when assertions are enabled at run time.
        assert selectCouponPresenterMembersInjector != null;
        this.selectCouponPresenterMembersInjector = selectCouponPresenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SelectCouponPresenter get() {
        // Each call also fetches the repository again through the component's RepositoryProvider.
        return MembersInjectors.injectMembers(selectCouponPresenterMembersInjector, new SelectCouponPresenter(viewProvider.get(), repositoryProvider.get()));
    }

    public static Factory<SelectCouponPresenter> create(MembersInjector<SelectCouponPresenter> selectCouponPresenterMembersInjector, Provider<SelectCouponContract.View2> viewProvider, Provider<WalletRepository> repositoryProvider) {
        return new SelectCouponPresenter_Factory(selectCouponPresenterMembersInjector, viewProvider, repositoryProvider);
    }
}
