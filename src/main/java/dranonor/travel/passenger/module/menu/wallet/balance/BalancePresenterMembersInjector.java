/*
 * Completes a BalancePresenter after construction by passing it and the AppUtils provider to
 * ViewMembersInjector.injectView; BalancePresenterFactory applies this step to each presenter it
 * builds.
 */
package dranonor.travel.passenger.module.menu.wallet.balance;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class BalancePresenterMembersInjector implements MembersInjector<BalancePresenter> {
  private final Provider<AppUtils> utilsProvider;

  public BalancePresenterMembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<BalancePresenter> create(Provider<AppUtils> utilsProvider) {
    return new BalancePresenterMembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(BalancePresenter instance) {
    // A null instance fails fast with an explicit NullPointerException before the helper is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
