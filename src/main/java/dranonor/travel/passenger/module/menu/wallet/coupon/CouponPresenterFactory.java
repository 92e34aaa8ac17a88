/*
 * Creates a CouponPresenter for Dagger. Each get() builds a new presenter from the current view
 * and repository providers, then runs the members injector on it so that fields outside the
 * constructor get filled. Nothing is cached, so two get() calls give two presenters.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dranonor.travel.passenger.data.wallet.WalletRepository;

public final class CouponPresenterFactory implements Factory<CouponPresenter> {
  private final MembersInjector<CouponPresenter> membersInjector;

  private final javax.inject.Provider<CouponContract.View> viewProvider;

  private final javax.inject.Provider<WalletRepository> repositoryProvider;

  public CouponPresenterFactory(
      MembersInjector<CouponPresenter> membersInjector,
      javax.inject.Provider<CouponContract.View> viewProvider,
      javax.inject.Provider<WalletRepository> repositoryProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null argument is stored and
    // fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponPresenter get() {  
    return createPresenter();
  }

  public CouponPresenter createPresenter() {  
    // The constructor runs first and member injection second, so the presenter's constructor
    // cannot rely on the AppUtils field being set.
    return MembersInjectors.injectMembers(membersInjector, new CouponPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<CouponPresenter> create(
      MembersInjector<CouponPresenter> membersInjector,
      javax.inject.Provider<CouponContract.View> viewProvider,
      javax.inject.Provider<WalletRepository> repositoryProvider) {  
    return new CouponPresenterFactory(membersInjector, viewProvider, repositoryProvider);
  }
}
