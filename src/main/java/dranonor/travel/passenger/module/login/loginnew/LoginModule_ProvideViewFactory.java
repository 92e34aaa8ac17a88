/*
 * Adapts LoginModule.provideView into a Factory. Each get calls the module again and throws
 * NullPointerException if it returns null, while proxyProvideView returns the module's value
 * without that check.
 */
package dranonor.travel.passenger.module.login.loginnew;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideViewFactory implements Factory<LoginContract.LoginView> {
  private final LoginModule module;

  public LoginModule_ProvideViewFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginContract.LoginView get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.LoginView> create(LoginModule module) {
    return new LoginModule_ProvideViewFactory(module);
  }

  public static LoginContract.LoginView proxyProvideView(LoginModule instance) {
    return instance.provideView();
  }
}
