/*
 * Completes an ActCenterPresenter after construction by passing it, together with the AppUtils
 * provider, to ViewMembersInjector.injectView.
 */
package dranonor.travel.passenger.module.activitycenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class ActCenterPresenter_MembersInjector implements MembersInjector<ActCenterPresenter> {
  private final Provider<AppUtils> utilsProvider;

  public ActCenterPresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<ActCenterPresenter> create(Provider<AppUtils> utilsProvider) {
    return new ActCenterPresenter_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(ActCenterPresenter instance) {
    // A null instance is rejected here, before the delegate is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // ViewMembersInjector decides which presenter members are set; this class only supplies the
    // instance and the AppUtils provider.
    ViewMembersInjector.injectView(instance, utilsProvider);
  }

}
