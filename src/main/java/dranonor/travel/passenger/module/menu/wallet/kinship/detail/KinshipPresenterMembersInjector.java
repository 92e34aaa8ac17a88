/*
 * Applies the AppUtils provider to a KinshipDetailPresenter through
 * ViewMembersInjector.injectView; this is the only field injection the presenter gets after it is
 * constructed.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class KinshipPresenterMembersInjector implements MembersInjector<KinshipDetailPresenter> {
  private final Provider<AppUtils> utilsProvider;

  public KinshipPresenterMembersInjector(Provider<AppUtils> utilsProvider) {
    // Only checked when Java assertions are enabled.
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<KinshipDetailPresenter> create(Provider<AppUtils> utilsProvider) {
    return new KinshipPresenterMembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(KinshipDetailPresenter instance) {
    // A null instance fails at once with a message instead of reaching ViewMembersInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
