/*
 * Fills the presenter field of a VerifyCodeFragment from a presenter provider; the component calls
 * injectMembers once per inject call.
 */
package dranonor.travel.passenger.module.login.inputverifycode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyCodeFragment_MembersInjector implements MembersInjector {
  private final Provider<VerifyCodePresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    // This is a raw MembersInjector, so the argument is cast here; anything other than a
    // VerifyCodeFragment throws ClassCastException.
    injectFragment((VerifyCodeFragment) instance);
  }

  public VerifyCodeFragment_MembersInjector(Provider<VerifyCodePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyCodeFragment> create(Provider<VerifyCodePresenter> presenterProvider) {
    return new VerifyCodeFragment_MembersInjector(presenterProvider);
  }

  public void injectFragment(VerifyCodeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new presenter from the provider, because the factory the component
    // supplies is not scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenterField(VerifyCodeFragment instance, Provider<VerifyCodePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
