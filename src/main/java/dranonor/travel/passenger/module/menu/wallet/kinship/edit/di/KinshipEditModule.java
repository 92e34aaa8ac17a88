/*
 * Supplies the kinship edit view to the injection graph, returning the same instance that was
 * passed to its constructor each time provideView() is called.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.edit.di;

import dagger.Module;
import dagger.Provides;

import dranonor.travel.passenger.module.menu.wallet.kinship.edit.KinshipEditContract;

@Module
public class KinshipEditModule {

    private KinshipEditContract.View2 view;

    public KinshipEditModule(KinshipEditContract.View2 view) {
        this.view = view;
    }

    @Provides
    KinshipEditContract.View2 provideView() {
        return view;
    }
}
