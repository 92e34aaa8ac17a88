/*
 * Completes a constructed LoginPresenterImpl. ViewMembersInjector.injectView receives the instance
 * together with the AppUtils provider, and then location is set from another get on that provider.
 */
package dranonor.travel.passenger.module.login.loginnew;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class LoginPresenterImpl_MembersInjector implements MembersInjector<LoginPresenterImpl> {
  private final Provider<AppUtils> locationProvider;

  public LoginPresenterImpl_MembersInjector(Provider<AppUtils> locationProvider) {
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<LoginPresenterImpl> create(Provider<AppUtils> locationProvider) {
    return new LoginPresenterImpl_MembersInjector(locationProvider);
  }

  @Override
  public void injectMembers(LoginPresenterImpl instance) {
    // A null instance is rejected before either injectView or the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, locationProvider);
    instance.location = locationProvider.get();
  }
}
