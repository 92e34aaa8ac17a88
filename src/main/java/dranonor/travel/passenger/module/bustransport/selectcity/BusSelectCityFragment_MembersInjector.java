/*
 * Fills BusSelectCityFragment's repository field from an AMapManager provider. injectMembers
 * rejects a null fragment with NullPointerException and otherwise calls get() once per injection,
 * so each fragment receives whatever the provider yields at that moment. injectRepository does the
 * same with a given provider, but without the null check.
 */
package dranonor.travel.passenger.module.bustransport.selectcity;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.data.map.AMapManager;

public final class BusSelectCityFragment_MembersInjector
    implements MembersInjector<BusSelectCityFragment> {
  private final Provider<AMapManager> repositoryProvider;

  public BusSelectCityFragment_MembersInjector(Provider<AMapManager> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BusSelectCityFragment> create(
      Provider<AMapManager> repositoryProvider) {
    return new BusSelectCityFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BusSelectCityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }

  public static void injectRepository(
      BusSelectCityFragment instance, Provider<AMapManager> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
