/*
 * Completes a CostDetailPresenter after construction by passing it and the AppUtils provider to
 * ViewMembersInjector.injectView; injectMembers forwards to injectFields.
 */
package dranonor.travel.passenger.module.order.costdetail;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class CostDetailPresenterMembersInjector
    implements MembersInjector<CostDetailPresenter> {
  private final Provider<AppUtils> utilsProvider;

  public CostDetailPresenterMembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<CostDetailPresenter> create(Provider<AppUtils> utilsProvider) {
    return new CostDetailPresenterMembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(CostDetailPresenter instance) {
    injectFields(instance);
  }

  public void injectFields(CostDetailPresenter instance) {
    // A null instance is rejected up front with a NullPointerException, before the provider or
    // ViewMembersInjector is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
