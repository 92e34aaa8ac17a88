/*
 * Dagger members injector for CardInputActivity, holding three providers and assigning their
 * values into the activity's fields when injectMembers runs.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.input;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class CardInputActivity_MembersInjector implements MembersInjector<CardInputActivity> {
  private final Provider<LogUploadPresenter> dataRepositoryProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<CardInputPresenter> presenterProvider;

  /**
   * patientDatasourceProvider is the CardInputPresenter provider and is stored as
   * presenterProvider.
   */
  public CardInputActivity_MembersInjector(Provider<LogUploadPresenter> dataRepositoryProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<CardInputPresenter> patientDatasourceProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
    assert patientDatasourceProvider != null;
    this.presenterProvider = patientDatasourceProvider;
  }

  public static MembersInjector<CardInputActivity> create(
      Provider<LogUploadPresenter> dataRepositoryProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<CardInputPresenter> patientDatasourceProvider) {
    return new CardInputActivity_MembersInjector(
        dataRepositoryProvider, appUtilsProvider, patientDatasourceProvider);
  }

  @Override
  public void injectMembers(CardInputActivity instance) {
    // A null activity fails with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order: the inherited dataRepository, then the base activity's members
    // through BaseActivityMembersInjector, then presenter; each get runs now, at injection time.
    instance.dataRepository = dataRepositoryProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, appUtilsProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only presenter, leaving dataRepository and the base activity's members untouched, and
   * does no null check.
   */
  public static void injectPresenter(CardInputActivity instance, Provider<CardInputPresenter> patientDatasourceProvider) {
    instance.presenter = patientDatasourceProvider.get();
  }
}
