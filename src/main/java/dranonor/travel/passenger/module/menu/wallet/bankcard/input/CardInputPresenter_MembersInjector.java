/*
 * Dagger members injector for CardInputPresenter that passes the AppUtils provider to
 * ViewMembersInjector.injectView for each presenter it is given.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.input;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class CardInputPresenter_MembersInjector implements MembersInjector<CardInputPresenter> {
  private final Provider<AppUtils> utilsProvider;

  public CardInputPresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<CardInputPresenter> create(Provider<AppUtils> utilsProvider) {
    return new CardInputPresenter_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(CardInputPresenter instance) {
    // A null presenter throws NullPointerException before the provider is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself, not a resolved AppUtils, is handed over, so injectView decides when to
    // call it.
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
