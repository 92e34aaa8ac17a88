/*
 * Declares the injector that fills a HistoryInvoiceFragment's members, drawing shared objects from
 * AppComponent and the view from HistoryInvoiceModule.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Loggable
@Component(
        dependencies = AppComponent.class,
        modules = HistoryInvoiceModule.class
)
public interface HistoryInvoiceComponent {
    void inject(HistoryInvoiceFragment fragment);
}
