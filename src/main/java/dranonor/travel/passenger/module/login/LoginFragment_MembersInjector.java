/*
 * Fills a LoginFragment's presenter field from a Provider. injectMembers rejects a null fragment,
 * then calls presenter.get, which in DaggerLoginComponent constructs a new LoginPresenter each
 * time. injectPresenter makes the same assignment without the null check.
 */
package dranonor.travel.passenger.module.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter> presenter;

  public LoginFragment_MembersInjector(Provider<LoginPresenter> presenter) {
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<LoginFragment> create(Provider<LoginPresenter> presenter) {
    return new LoginFragment_MembersInjector(presenter);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenter.get();
  }

  public static void injectPresenter(
      LoginFragment instance, Provider<LoginPresenter> presenter) {
    instance.presenter = presenter.get();
  }
}
