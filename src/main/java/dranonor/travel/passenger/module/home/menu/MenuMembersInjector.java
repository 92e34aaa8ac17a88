/*
 * Fills a MenuPresenterImpl's injectable members after it is built, by handing the instance and
 * the stored AppUtils provider to ViewMembersInjector.injectView. create wraps the constructor,
 * and injectMembers goes through injectMenu, which throws NullPointerException for a null instance
 * before anything is injected.
 */
package dranonor.travel.passenger.module.home.menu;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class MenuMembersInjector implements MembersInjector<MenuPresenterImpl> {
  private final Provider<AppUtils> utilsProvider;

  public MenuMembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(MenuPresenterImpl instance) {
    injectMenu(instance);
  }

  public static MembersInjector<MenuPresenterImpl> create(Provider<AppUtils> utilsProvider) {
    return new MenuMembersInjector(utilsProvider);
  }

  public void injectMenu(MenuPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
