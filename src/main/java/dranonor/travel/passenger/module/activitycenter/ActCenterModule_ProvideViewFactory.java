/*
 * Factory that asks an ActCenterModule for its View2 on each get.
 */
package dranonor.travel.passenger.module.activitycenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActCenterModule_ProvideViewFactory implements Factory<ActCenterContract.View2> {
    private final ActCenterModule module;

    public ActCenterModule_ProvideViewFactory(ActCenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ActCenterContract.View2 get() {
        // If the module was built with a null view, get throws a NullPointerException with this
        // message instead of passing null on to the presenter.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ActCenterContract.View2> create(ActCenterModule module) {
        return new ActCenterModule_ProvideViewFactory(module);
    }

    /**
     * Proxies {@link ActCenterModule#provideView()}.
     */
    public static ActCenterContract.View2 proxyProvideView(ActCenterModule instance) {
        // Unlike get, this returns the module's value without the null check.
        return instance.provideView();
    }
}
