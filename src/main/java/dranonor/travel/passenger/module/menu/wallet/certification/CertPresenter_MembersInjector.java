/*
 * Sets a CertPresenter's inherited fields by passing it and the AppUtils provider to
 * ViewMembersInjector. injectMembers casts its Object argument, so any target that is not a
 * CertPresenter throws ClassCastException.
 */
package dranonor.travel.passenger.module.menu.wallet.certification;

import dagger.MembersInjector;
import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

@SuppressWarnings("unchecked")
public final class CertPresenter_MembersInjector implements MembersInjector {
  private final Provider<AppUtils> userProvider;

  @Override
  public void injectMembers(Object target) {
    CertPresenter certPresenter = (CertPresenter) target;
    this.injectCertPresenter(certPresenter);
  }

  public CertPresenter_MembersInjector(Provider<AppUtils> userProvider) {
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<CertPresenter> create(Provider<AppUtils> userProvider) {
    return new CertPresenter_MembersInjector(userProvider);
  }

  public void injectCertPresenter(CertPresenter certPresenter) {
    // A null target is rejected before ViewMembersInjector is called.
    if (certPresenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ViewMembersInjector.injectView(certPresenter, this.userProvider);
    }
  }
}
