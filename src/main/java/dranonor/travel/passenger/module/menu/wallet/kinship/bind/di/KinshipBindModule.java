/*
 * Keeps the KinshipBindContract.View2 passed to its constructor and offers it to the component
 * graph; provideView returns that same object on every call.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.bind.di;

import dagger.Module;
import dagger.Provides;

import dranonor.travel.passenger.module.menu.wallet.kinship.bind.KinshipBindContract;

@Module
public class KinshipBindModule {
    private KinshipBindContract.View2 view;

    public KinshipBindModule(KinshipBindContract.View2 view) {
        this.view = view;
    }

    @Provides
    KinshipBindContract.View2 provideView(){
        return view;
    }
}
