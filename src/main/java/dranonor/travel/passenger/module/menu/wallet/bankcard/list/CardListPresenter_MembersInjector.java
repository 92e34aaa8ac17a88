/*
 * Completes a CardListPresenter after construction by passing it and the utilities provider to
 * ViewMembersInjector.injectView.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.list;

import dagger.MembersInjector;
import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class CardListPresenter_MembersInjector implements MembersInjector<CardListPresenter> {
  private final Provider<AppUtils> utilsProvider;

  public CardListPresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
    // This is checked only when assertions are enabled.
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<CardListPresenter> create(Provider<AppUtils> utilsProvider) {
    return new CardListPresenter_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(CardListPresenter instance) {
    // A null presenter throws NullPointerException before the utilities provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
