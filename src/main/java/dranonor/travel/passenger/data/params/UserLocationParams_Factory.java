/*
 * Creates UserLocationParams instances for the dependency graph. get() passes the AMapManager from
 * its provider to the constructor and then hands the new object to the members injector, so the
 * field is assigned a second time from that injector's provider. The create method is only a
 * static constructor wrapper.
 */
package dranonor.travel.passenger.data.params;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.map.AMapManager;

public final class UserLocationParams_Factory implements Factory<UserLocationParams> {
  private final MembersInjector<UserLocationParams> userLocationParamsMembersInjector;
  private final Provider<AMapManager> aMapManagerProvider;

  public UserLocationParams_Factory(
      MembersInjector<UserLocationParams> userLocationParamsMembersInjector,
      Provider<AMapManager> aMapManagerProvider) {
    this.userLocationParamsMembersInjector = userLocationParamsMembersInjector;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  @Override
  public UserLocationParams get() {
    // The construction and the field injection happen in that order, so the manager from the
    // members injector's provider is the one left in the field.
    return MembersInjectors.injectMembers(
        userLocationParamsMembersInjector, new UserLocationParams(aMapManagerProvider.get()));
  }

  public static Factory<UserLocationParams> create(
      MembersInjector<UserLocationParams> userLocationParamsMembersInjector,
      Provider<AMapManager> aMapManagerProvider) {
    return new UserLocationParams_Factory(userLocationParamsMembersInjector, aMapManagerProvider);
  }
}
