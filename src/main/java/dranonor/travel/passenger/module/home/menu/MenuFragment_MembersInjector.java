/*
 * Fills MenuFragment's three injected fields from providers. create or the constructor stores the
 * providers, and injectMembers calls each provider once per injection and assigns the results. The
 * static inject methods each set one field from a given provider.
 */
package dranonor.travel.passenger.module.home.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.data.params.UserLocationParams;
import dranonor.travel.utils.AppUtils;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<MenuPresenterImpl> presenterProvider;

  private final Provider<UserLocationParams> locationProvider;

  private final Provider<AppUtils> preferencesProvider;

  public MenuFragment_MembersInjector(
      Provider<MenuPresenterImpl> presenterProvider,
      Provider<UserLocationParams> locationProvider,
      Provider<AppUtils> preferencesProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider surfaces later as a
    // NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<MenuPresenterImpl> presenterProvider,
      Provider<UserLocationParams> locationProvider,
      Provider<AppUtils> preferencesProvider) {
    return new MenuFragment_MembersInjector(presenterProvider, locationProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // A null fragment is rejected before any provider is called, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in provider order. With MenuComponentImpl's providers, a null from
    // AppComponent throws at that step and leaves the later fields unset.
    instance.presenter = presenterProvider.get();
    instance.locationParams = locationProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static void injectPresenter(
      MenuFragment instance, Provider<MenuPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectLocationParams(
      MenuFragment instance, Provider<UserLocationParams> locationProvider) {
    instance.locationParams = locationProvider.get();
  }

  public static void injectPreferences(
      MenuFragment instance, Provider<AppUtils> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
