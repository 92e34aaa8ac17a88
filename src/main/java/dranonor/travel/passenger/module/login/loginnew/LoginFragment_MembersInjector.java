package dranonor.travel.passenger.module.login.loginnew;

import a.g;

import javax.b.c;

/**
 * Sets LoginFragment2.presenter directly. The field is package-private, so this class must stay in
 * the same package.
 */
public final class LoginFragment_MembersInjector implements g<LoginFragment2> {
  private final c<LoginPresenterImpl> presenterProvider;

  public LoginFragment_MembersInjector(c<LoginPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static g<LoginFragment2> create(c<LoginPresenterImpl> presenterProvider) {
    return new LoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment2 instance) {
    // A null fragment fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * The static form skips the null check.
   */
  public static void injectPresenter(
      LoginFragment2 instance, c<LoginPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
