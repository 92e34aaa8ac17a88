/*
 * Supplies the view given at construction, here the fragment itself, to anything in the graph that
 * needs a HistoryInvoiceContract.View2.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice;

import dagger.Module;
import dagger.Provides;

@Module
public class HistoryInvoiceModule {
    private HistoryInvoiceContract.View2 view;

    public HistoryInvoiceModule(HistoryInvoiceContract.View2 view) {
        this.view = view;
    }

    @Provides
    HistoryInvoiceContract.View2 provideView() {
        return view;
    }
}
