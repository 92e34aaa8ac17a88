/*
 * Builds a VerifyCodePresenter on each get. The constructor receives a view, account repository
 * and location manager from their providers, then the members injector fills the presenter's
 * injected fields. Nothing is cached, so callers get a new presenter each time.
 */
package dranonor.travel.passenger.module.login.inputverifycode;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;

public final class VerifyCodePresenter_Factory implements Factory<VerifyCodePresenter> {
  private final MembersInjector<VerifyCodePresenter> membersInjector;

  private final Provider<VerifyCodeContract.View2> viewProvider;

  private final Provider<AccountRepository> repoProvider;

  private final Provider<AMapManager> locationProvider;

  @Override
  public VerifyCodePresenter get() {
    return newPresenter();
  }

  public VerifyCodePresenter_Factory(
      MembersInjector<VerifyCodePresenter> membersInjector,
      Provider<VerifyCodeContract.View2> viewProvider,
      Provider<AccountRepository> repoProvider,
      Provider<AMapManager> locationProvider) {
    // The asserts only check with assertions enabled; otherwise a null provider surfaces as
    // NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repoProvider != null;
    this.repoProvider = repoProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  public VerifyCodePresenter newPresenter() {
    // Constructor arguments are resolved first and field injection runs on the finished object, so
    // the constructor cannot rely on utils being set.
    return MembersInjectors.injectMembers(membersInjector, new VerifyCodePresenter(viewProvider.get(), repoProvider.get(), locationProvider.get()));
  }

  public static Factory<VerifyCodePresenter> create(
      MembersInjector<VerifyCodePresenter> membersInjector,
      Provider<VerifyCodeContract.View2> viewProvider,
      Provider<AccountRepository> repoProvider,
      Provider<AMapManager> locationProvider) {
    return new VerifyCodePresenter_Factory(membersInjector, viewProvider, repoProvider, locationProvider);
  }
}
