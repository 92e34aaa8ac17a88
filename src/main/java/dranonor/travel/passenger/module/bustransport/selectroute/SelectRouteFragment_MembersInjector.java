/*
 * Sets SelectRouteFragment's presenter field from a provider. injectMembers is the path the
 * component uses, and injectFragment does the same assignment for callers holding their own
 * provider.
 */
package dranonor.travel.passenger.module.bustransport.selectroute;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectRouteFragment_MembersInjector implements MembersInjector<SelectRouteFragment> {
  private final Provider<SelectRoutePresenter> presenterProvider;

  public SelectRouteFragment_MembersInjector(Provider<SelectRoutePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectRouteFragment> create(
      Provider<SelectRoutePresenter> presenterProvider) {
    return new SelectRouteFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectRouteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection, and the component's provider is a factory that builds a new
    // presenter, so injecting twice replaces the presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectFragment(SelectRouteFragment instance,
      Provider<SelectRoutePresenter> presenterProvider) {
    // Unlike injectMembers, there is no null check here, so a null instance fails with a plain
    // NullPointerException on assignment.
    instance.presenter = presenterProvider.get();
  }
}
