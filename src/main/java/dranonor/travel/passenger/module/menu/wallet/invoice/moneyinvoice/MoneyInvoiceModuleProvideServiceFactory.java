/*
 * Exposes MoneyInvoiceModule as a View2 factory. get asks the module on every call and refuses a
 * null result. proxyProvideService calls the module directly without that check.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoneyInvoiceModuleProvideServiceFactory implements Factory<MoneyInvoiceContract.View2> {
    private final MoneyInvoiceModule module;

    public MoneyInvoiceModuleProvideServiceFactory(MoneyInvoiceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MoneyInvoiceContract.View2 get() {
        // A module built with a null View2 only fails here, with a NullPointerException on the
        // first lookup, and not when the module is constructed.
        return Preconditions.checkNotNull(
                module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MoneyInvoiceContract.View2> create(MoneyInvoiceModule module) {
        return new MoneyInvoiceModuleProvideServiceFactory(module);
    }

    public static MoneyInvoiceContract.View2 proxyProvideService(MoneyInvoiceModule instance) {
        return instance.provideService();
    }
}
