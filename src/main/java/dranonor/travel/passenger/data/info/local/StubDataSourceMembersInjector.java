/*
 * Fills the appHelper field of StubDataSource from a Provider, taking a fresh value from the
 * provider on every injection.
 */
package dranonor.travel.passenger.data.info.local;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

public final class StubDataSourceMembersInjector implements MembersInjector<StubDataSource> {
  private final Provider<AppUtils> appHelperProvider;

  public StubDataSourceMembersInjector(Provider<AppUtils> appHelperProvider) {
    assert appHelperProvider != null;
    this.appHelperProvider = appHelperProvider;
  }

  @Override
  public void injectMembers(StubDataSource instance) {
    inject(instance);
  }

  public static MembersInjector<StubDataSource> create(Provider<AppUtils> appHelperProvider) {
    return new StubDataSourceMembersInjector(appHelperProvider);
  }

  /**
   * Rejects a null instance with a NullPointerException. The static injectAppHelper below makes
   * the same assignment without that check.
   */
  public void inject(StubDataSource instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appHelper = appHelperProvider.get();
  }

  public static void injectAppHelper(
      StubDataSource instance, Provider<AppUtils> appHelperProvider) {
    instance.appHelper = appHelperProvider.get();
  }
}
