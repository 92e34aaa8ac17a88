/*
 * Completes a constructed NeedHelpPresenter by passing it, together with the AppUtils provider, to
 * ViewMembersInjector.injectView. A null presenter is rejected with NullPointerException before
 * that call.
 */
package dranonor.travel.passenger.module.order.needhelp;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class NeedHelpPresenterMembersInjector implements MembersInjector<NeedHelpPresenter> {
  private final Provider<AppUtils> schedulerProvider;

  public NeedHelpPresenterMembersInjector(Provider<AppUtils> schedulerProvider) {  
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<NeedHelpPresenter> create(Provider<AppUtils> schedulerProvider) {  
      return new NeedHelpPresenterMembersInjector(schedulerProvider);
  }

  @Override
  public void injectMembers(NeedHelpPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, schedulerProvider);
  }
}
