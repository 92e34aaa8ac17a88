/*
 * Completes a KinshipBindPresenter after construction. It rejects a null target and hands the
 * instance, together with the AppUtils provider, to ViewMembersInjector.injectView, which does the
 * remaining injection.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.bind;

import javax.inject.Provider;

import dagger.MembersInjector;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class KinshipBindPresenter_MembersInjector implements MembersInjector<KinshipBindPresenter> {
  private final Provider<AppUtils> utilsProvider;

  public KinshipBindPresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<KinshipBindPresenter> create(Provider<AppUtils> utilsProvider) {
    return new KinshipBindPresenter_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(KinshipBindPresenter instance) {
    // A null target fails here with a NullPointerException rather than inside the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
