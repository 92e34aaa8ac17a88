/*
 * Holds a KinshipListContract.View2 passed in at construction and exposes it to the Dagger graph;
 * provideInteractor returns that same instance on every call, and InteractorFactory rejects it
 * there if it is null.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.list.di;

import dagger.Module;
import dagger.Provides;
import dranonor.travel.passenger.module.menu.wallet.kinship.list.KinshipListContract;

@Module
public class KinshipListModule {
    private KinshipListContract.View2 interactor;

    public KinshipListModule(KinshipListContract.View2 interactor) {
        this.interactor = interactor;
    }

    @Provides
    KinshipListContract.View2 provideInteractor() {
        return interactor;
    }
}
