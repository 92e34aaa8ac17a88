/*
 * Fills LoginFragment2's presenter field from a presenter provider. DaggerLoginComponent creates
 * one instance of this injector and calls injectMembers from injectLoginFragment.
 */
package dranonor.travel.passenger.module.login.loginnew;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment2> {
  private final Provider<LoginPresenterImpl> presenterProvider;

  public LoginFragment_MembersInjector(Provider<LoginPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginFragment2> create(Provider<LoginPresenterImpl> presenterProvider) {
    return new LoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment2 instance) {
    // A null target fails with NullPointerException before the provider is called, so no presenter
    // is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers but has no null check on the instance.
   */
  public static void injectPresenter(
      LoginFragment2 instance, Provider<LoginPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
