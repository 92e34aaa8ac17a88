/*
 * Sets a RouteFragment's presenter field from a provider. injectMembers rejects a null fragment
 * first, while the static injectPresenter does the same assignment without that check.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RouteFragment_MembersInjector implements MembersInjector<RouteFragment> {
  private final Provider<RoutePresenter> presenterProvider;

  public RouteFragment_MembersInjector(Provider<RoutePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RouteFragment> create(Provider<RoutePresenter> presenterProvider) {
    return new RouteFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RouteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call; with RoutePresenter_Factory this yields a new presenter
    // each time.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(RouteFragment instance, Provider<RoutePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
