/*
 * Declares the injector for RouteInvoiceFragment, combining RouteInvoiceModule's view binding with
 * objects exposed by AppComponent.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice;

import dagger.Component;
import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Loggable
@Component(modules = {RouteInvoiceModule.class}, dependencies = AppComponent.class)
public interface RouteInvoiceComponent {
    void inject(RouteInvoiceFragment fragment);
}
