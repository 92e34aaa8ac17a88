/*
 * Completes a newly built LoginPresenter. injectMembers rejects a null instance, then passes the
 * presenter and the AppUtils provider to ViewMembersInjector.injectView. Finally it assigns
 * userManager from a separate get call on the same provider.
 */
package dranonor.travel.passenger.module.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<AppUtils> userManagerProvider;

  public LoginPresenter_MembersInjector(Provider<AppUtils> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<AppUtils> userManagerProvider) {
    return new LoginPresenter_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, userManagerProvider);
    instance.userManager = userManagerProvider.get();
  }
}
