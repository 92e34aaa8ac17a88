/*
 * Completes a WalletPresenter after construction by handing it, together with the AppUtils
 * provider, to the shared ViewMembersInjector.injectView helper; create and the constructor only
 * store that provider.
 */
package dranonor.travel.passenger.module.menu.wallet;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class WalletPresenterMembersInjector implements MembersInjector<WalletPresenter> {
  private final Provider<AppUtils> utilsProvider;

  public WalletPresenterMembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<WalletPresenter> create(Provider<AppUtils> utilsProvider) {
    return new WalletPresenterMembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(WalletPresenter instance) {
    // A null instance is rejected up front so the failure names the cause instead of surfacing
    // inside the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
