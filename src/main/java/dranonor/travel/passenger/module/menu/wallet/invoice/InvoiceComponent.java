/*
 * Declares the injector for InvoiceFragment, built from InvoiceModule plus what AppComponent
 * exposes.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dagger.Component;
import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = InvoiceModule.class, dependencies = AppComponent.class)
@Loggable
public interface InvoiceComponent {

  void inject(InvoiceFragment fragment);
}
