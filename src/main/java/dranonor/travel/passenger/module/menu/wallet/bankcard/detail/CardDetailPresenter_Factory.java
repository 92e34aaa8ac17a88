/*
 * Builds CardDetailPresenter instances. Each call to provide creates a new presenter from the
 * current view and repository, then runs the members injector on it before returning it.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class CardDetailPresenter_Factory
        implements Factory<CardDetailPresenter>
{
    private final MembersInjector<CardDetailPresenter> membersInjector;
    private final javax.inject.Provider<AccountRepository> repositoryProvider;
    private final javax.inject.Provider<CardDetailContract.View2> viewProvider;

    /**
     * The argument order is membersInjector, view, repository, matching create. The asserts
     * enforce non-null only when assertions are enabled.
     */
    public CardDetailPresenter_Factory(MembersInjector<CardDetailPresenter> membersInjector, javax.inject.Provider<CardDetailContract.View2> viewProvider, javax.inject.Provider<AccountRepository> repositoryProvider)
    {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<CardDetailPresenter> create(MembersInjector<CardDetailPresenter> membersInjector, javax.inject.Provider<CardDetailContract.View2> viewProvider, javax.inject.Provider<AccountRepository> repositoryProvider)
    {
        return new CardDetailPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
    }

    @Override
    public CardDetailPresenter get()
    {
        return provide();
    }

    public CardDetailPresenter provide() {
        // The constructor runs before member injection, so fields set by the members injector are
        // still unset inside the presenter's constructor.
        return MembersInjectors.injectMembers(this.membersInjector, new CardDetailPresenter(this.viewProvider.get(), this.repositoryProvider.get()));
    }
}
