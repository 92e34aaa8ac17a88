/*
 * Fills the presenter's field dependencies. It first runs the shared view-level injection through
 * ViewMembersInjector with the AppUtils provider, then sets cityService from its provider.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class SpecialAddressPresenterMembersInjector implements MembersInjector<SpecialAddressPresenter> {
  private final Provider<AppUtils> userProvider;

  private final Provider<BusinessManager> cityServiceProvider;

  public SpecialAddressPresenterMembersInjector(Provider<AppUtils> userProvider,
      Provider<BusinessManager> cityServiceProvider) {  
    assert userProvider != null;
    this.userProvider = userProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
  }

  public static MembersInjector<SpecialAddressPresenter> create(Provider<AppUtils> userProvider,
      Provider<BusinessManager> cityServiceProvider) {  
      return new SpecialAddressPresenterMembersInjector(userProvider, cityServiceProvider);
  }

  @Override
  public void injectMembers(SpecialAddressPresenter instance) {  
    // Rejects a null instance before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, userProvider);
    // cityService is set after the base injection, and each injectMembers call asks the provider
    // again.
    instance.cityService = cityServiceProvider.get();
  }

  /**
   * Sets only cityService, without the ViewMembersInjector step or the null check.
   */
  public static void injectCityService(SpecialAddressPresenter instance,
      Provider<BusinessManager> cityServiceProvider) {  
    instance.cityService = cityServiceProvider.get();
  }
}
