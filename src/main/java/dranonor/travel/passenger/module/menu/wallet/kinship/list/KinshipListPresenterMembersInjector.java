/*
 * Completes a KinshipListPresenter after construction by delegating to ViewMembersInjector with
 * the stored error-handler provider.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.list;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class KinshipListPresenterMembersInjector implements MembersInjector<KinshipListPresenter> {
  private final Provider<AppUtils> errorHandlerProvider;

  public KinshipListPresenterMembersInjector(Provider<AppUtils> errorHandlerProvider) {
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<KinshipListPresenter> create(Provider<AppUtils> errorHandlerProvider) {
    return new KinshipListPresenterMembersInjector(errorHandlerProvider);
  }

  @Override
  public void injectMembers(KinshipListPresenter instance) {
    // A null presenter is rejected before any delegation takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed along rather than resolved here, so the moment get() is called
    // depends on ViewMembersInjector.
    ViewMembersInjector.injectView(instance, errorHandlerProvider);
  }
}
