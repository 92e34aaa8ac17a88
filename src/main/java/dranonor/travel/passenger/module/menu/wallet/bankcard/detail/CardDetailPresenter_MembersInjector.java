/*
 * Member injector for CardDetailPresenter. It passes the AppUtils provider to
 * ViewMembersInjector.injectView, and it rejects a null presenter with a NullPointerException
 * before the provider is touched.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.detail;

import dagger.MembersInjector;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class CardDetailPresenter_MembersInjector
        implements MembersInjector<CardDetailPresenter>
{
    private final javax.inject.Provider<AppUtils> utilsProvider;

    public CardDetailPresenter_MembersInjector(javax.inject.Provider<AppUtils> utilsProvider)
    {
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<CardDetailPresenter> create(javax.inject.Provider<AppUtils> utilsProvider)
    {
        return new CardDetailPresenter_MembersInjector(utilsProvider);
    }

    @Override
    public void injectMembers(CardDetailPresenter presenter)
    {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ViewMembersInjector.injectView(presenter, this.utilsProvider);
    }
}
