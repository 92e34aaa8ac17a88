/*
 * Declares the graph that injects MoneyInvoiceFragment from MoneyInvoiceModule and the
 * AppComponent it depends on; DaggerMoneyInvoiceComponent implements it.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice;

import dagger.Component;
import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = MoneyInvoiceModule.class,dependencies = AppComponent.class)
@Loggable
public interface MoneyInvoiceComponent {

    void inject(MoneyInvoiceFragment fragment);


}
