/*
 * Builds each CardCodePresenter for Dagger. get() asks the view and repository providers for
 * instances, passes them to the constructor, and then runs the members injector on the new
 * presenter before returning it. The static create builds the factory from the same three
 * providers.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.code;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class CardCodePresenter_Factory implements Factory<CardCodePresenter> {
    private final MembersInjector<CardCodePresenter> membersInjector;
    private final Provider<CardCodeContract.View> viewProvider;
    private final Provider<AccountRepository> repositoryProvider;

    public CardCodePresenter_Factory(MembersInjector<CardCodePresenter> membersInjector,
                                     Provider<CardCodeContract.View> viewProvider,
                                     Provider<AccountRepository> repositoryProvider) {
        // These checks run only when assertions are enabled, which they usually are not on
        // Android. Without them a null provider is stored here and fails only when get() is first
        // called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CardCodePresenter get() {
        // MembersInjectors.injectMembers calls membersInjector on the new presenter and returns
        // it. Members are therefore filled after construction and before any caller gets the
        // object.
        return MembersInjectors.injectMembers(membersInjector,
                new CardCodePresenter(viewProvider.get(), repositoryProvider.get()));
    }

    public static Factory<CardCodePresenter> create(MembersInjector<CardCodePresenter> membersInjector,
                                                    Provider<CardCodeContract.View> viewProvider,
                                                    Provider<AccountRepository> repositoryProvider) {
        return new CardCodePresenter_Factory(membersInjector, viewProvider, repositoryProvider);
    }
}
