/*
 * Fills WalletFragment's presenter and utils fields by calling get on the matching providers at
 * injection time. injectMembers sets both fields, while the static injectPresenter and injectUtils
 * set one each.
 */
package dranonor.travel.passenger.module.menu.wallet;

import dagger.MembersInjector;

import dranonor.travel.utils.AppUtils;

public final class WalletFragmentMembersInjector implements MembersInjector<WalletFragment> {
  private final javax.inject.Provider<WalletPresenter> presenterProvider;

  private final javax.inject.Provider<AppUtils> utilsProvider;

  public WalletFragmentMembersInjector(
      javax.inject.Provider<WalletPresenter> presenterProvider,
      javax.inject.Provider<AppUtils> utilsProvider) {
    // The asserts only run with assertions enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<WalletFragment> create(
      javax.inject.Provider<WalletPresenter> presenterProvider,
      javax.inject.Provider<AppUtils> utilsProvider) {
    return new WalletFragmentMembersInjector(presenterProvider, utilsProvider);
  }

  @Override
  public void injectMembers(WalletFragment instance) {
    // A null fragment raises a NullPointerException with this message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.utils = utilsProvider.get();
  }

  public static void injectPresenter(WalletFragment instance,
      javax.inject.Provider<WalletPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUtils(WalletFragment instance, javax.inject.Provider<AppUtils> utilsProvider) {
    instance.utils = utilsProvider.get();
  }
}
