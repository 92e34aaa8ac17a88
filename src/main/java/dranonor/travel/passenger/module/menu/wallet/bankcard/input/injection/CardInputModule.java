/*
 * Supplies the card input view given to the constructor to the injection graph, returning that
 * same instance on every request.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.input.injection;

import dagger.Module;
import dagger.Provides;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputContract;

@Module
public class CardInputModule {

    private CardInputContract.View2 input;

    public CardInputModule(CardInputContract.View2 input) {
        this.input = input;
    }

    @Provides
    CardInputContract.View2 provideInput() {
        // A null view here makes the factory's get throw NullPointerException.
        return input;
    }
}
