/*
 * Fills the injected members of a CardCodePresenter that already exists. injectMembers rejects a
 * null presenter, then passes the presenter and the AppUtils provider on to
 * ViewMembersInjector.injectView.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.code;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class CardCodePresenter_MembersInjector implements MembersInjector<CardCodePresenter> {
    private final Provider<AppUtils> utilsProvider;

    public CardCodePresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<CardCodePresenter> create(Provider<AppUtils> utilsProvider) {
        return new CardCodePresenter_MembersInjector(utilsProvider);
    }

    @Override
    public void injectMembers(CardCodePresenter instance) {
        // A null instance fails here with a clear message, before the provider is handed on.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ViewMembersInjector.injectView(instance, utilsProvider);
    }
}
