/*
 * Supplies the InvoiceView given at construction, so the presenter is wired to the fragment that
 * built the module.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dagger.Module;
import dagger.Provides;

@Module
public class InvoiceModule {
    private InvoiceContract.InvoiceView view;

    public InvoiceModule(InvoiceContract.InvoiceView view) {
        this.view = view;
    }

    @Provides
    InvoiceContract.InvoiceView provideView() {
        return view;
    }
}
