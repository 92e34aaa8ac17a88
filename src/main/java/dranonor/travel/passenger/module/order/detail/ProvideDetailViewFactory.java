/*
 * Supplies the detail screen's View2 by calling DriverDetailModule.provideView() on every get(),
 * without caching it. A null result is rejected by Preconditions.checkNotNull, which throws a
 * NullPointerException with the shown message.
 */
package dranonor.travel.passenger.module.order.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDetailViewFactory
        implements Factory<DriverDetailContract.View2> {
    private final DriverDetailModule module;

    public ProvideDetailViewFactory(DriverDetailModule module) {
        // This only checks when assertions are enabled; otherwise a null module is stored and
        // fails at the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public DriverDetailContract.View2 get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DriverDetailContract.View2> create(DriverDetailModule module) {
        return new ProvideDetailViewFactory(module);
    }
}
