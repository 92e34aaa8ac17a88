/*
 * Fills the presenter and data-cache fields of an already created HomeControlsFragment from two
 * Dagger providers, since the fragment is built by the framework rather than through constructor
 * injection. injectMembers sets both fields in one call after rejecting a null fragment, while the
 * static helpers each set a single field.
 */
package dranonor.travel.passenger.module.home.controls;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.utils.AppUtils;

public final class HomeControlsFragmentMembersInjector implements MembersInjector<HomeControlsFragment> {
  private final Provider<HomeControlsPresenter> presenterProvider;

  private final Provider<AppUtils> prefsProvider;

  public HomeControlsFragmentMembersInjector(
      Provider<HomeControlsPresenter> presenterProvider, Provider<AppUtils> prefsProvider) 
  {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<HomeControlsFragment> create(
      Provider<HomeControlsPresenter> presenterProvider, Provider<AppUtils> prefsProvider) {
    return new HomeControlsFragmentMembersInjector(presenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(HomeControlsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    // The AppUtils provider fills the field named dataCache on the fragment.
    instance.dataCache = prefsProvider.get();
  }

  public static void injectPresenter(
      HomeControlsFragment instance, Provider<HomeControlsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectPrefs(
      HomeControlsFragment instance, Provider<AppUtils> prefsProvider) {
    instance.dataCache = prefsProvider.get();
  }
}
