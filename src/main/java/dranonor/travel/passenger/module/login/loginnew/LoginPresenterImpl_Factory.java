package dranonor.travel.passenger.module.login.loginnew;

import a.a.e;
import a.g;

import javax.b.c;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;

/**
 * Builds a new LoginPresenterImpl on every get(), pulling the view, account repository and map
 * manager from their providers.
 */
public final class LoginPresenterImpl_Factory implements e<LoginPresenterImpl> {
  private final g<LoginPresenterImpl> presenterMembersInjector;

  private final c<LoginContract.LoginView> viewProvider;

  private final c<AccountRepository> userRepositoryProvider;

  private final c<AMapManager> locationRepositoryProvider;

  public LoginPresenterImpl_Factory(
      g<LoginPresenterImpl> presenterMembersInjector,
      c<LoginContract.LoginView> viewProvider,
      c<AccountRepository> userRepositoryProvider,
      c<AMapManager> locationRepositoryProvider) {
    // Asserts only run with -ea. With assertions off, a null provider is stored and fails later at
    // get().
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
    // Constructor arguments are resolved in order: view, account repository, map manager. Each
    // comes from a fresh get().
    return a.a.j.a(
        presenterMembersInjector,
        new LoginPresenterImpl(
            viewProvider.get(), userRepositoryProvider.get(), locationRepositoryProvider.get()));
  }

  public static e<LoginPresenterImpl> create(
      g<LoginPresenterImpl> presenterMembersInjector,
      c<LoginContract.LoginView> viewProvider,
      c<AccountRepository> userRepositoryProvider,
      c<AMapManager> locationRepositoryProvider) {
    return new LoginPresenterImpl_Factory(
        presenterMembersInjector, viewProvider, userRepositoryProvider, locationRepositoryProvider);
  }
}
