/*
 * Dagger module that holds the View2 passed to its constructor and hands that same instance out
 * whenever the graph needs a View2.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.detail.injection;

import dagger.Module;
import dagger.Provides;

import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.CardDetailContract;

@Module
public class CardDetailModule {
    private CardDetailContract.View2 getView;

    public CardDetailModule(CardDetailContract.View2 view) {
        this.getView = view;
    }

    @Provides
    CardDetailContract.View2 provideView() {
        return getView;
    }
}
