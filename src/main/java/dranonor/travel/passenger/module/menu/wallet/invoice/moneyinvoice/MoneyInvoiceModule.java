/*
 * Keeps the View2 given to its constructor and offers it to the dependency graph, so anything that
 * depends on View2 receives that same object.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice;

import dagger.Module;
import dagger.Provides;

@Module
public class MoneyInvoiceModule {
    private MoneyInvoiceContract.View2 service;

    public MoneyInvoiceModule(MoneyInvoiceContract.View2 service) {
        this.service = service;
    }

    @Provides
    MoneyInvoiceContract.View2 provideService() {
        return service;
    }
}
