/*
 * Sets the presenter field of a BalanceDetailFragment from a BalancePresenter provider;
 * DaggerBalanceComponent supplies the presenter factory here, so each injection receives a newly
 * built presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.balance;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BalanceDetailFragment_MembersInjector implements MembersInjector<BalanceDetailFragment> {
  private final Provider<BalancePresenter> presenterProvider;

  public BalanceDetailFragment_MembersInjector(Provider<BalancePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BalanceDetailFragment> create(Provider<BalancePresenter> presenterProvider) {
    return new BalanceDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BalanceDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that assigns the field directly and skips the null check done in injectMembers.
   */
  public static void injectPresenter(BalanceDetailFragment instance, Provider<BalancePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
