/*
 * Supplies the graph with the view contract passed to its constructor, so InvoiceSuccessPresenter
 * can receive that same object through constructor injection.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dagger.Module;
import dagger.Provides;

@Module
public class InvoiceModule2 {

    private InvoiceContracts.InvoiceModelContract presenterContract;

    public InvoiceModule2(InvoiceContracts.InvoiceModelContract presenterContract) {
        this.presenterContract = presenterContract;
    }

    @Provides
    public InvoiceContracts.InvoiceModelContract providePresenterContract() {
        return presenterContract;
    }

}
