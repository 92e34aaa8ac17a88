/*
 * Performs field injection on a SettingPresenterImpl with one AppUtils provider: it first passes
 * the presenter and provider to ViewMembersInjector.injectView, then sets helper from the
 * provider.
 */
package dranonor.travel.passenger.module.menu.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class SettingPresenterImpl_MembersInjector implements MembersInjector<SettingPresenterImpl> {
  private final Provider<AppUtils> helperProvider;

  public SettingPresenterImpl_MembersInjector(Provider<AppUtils> helperProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SettingPresenterImpl> create(Provider<AppUtils> helperProvider) {
    return new SettingPresenterImpl_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(SettingPresenterImpl instance) {
    // A null presenter is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, helperProvider);
    instance.helper = helperProvider.get();
  }

  /**
   * Sets only helper, without injectView or the null check.
   */
  public static void injectHelper(
      SettingPresenterImpl instance, Provider<AppUtils> helperProvider) {
    instance.helper = helperProvider.get();
  }
}
