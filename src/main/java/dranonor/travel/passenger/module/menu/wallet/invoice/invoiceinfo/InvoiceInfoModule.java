/*
 * Keeps the View2 given at construction and hands it to the object graph through provideView, so
 * the presenter receives that view.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import dagger.Module;
import dagger.Provides;

@Module
public class InvoiceInfoModule {

    private InvoiceInfoContract.View2 view;
    public InvoiceInfoModule(InvoiceInfoContract.View2 view) {
        this.view = view;
    }

    @Provides
    InvoiceInfoContract.View2 provideView() {
        return view;
    }
}
