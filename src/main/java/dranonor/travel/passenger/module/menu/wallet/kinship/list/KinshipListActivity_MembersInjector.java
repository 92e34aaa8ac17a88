/*
 * Fills KinshipListActivity's injected fields from three providers supplied at creation.
 * injectMembers sets dataRepository, then delegates the base-activity fields to
 * BaseActivityMembersInjector, then sets the presenter. The static injectPresenter sets only the
 * presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.list;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class KinshipListActivity_MembersInjector implements MembersInjector<KinshipListActivity> {
  private final Provider<LogUploadPresenter> repositoryProvider;
  private final Provider<AppUtils> errorHandlerProvider;
  private final Provider<KinshipListPresenter> presenterProvider;

  public KinshipListActivity_MembersInjector(
      Provider<LogUploadPresenter> repositoryProvider,
      Provider<AppUtils> errorHandlerProvider,
      Provider<KinshipListPresenter> presenterProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KinshipListActivity> create(
      Provider<LogUploadPresenter> repositoryProvider,
      Provider<AppUtils> errorHandlerProvider,
      Provider<KinshipListPresenter> presenterProvider) {
    return new KinshipListActivity_MembersInjector(
        repositoryProvider, errorHandlerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(KinshipListActivity instance) {
    // Injecting into a null activity fails immediately with a NullPointerException instead of
    // failing partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs once per injection, so two activities injected from the same injector can
    // receive different instances if the providers build new ones.
    instance.dataRepository = repositoryProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, errorHandlerProvider);
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      KinshipListActivity instance, Provider<KinshipListPresenter> presenterProvider) {
    // Skips dataRepository and the base-activity fields entirely.
    instance.presenter = presenterProvider.get();
  }
}
