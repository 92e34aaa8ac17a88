/*
 * Supplies the card code View to the component. The view is the reference passed to the
 * constructor, so everything that asks for the View gets that same instance.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.code.di;

import dagger.Module;
import dagger.Provides;

import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodeContract;

@Module
public class CardCodeModule
{
    private CardCodeContract.View view;

    public CardCodeModule(CardCodeContract.View view)
    {
        this.view = view;
    }

    @Provides
    CardCodeContract.View getView()
    {
        return this.view;
    }
}
