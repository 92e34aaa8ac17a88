/*
 * Injects an AppUtils provider into a CancelPresenterImpl through ViewMembersInjector.injectView.
 * CancelPresenterImpl_Factory runs this on each presenter it constructs, so this step always
 * follows the constructor.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorder;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class CancelPresenterImpl_MembersInjector implements MembersInjector<CancelPresenterImpl> {
  private final Provider<AppUtils> utilsProvider;

  public CancelPresenterImpl_MembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<CancelPresenterImpl> create(Provider<AppUtils> utilsProvider) {
    return new CancelPresenterImpl_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(CancelPresenterImpl instance) {
    // A null presenter throws here instead of reaching injectView.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
