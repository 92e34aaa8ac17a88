/*
 * Dagger members injector for RoutePresenter that holds an AppUtils provider and hands the
 * instance to ViewMembersInjector.injectView, so the dependency is set after construction rather
 * than through the constructor.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.MembersInjector;
import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

/**
 * Injects only the AppUtils that RoutePresenter inherits, through ViewMembersInjector.
 */
public final class RouteMembersInjector implements MembersInjector<RoutePresenter> {
  private final Provider<AppUtils> utilsProvider;

  /**
   * The assert is active only when the JVM runs with assertions enabled, so a null provider may
   * otherwise pass.
   */
  public RouteMembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(RoutePresenter instance) {
    // A null instance fails at once instead of reaching injectView.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }

  public static MembersInjector<RoutePresenter> create(Provider<AppUtils> utilsProvider) {
    return new RouteMembersInjector(utilsProvider);
  }
}
