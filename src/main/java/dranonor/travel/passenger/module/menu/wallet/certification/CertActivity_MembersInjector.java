/*
 * Fills a CertActivity's injected fields from three providers. dataRepository comes from the
 * LogUploadPresenter provider, the base-activity fields go through BaseActivityMembersInjector
 * with the AppUtils provider, and presenter comes from the CertPresenter provider. injectMembers
 * accepts Object and casts it, so any target that is not a CertActivity throws ClassCastException.
 * injectPresenter sets only the presenter field.
 */
package dranonor.travel.passenger.module.menu.wallet.certification;

import dagger.MembersInjector;
import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

@SuppressWarnings("unchecked")
public final class CertActivity_MembersInjector implements MembersInjector {
  private final Provider<LogUploadPresenter> accountProvider;
  private final Provider<AppUtils> userProvider;
  private final Provider<CertPresenter> presenterProvider;

  @Override
  public void injectMembers(Object target) {
    CertActivity certActivity = (CertActivity) target;
    injectCertActivity(certActivity);
  }

  public CertActivity_MembersInjector(Provider<LogUploadPresenter> accountProvider, Provider<AppUtils> userProvider, Provider<CertPresenter> presenterProvider) {
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CertActivity> create(Provider<LogUploadPresenter> accountProvider, Provider<AppUtils> userProvider, Provider<CertPresenter> presenterProvider) {
    return new CertActivity_MembersInjector(accountProvider, userProvider, presenterProvider);
  }

  public void injectCertActivity(CertActivity certActivity) {
    // A null target is rejected before any provider is asked, so no provider runs for a failed
    // injection.
    if (certActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Fields are set in a fixed order: this class's own field, then the base-activity fields,
      // then presenter; every get runs at injection time.
      certActivity.dataRepository = this.accountProvider.get();
      BaseActivityMembersInjector.injectBaseActivity(certActivity, this.userProvider);
      certActivity.presenter = this.presenterProvider.get();
    }
  }

  public static void injectPresenter(CertActivity certActivity, Provider<CertPresenter> presenterProvider) {
    certActivity.presenter = presenterProvider.get();
  }
}
