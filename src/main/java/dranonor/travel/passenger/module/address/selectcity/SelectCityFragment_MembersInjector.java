/*
 * Fills the two injected fields of SelectCityFragment from providers. injectMembers rejects a null
 * fragment, then sets presenter and then locationHolder, each from a new get() on its provider.
 * The static inject methods let a single field be set on its own.
 */
package dranonor.travel.passenger.module.address.selectcity;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.data.map.AMapManager;

public final class SelectCityFragment_MembersInjector implements MembersInjector<SelectCityFragment> {
  private final Provider<SelectCityPresenter> presenterProvider;

  private final Provider<AMapManager> locationHolderProvider;

  public SelectCityFragment_MembersInjector(
      Provider<SelectCityPresenter> presenterProvider,
      Provider<AMapManager> locationHolderProvider) {  
    // Asserts run only when the JVM has assertions enabled; otherwise a null provider fails later,
    // at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert locationHolderProvider != null;
    this.locationHolderProvider = locationHolderProvider;
  }

  public static MembersInjector<SelectCityFragment> create(
      Provider<SelectCityPresenter> presenterProvider,
      Provider<AMapManager> locationHolderProvider) {  
    return new SelectCityFragment_MembersInjector(presenterProvider, locationHolderProvider);
  }

  @Override
  public void injectMembers(SelectCityFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectPresenter(instance, presenterProvider);
    injectLocationHolder(instance, locationHolderProvider);
  }

  public static void injectPresenter(
      SelectCityFragment instance, Provider<SelectCityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectLocationHolder(
      SelectCityFragment instance, Provider<AMapManager> locationHolderProvider) {
    instance.locationHolder = locationHolderProvider.get();
  }
}
