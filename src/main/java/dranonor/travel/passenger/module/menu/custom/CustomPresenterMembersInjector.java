package dranonor.travel.passenger.module.menu.custom;

import a.g;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

/**
 * Fills CustomPresenter's non-constructor members by handing the instance and the AppUtils
 * provider to ViewMembersInjector.injectView.
 */
public final class CustomPresenterMembersInjector implements g<CustomPresenter> {
  private final javax.b.c<AppUtils> helperProvider;

  public CustomPresenterMembersInjector(javax.b.c<AppUtils> helperProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static g<CustomPresenter> create(javax.b.c<AppUtils> helperProvider) {
    return new CustomPresenterMembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(CustomPresenter instance) {
    // A null instance is rejected with a clear message before injectView runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, helperProvider);
  }
}
