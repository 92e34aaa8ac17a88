/*
 * Injects SpecialDetailPresenter's fields. ViewMembersInjector handles the shared view-level
 * fields with the AppUtils provider, then user is set from that same provider.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class SpecialDetailPresenterMembersInjector implements MembersInjector<SpecialDetailPresenter> {
  private final Provider<AppUtils> userProvider;

  public SpecialDetailPresenterMembersInjector(Provider<AppUtils> userProvider) {  
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<SpecialDetailPresenter> create(Provider<AppUtils> userProvider) {  
      return new SpecialDetailPresenterMembersInjector(userProvider);
  }

  @Override
  public void injectMembers(SpecialDetailPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, userProvider);
    // userProvider.get is called here in addition to whatever injectView does with the provider.
    instance.user = userProvider.get();
  }

  /**
   * Sets user alone, with no null check on the instance.
   */
  public static void injectUser(SpecialDetailPresenter instance, Provider<AppUtils> userProvider) {  
    instance.user = userProvider.get();
  }
}
