/*
 * Supplies the RouteInvoiceContract.View2 given at construction. RouteInvoiceFragment passes
 * itself here, so the presenter is built around that fragment.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice;

import dagger.Module;
import dagger.Provides;

@Module
public class RouteInvoiceModule {
    private RouteInvoiceContract.View2 view;

    public RouteInvoiceModule(RouteInvoiceContract.View2 view) {
        this.view = view;
    }

    @Provides
    RouteInvoiceContract.View2 provideView() {
        return view;
    }
}
