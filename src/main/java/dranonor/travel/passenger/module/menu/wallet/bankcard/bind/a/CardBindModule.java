/*
 * Dagger module that holds the view given at construction and provides it as
 * CardBindContract.View2.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.bind.a;

import dagger.Module;
import dagger.Provides;

import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.CardBindContract;

@Module
public class CardBindModule {

    private CardBindContract.View2 view;

    public CardBindModule(CardBindContract.View2 view) {
        this.view = view;
    }

    @Provides
    CardBindContract.View2 provideView() {
        // Returns the constructor argument as is; a null view is caught only when it goes through
        // CardBindModuleProvideViewFactory.get.
        return view;
    }
}
