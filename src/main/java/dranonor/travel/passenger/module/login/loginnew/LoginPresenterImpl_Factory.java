/*
 * Builds a new LoginPresenterImpl on every get. It pulls the view, account repository and location
 * manager from their providers, calls the constructor, then runs the members injector to fill the
 * presenter's injected location field. DaggerLoginComponent creates one instance of this factory
 * and passes it to the fragment injector as its presenter provider.
 */
package dranonor.travel.passenger.module.login.loginnew;

import dagger.internal.Factory;
import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;

public final class LoginPresenterImpl_Factory implements Factory<LoginPresenterImpl> {
  private final MembersInjector<LoginPresenterImpl> presenterMembersInjector;

  private final Provider<LoginContract.LoginView> viewProvider;

  private final Provider<AccountRepository> userRepositoryProvider;

  private final Provider<AMapManager> locationRepositoryProvider;

  public LoginPresenterImpl_Factory(
      MembersInjector<LoginPresenterImpl> presenterMembersInjector,
      Provider<LoginContract.LoginView> viewProvider,
      Provider<AccountRepository> userRepositoryProvider,
      Provider<AMapManager> locationRepositoryProvider) {
    // These are Java asserts, so they run only when assertions are enabled; otherwise a null
    // provider fails at the first get.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public LoginPresenterImpl get() {
    // Construction must come first because members injection needs an existing instance. The same
    // instance, after injection, is what get returns.
    return dagger.internal.MembersInjectors.injectMembers(
        presenterMembersInjector,
        new LoginPresenterImpl(
            viewProvider.get(), userRepositoryProvider.get(), locationRepositoryProvider.get()));
  }

  public static Factory<LoginPresenterImpl> create(
      MembersInjector<LoginPresenterImpl> presenterMembersInjector,
      Provider<LoginContract.LoginView> viewProvider,
      Provider<AccountRepository> userRepositoryProvider,
      Provider<AMapManager> locationRepositoryProvider) {
    return new LoginPresenterImpl_Factory(
        presenterMembersInjector, viewProvider, userRepositoryProvider, locationRepositoryProvider);
  }
}
