/*
 * Fills the injected fields of an InvoiceDetailActivity in a fixed order: the LogUploadPresenter
 * into dataRepository, then the shared base-activity injection with the AppUtils provider, then
 * the presenter. The static injectPresenter replaces only the presenter field and leaves
 * everything else as it was.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.detail;

import dagger.MembersInjector;
import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class InvoiceDetailActivity_MembersInjector
    implements MembersInjector<InvoiceDetailActivity> {
  private final Provider<LogUploadPresenter> repository;

  private final Provider<AppUtils> utils;

  private final Provider<InvoiceDetailPresenter> presenter;

  public InvoiceDetailActivity_MembersInjector(
      Provider<LogUploadPresenter> repository,
      Provider<AppUtils> utils,
      Provider<InvoiceDetailPresenter> presenter) {
    assert repository != null;
    this.repository = repository;
    assert utils != null;
    this.utils = utils;
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<InvoiceDetailActivity> create(
      Provider<LogUploadPresenter> repository,
      Provider<AppUtils> utils,
      Provider<InvoiceDetailPresenter> presenter) {
    return new InvoiceDetailActivity_MembersInjector(repository, utils, presenter);
  }

  @Override
  public void injectMembers(InvoiceDetailActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried on every injection, so injecting the same activity twice overwrites
    // these fields with whatever the providers return the second time.
    instance.dataRepository = repository.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, utils);
    instance.presenter = presenter.get();
  }

  public static void injectPresenter(
      InvoiceDetailActivity instance, Provider<InvoiceDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
