/*
 * Sets the package-visible mAMapManager field of an existing UserLocationParams instance from a
 * Provider. injectMembers rejects a null instance with a NullPointerException. The static
 * injectMAMapManager performs the same assignment but has no null check, so a null instance fails
 * only when the field is written.
 */
package dranonor.travel.passenger.data.params;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.data.map.AMapManager;

public final class UserLocationParams_MembersInjector
    implements MembersInjector<UserLocationParams> {
  private final Provider<AMapManager> mAMapManagerProvider;

  public UserLocationParams_MembersInjector(Provider<AMapManager> mAMapManagerProvider) {
    this.mAMapManagerProvider = mAMapManagerProvider;
  }

  public static MembersInjector<UserLocationParams> create(
      Provider<AMapManager> mAMapManagerProvider) {
    return new UserLocationParams_MembersInjector(mAMapManagerProvider);
  }

  @Override
  public void injectMembers(UserLocationParams instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider again on each injection, so the instance receives whatever the provider
    // returns at that moment.
    instance.mAMapManager = mAMapManagerProvider.get();
  }

  public static void injectMAMapManager(
      UserLocationParams instance, Provider<AMapManager> mAMapManagerProvider) {
    instance.mAMapManager = mAMapManagerProvider.get();
  }
}
