/*
 * Dagger module that hands the view object given to its constructor to anything in the graph
 * asking for CardListContract.View2.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.list.di;

import dagger.Module;
import dagger.Provides;
import dranonor.travel.passenger.module.menu.wallet.bankcard.list.CardListContract;

@Module
public class CardListModule {

    /**
     * Set once in the constructor, and returned as the same reference on every providePresenter
     * call.
     */
    private CardListContract.View2 presenter;

    public CardListModule(CardListContract.View2 presenter) {
        this.presenter = presenter;
    }

    @Provides
    CardListContract.View2 providePresenter() {
        return presenter;
    }
}
