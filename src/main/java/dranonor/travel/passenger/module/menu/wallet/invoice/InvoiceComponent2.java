/*
 * Declares the injection graph that fills an InvoiceSuccessActivity, taking shared bindings from
 * AppComponent and the view contract from InvoiceModule2.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dagger.Component;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.annotation.Cacheable;

@Cacheable
@Component(dependencies = AppComponent.class, modules = InvoiceModule2.class)
public interface InvoiceComponent2 {
    void inject(InvoiceSuccessActivity activity);
}
