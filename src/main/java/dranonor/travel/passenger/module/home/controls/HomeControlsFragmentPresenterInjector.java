/*
 * Completes a HomeControlsPresenter after its constructor has run by filling its @Inject prefs
 * field from one AppUtils provider. The presenter provider in this document runs this injector on
 * every presenter it creates, so prefs is set before the presenter is handed out.
 */
package dranonor.travel.passenger.module.home.controls;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class HomeControlsFragmentPresenterInjector implements MembersInjector<HomeControlsPresenter> {
  private final Provider<AppUtils> prefsProvider;

  public HomeControlsFragmentPresenterInjector(Provider<AppUtils> prefsProvider) {
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<HomeControlsPresenter> create(Provider<AppUtils> prefsProvider) {
    return new HomeControlsFragmentPresenterInjector(prefsProvider);
  }

  @Override
  public void injectMembers(HomeControlsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared view injector is called first, with the same provider, before the presenter's own
    // prefs field is set.
    ViewMembersInjector.injectView(instance, prefsProvider);
    instance.prefs = prefsProvider.get();
  }

  public static void injectPrefs(HomeControlsPresenter instance, Provider<AppUtils> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
