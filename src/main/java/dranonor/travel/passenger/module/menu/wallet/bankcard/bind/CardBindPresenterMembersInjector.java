/*
 * Performs member injection for CardBindPresenter by handing the instance and an AppUtils provider
 * to ViewMembersInjector.injectView.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.bind;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class CardBindPresenterMembersInjector implements MembersInjector<CardBindPresenter> {
  private final Provider<AppUtils> utilsProvider;

  public CardBindPresenterMembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<CardBindPresenter> create(Provider<AppUtils> utilsProvider) {
    return new CardBindPresenterMembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(CardBindPresenter instance) {
    // Rejects null with a NullPointerException before delegating, so injectView never receives a
    // null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
  }
}
