/*
 * Members injector for KinshipEditPresenter: after construction it passes the AppUtils provider to
 * ViewMembersInjector.injectView, which fills the presenter's inherited field.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class PresenterMembersInjector implements MembersInjector<KinshipEditPresenter> {
  private final Provider<AppUtils> utilsProvider;

  public PresenterMembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(KinshipEditPresenter instance) {
    // A null presenter is rejected with a NullPointerException before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }

  /**
   * Only the AppUtils provider is needed, because the view and repository arrive through the
   * presenter's constructor instead.
   */
  public static MembersInjector<KinshipEditPresenter> create(Provider<AppUtils> utilsProvider) {
    return new PresenterMembersInjector(utilsProvider);
  }
}
