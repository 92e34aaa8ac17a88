/*
 * Fills the field dependencies of an already constructed SpecialHomePresenter. injectMembers
 * rejects null, passes the instance and the AppUtils provider to ViewMembersInjector, then sets
 * prefs from the AppUtils provider and orderRepo from the BusinessManager provider. The two static
 * methods each set just one of those fields, for callers that need a single assignment.
 */
package dranonor.travel.passenger.module.home.special;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.utils.AppUtils;

public final class SpecialMembersInjector implements MembersInjector<SpecialHomePresenter> {
  private final Provider<AppUtils> preferenceHelperProvider;

  private final Provider<BusinessManager> launchHelperProvider;

  public SpecialMembersInjector(
      Provider<AppUtils> preferenceHelperProvider,
      Provider<BusinessManager> launchHelperProvider) {
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
    assert launchHelperProvider != null;
    this.launchHelperProvider = launchHelperProvider;
  }

  public static MembersInjector<SpecialHomePresenter> create(
      Provider<AppUtils> preferenceHelperProvider,
      Provider<BusinessManager> launchHelperProvider) {
    return new SpecialMembersInjector(
        preferenceHelperProvider,
        launchHelperProvider);
  }

  @Override
  public void injectMembers(SpecialHomePresenter instance) {
    // Rejecting null here gives a clear message instead of a failure inside the field assignments
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, preferenceHelperProvider);
    // Each get() asks the provider anew; whether it returns the same object that injectView
    // received is up to the provider's scope.
    instance.prefs = preferenceHelperProvider.get();
    instance.orderRepo = launchHelperProvider.get();
  }

  public static void injectPreferenceHelper(
      SpecialHomePresenter instance, Provider<AppUtils> preferenceHelperProvider) {
    instance.prefs = preferenceHelperProvider.get();
  }

  public static void injectLaunchHelper(
      SpecialHomePresenter instance, Provider<BusinessManager> launchHelperProvider) {
    instance.orderRepo = launchHelperProvider.get();
  }
}
