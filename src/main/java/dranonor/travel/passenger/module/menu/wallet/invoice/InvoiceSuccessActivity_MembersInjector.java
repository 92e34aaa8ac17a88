/*
 * Fills the injected fields of an InvoiceSuccessActivity in a fixed order: the LogUploadPresenter
 * goes into dataRepository, the shared base-activity injection runs with the AppUtils provider,
 * and the presenter is assigned last. The static injectPresenter sets only the presenter field and
 * leaves the others as they were.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dagger.MembersInjector;
import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class InvoiceSuccessActivity_MembersInjector
    implements MembersInjector<InvoiceSuccessActivity> {
  private final Provider<LogUploadPresenter> repository;

  private final Provider<AppUtils> utils;

  private final Provider<InvoiceSuccessPresenter> presenter;

  public InvoiceSuccessActivity_MembersInjector(
      Provider<LogUploadPresenter> repository,
      Provider<AppUtils> utils,
      Provider<InvoiceSuccessPresenter> presenter) {
    assert repository != null;
    this.repository = repository;
    assert utils != null;
    this.utils = utils;
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<InvoiceSuccessActivity> create(
      Provider<LogUploadPresenter> repository,
      Provider<AppUtils> utils,
      Provider<InvoiceSuccessPresenter> presenter) {
    return new InvoiceSuccessActivity_MembersInjector(repository, utils, presenter);
  }

  @Override
  public void injectMembers(InvoiceSuccessActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls every provider afresh, so whether the activity gets a shared or a new
    // object depends on how the graph scopes that binding.
    instance.dataRepository = repository.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, utils);
    instance.presenter = presenter.get();
  }

  public static void injectPresenter(
      InvoiceSuccessActivity instance, Provider<InvoiceSuccessPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
