/*
 * Exposes LoginModule.provideView as a Factory. get returns the module's stored view and throws a
 * NullPointerException with the given message if that view is null. The static provideView calls
 * the module directly, without the check.
 */
package dranonor.travel.passenger.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideViewFactory implements Factory<LoginContract.View2> {
  private final LoginModule module;

  public LoginModule_ProvideViewFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View2> create(LoginModule module) {
    return new LoginModule_ProvideViewFactory(module);
  }

  public static LoginContract.View2 provideView(LoginModule instance) {
    return instance.provideView();
  }
}
