/*
 * Creates a LoginPresenter on each get call. It pulls the view, account repository and map manager
 * from their providers, constructs the presenter with them, and runs the members injector on it
 * before returning it. Nothing is cached, so two get calls give two presenters with separate
 * subscriptions and location state. The constructor's null asserts only take effect when
 * assertions are enabled.
 */
package dranonor.travel.passenger.module.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<LoginContract.View2> viewProvider;

  private final Provider<AccountRepository> repoProvider;

  private final Provider<AMapManager> dataProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.View2> viewProvider,
      Provider<AccountRepository> repoProvider,
      Provider<AMapManager> dataProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repoProvider != null;
    this.repoProvider = repoProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public LoginPresenter get() {
    // Members are injected after construction, so userManager is still null while the
    // LoginPresenter constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginPresenter(viewProvider.get(), repoProvider.get(), dataProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.View2> viewProvider,
      Provider<AccountRepository> repoProvider,
      Provider<AMapManager> dataProvider) {
    return new LoginPresenter_Factory(membersInjector, viewProvider, repoProvider, dataProvider);
  }
}
