package dranonor.travel.passenger.module.menu.wallet.bankcard.code.di;

import a.h;
import a.i;

import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodeContract;

@h
public class CardCodeModule
{
    private CardCodeContract.View view;

    /**
     * The view is stored as given and returned unchanged by getView on every call.
     */
    public CardCodeModule(CardCodeContract.View view)
    {
        this.view = view;
    }

    @i
    CardCodeContract.View getView()
    {
        return this.view;
    }
}
