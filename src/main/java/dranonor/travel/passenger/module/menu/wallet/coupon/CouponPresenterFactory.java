package dranonor.travel.passenger.module.menu.wallet.coupon;

import a.g;
import a.a.e;
import a.a.j;

import dranonor.travel.passenger.data.wallet.WalletRepository;

public final class CouponPresenterFactory implements e<CouponPresenter> {
  private final g<CouponPresenter> membersInjector;

  private final javax.b.c<CouponContract.View> viewProvider;

  private final javax.b.c<WalletRepository> repositoryProvider;

  public CouponPresenterFactory(
      g<CouponPresenter> membersInjector,
      javax.b.c<CouponContract.View> viewProvider,
      javax.b.c<WalletRepository> repositoryProvider) {  
    // These asserts run only when assertions are enabled.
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
    // Each call builds a new CouponPresenter from the current view and repository, then passes it
    // with membersInjector to j.a.
    return j.a(membersInjector, new CouponPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static e<CouponPresenter> create(
      g<CouponPresenter> membersInjector,
      javax.b.c<CouponContract.View> viewProvider,
      javax.b.c<WalletRepository> repositoryProvider) {  
    return new CouponPresenterFactory(membersInjector, viewProvider, repositoryProvider);
  }
}
