/*
 * Fills the injected members of an already built CustomPresenter by handing it and an AppUtils
 * provider to ViewMembersInjector.injectView. A null presenter throws NullPointerException.
 */
package dranonor.travel.passenger.module.menu.custom;

import dagger.MembersInjector;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class CustomPresenterMembersInjector implements MembersInjector<CustomPresenter> {
  private final javax.inject.Provider<AppUtils> helperProvider;

  public CustomPresenterMembersInjector(javax.inject.Provider<AppUtils> helperProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<CustomPresenter> create(javax.inject.Provider<AppUtils> helperProvider) {
    return new CustomPresenterMembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(CustomPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, helperProvider);
  }
}
