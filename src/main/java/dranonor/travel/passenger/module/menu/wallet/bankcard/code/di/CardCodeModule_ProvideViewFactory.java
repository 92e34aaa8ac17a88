/*
 * Wraps CardCodeModule's getView binding as a provider the component graph can call. get delegates
 * to provideView, which throws a NullPointerException if the module returns null.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.code.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodeContract;

public final class CardCodeModule_ProvideViewFactory
        implements Factory<CardCodeContract.View>
{
    private final CardCodeModule module;

    @Override
    public CardCodeContract.View get()
    {
        return provideView();
    }

    public CardCodeModule_ProvideViewFactory(CardCodeModule module)
    {
        // This null check runs only when the JVM has assertions enabled.
        assert module != null;
        this.module = module;
    }

    public static Factory<CardCodeContract.View> create(CardCodeModule module)
    {
        return new CardCodeModule_ProvideViewFactory(module);
    }

    /**
     * Unlike provideView, this returns the module's view without the null check.
     */
    public static CardCodeContract.View proxyProvideView(CardCodeModule module)
    {
        return module.getView();
    }

    public CardCodeContract.View provideView()
    {
        return Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
