/*
 * Fills a CardBindActivity's injected fields from three providers: dataRepository from the
 * LogUploadPresenter provider, the base-activity members through BaseActivityMembersInjector, and
 * the presenter. create() is the factory, and injectPresenter sets only the presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.bind;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class CardBindActivity_MembersInjector implements MembersInjector<CardBindActivity> {
  private final Provider<LogUploadPresenter> repositoryProvider;

  private final Provider<AppUtils> preferencesProvider;

  private final Provider<CardBindPresenter> presenterProvider;

  public CardBindActivity_MembersInjector(Provider<LogUploadPresenter> repositoryProvider,
      Provider<AppUtils> preferencesProvider, Provider<CardBindPresenter> presenterProvider) {
    // These checks take effect only when Java assertions are enabled; otherwise null providers are
    // stored as given.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CardBindActivity> create(
      Provider<LogUploadPresenter> repositoryProvider,
      Provider<AppUtils> preferencesProvider,
      Provider<CardBindPresenter> presenterProvider) {
    return new CardBindActivity_MembersInjector(
        repositoryProvider, preferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CardBindActivity instance) {
    // An explicit null check, so a null instance fails with a clear message instead of on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-activity members are filled before the presenter, and each get() call may return a
    // fresh or shared object depending on the provider.
    instance.dataRepository = repositoryProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, preferencesProvider);
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CardBindActivity instance, Provider<CardBindPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
