/*
 * Fills a CardListActivity's injected fields from three providers: the data store, the utilities
 * passed to the base activity's injector, and the card list presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.list;

import dagger.MembersInjector;
import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class CardListActivity_MembersInjector implements MembersInjector<CardListActivity> {
  private final Provider<LogUploadPresenter> dataStoreProvider;
  private final Provider<AppUtils> utilsProvider;
  private final Provider<CardListPresenter> presenterProvider;

  public CardListActivity_MembersInjector(
      Provider<LogUploadPresenter> dataStoreProvider,
      Provider<AppUtils> utilsProvider,
      Provider<CardListPresenter> presenterProvider) {
    // These asserts run only with assertions enabled; without them a null provider shows up later
    // as NullPointerException in injectMembers.
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CardListActivity> create(
      Provider<LogUploadPresenter> dataStoreProvider,
      Provider<AppUtils> utilsProvider,
      Provider<CardListPresenter> presenterProvider) {
    return new CardListActivity_MembersInjector(dataStoreProvider, utilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CardListActivity instance) {
    // A null activity is refused before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set first and the presenter last; each call reads every provider again.
    instance.dataRepository = dataStoreProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, utilsProvider);
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CardListActivity instance, Provider<CardListPresenter> presenterProvider) {
    // Sets only the presenter and leaves the data store and base activity fields as they are.
    instance.presenter = presenterProvider.get();
  }
}
