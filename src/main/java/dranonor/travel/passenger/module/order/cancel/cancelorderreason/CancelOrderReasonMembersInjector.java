/*
 * Fills the injectable members of a CancelOrderReasonPresenter after it is built, by passing it
 * and the AppUtils provider to ViewMembersInjector.injectView. create is the factory entry, and
 * injectMembers simply forwards to injectFields.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class CancelOrderReasonMembersInjector
    implements MembersInjector<CancelOrderReasonPresenter> {
  private final Provider<AppUtils> utilsProvider;

  public CancelOrderReasonMembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<CancelOrderReasonPresenter> create(
      Provider<AppUtils> utilsProvider) {
    return new CancelOrderReasonMembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(CancelOrderReasonPresenter instance) {
    injectFields(instance);
  }

  public void injectFields(CancelOrderReasonPresenter instance) {
    // A null target is rejected with an explicit NullPointerException before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
