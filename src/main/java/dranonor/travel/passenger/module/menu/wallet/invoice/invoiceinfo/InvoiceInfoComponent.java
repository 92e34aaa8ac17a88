/*
 * Dagger component, in fragment scope, that combines InvoiceInfoModule with the bindings exposed
 * by AppComponent to fill InvoiceInfoFragment's injected fields.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import dagger.Component;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.scope.FragmentScope;

@Component(
        modules = {InvoiceInfoModule.class},
        dependencies = AppComponent.class
)
@FragmentScope
public interface InvoiceInfoComponent {

    void inject(InvoiceInfoFragment fragment);
}
