package dranonor.travel.passenger.module.menu.wallet.bankcard.detail;

import a.g;
import a.a.e;
import a.a.j;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class CardDetailPresenter_Factory
        implements e<CardDetailPresenter>
{
    private final g<CardDetailPresenter> membersInjector;
    private final javax.b.c<AccountRepository> repositoryProvider;
    private final javax.b.c<CardDetailContract.View2> viewProvider;

    public CardDetailPresenter_Factory(g<CardDetailPresenter> membersInjector, javax.b.c<CardDetailContract.View2> viewProvider, javax.b.c<AccountRepository> repositoryProvider)
    {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static e<CardDetailPresenter> create(g<CardDetailPresenter> membersInjector, javax.b.c<CardDetailContract.View2> viewProvider, javax.b.c<AccountRepository> repositoryProvider)
    {
        return new CardDetailPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
    }

    @Override
    public CardDetailPresenter get()
    {
        return provide();
    }

    /**
     * Each call builds a new presenter from fresh view and repository lookups, then hands it with
     * membersInjector to j.a. No instance is kept here.
     */
    public CardDetailPresenter provide() {
        return j.a(this.membersInjector, new CardDetailPresenter(this.viewProvider.get(), this.repositoryProvider.get()));
    }
}
