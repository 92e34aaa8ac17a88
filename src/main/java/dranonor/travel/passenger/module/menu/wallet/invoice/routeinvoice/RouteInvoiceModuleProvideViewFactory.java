/*
 * Exposes RouteInvoiceModule as a View2 factory. get asks the module on every call and rejects
 * null. proxyProvideView calls the module directly without the check.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteInvoiceModuleProvideViewFactory implements Factory<RouteInvoiceContract.View2> {
    private final RouteInvoiceModule module;

    public RouteInvoiceModuleProvideViewFactory(RouteInvoiceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RouteInvoiceContract.View2 get() {
        // A module constructed with a null view only fails here, on the first lookup during
        // injection.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RouteInvoiceContract.View2> create(RouteInvoiceModule module) {
        return new RouteInvoiceModuleProvideViewFactory(module);
    }

    public static RouteInvoiceContract.View2 proxyProvideView(RouteInvoiceModule instance) {
        return instance.provideView();
    }
}
