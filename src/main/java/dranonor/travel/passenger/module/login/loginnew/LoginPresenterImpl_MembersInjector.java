package dranonor.travel.passenger.module.login.loginnew;

import a.g;

import javax.b.c;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

/**
 * Fills the presenter's injected fields after construction.
 */
public final class LoginPresenterImpl_MembersInjector implements g<LoginPresenterImpl> {
  private final c<AppUtils> locationProvider;

  public LoginPresenterImpl_MembersInjector(c<AppUtils> locationProvider) {
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  public static g<LoginPresenterImpl> create(c<AppUtils> locationProvider) {
    return new LoginPresenterImpl_MembersInjector(locationProvider);
  }

  @Override
  public void injectMembers(LoginPresenterImpl instance) {
    // A null presenter fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, locationProvider);
    // A fresh get() on each injection, which asks the AppComponent again.
    instance.location = locationProvider.get();
  }
}
