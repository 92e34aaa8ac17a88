/*
 * Injects HomePresenter's fields after construction. It holds one AppUtils provider and passes
 * both the presenter and that provider to ViewMembersInjector.injectView, to which the setting is
 * delegated.
 */
package dranonor.travel.passenger.module.bustransport.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<AppUtils> appUtilsProvider;

  public HomePresenter_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<HomePresenter> create(Provider<AppUtils> appUtilsProvider) {
    return new HomePresenter_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // A null presenter is rejected here, before ViewMembersInjector receives it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed on, not a value, so when and how often get is called is
    // decided inside injectView.
    ViewMembersInjector.injectView(instance, appUtilsProvider);
  }
}
