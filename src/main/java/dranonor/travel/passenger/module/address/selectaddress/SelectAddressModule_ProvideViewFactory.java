/*
 * Dagger factory that returns the module's View2 on each get() and throws a NullPointerException
 * if the module yields null; proxyProvideView calls the module directly and skips that check.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressContract.View2;

public final class SelectAddressModule_ProvideViewFactory implements Factory<View2> {
    private final SelectAddressModule module;

    public SelectAddressModule_ProvideViewFactory(SelectAddressModule module) {
        // The assert runs only with JVM assertions enabled, so otherwise a null module fails at
        // the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public View2 get() {
        return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<View2> create(SelectAddressModule module) {
        return new SelectAddressModule_ProvideViewFactory(module);
    }

    /** Proxies {@link SelectAddressModule#getView()}. */
    public static View2 proxyProvideView(SelectAddressModule instance) {
        return instance.getView();
    }
}
