/*
 * Runs ViewMembersInjector.injectView on a ChangeaddressPresenter with an AppUtils provider. This
 * class sets no field of its own.
 */
package dranonor.travel.passenger.module.menu.setting.changeaddress;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class ChangeaddressPresenter_MembersInjector implements MembersInjector<ChangeaddressPresenter> {
  private final Provider<AppUtils> helperProvider;

  public ChangeaddressPresenter_MembersInjector(Provider<AppUtils> helperProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<ChangeaddressPresenter> create(Provider<AppUtils> helperProvider) {
    return new ChangeaddressPresenter_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(ChangeaddressPresenter instance) {
    // A null presenter throws before injectView is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, helperProvider);
  }
}
