/*
 * Injects a SafetyPresenter's inherited members by delegating to ViewMembersInjector.injectView
 * with the AppUtils provider; a null instance throws NullPointerException.
 */
package dranonor.travel.passenger.module.menu.safety;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class SafetyPresenterMembersInjector implements MembersInjector<SafetyPresenter> {
  private final Provider<AppUtils> utilsProvider;

  public SafetyPresenterMembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<SafetyPresenter> create(Provider<AppUtils> utilsProvider) {
    return new SafetyPresenterMembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(SafetyPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // SafetyPresenter's own dependencies all come through its constructor, so only the inherited
    // fields are set here.
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
