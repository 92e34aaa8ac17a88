/*
 * Supplies the KinshipListContract.View2 held by a KinshipListModule through Dagger's Factory
 * interface, so the component can ask for it when needed. get and provide both read the module and
 * throw if it returns null. The static create wraps a module in a new factory, and the static
 * provideInteractor returns the module's value with no null check.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dranonor.travel.passenger.module.menu.wallet.kinship.list.KinshipListContract;

public final class InteractorFactory implements Factory<KinshipListContract.View2> {
    private final KinshipListModule module;

    public InteractorFactory(KinshipListModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public KinshipListContract.View2 get() {
        return provide();
    }

    public KinshipListContract.View2 provide() {
        return Preconditions.checkNotNull(module.provideInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<KinshipListContract.View2> create(KinshipListModule module) {
        return new InteractorFactory(module);
    }

    public static KinshipListContract.View2 provideInteractor(KinshipListModule module) {
        return module.provideInteractor();
    }
}
