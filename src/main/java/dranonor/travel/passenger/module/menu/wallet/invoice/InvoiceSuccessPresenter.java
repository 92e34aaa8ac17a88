/*
 * Presenter for the invoice success screen; it keeps the view-side contract passed to its
 * constructor and adds no methods of its own.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import javax.inject.Inject;

import dranonor.travel.passenger.common.BasePresenter;

public class InvoiceSuccessPresenter extends BasePresenter implements InvoiceContracts.InvoiceSuccessContract {

    InvoiceContracts.InvoiceModelContract contract;

    @Inject
    public InvoiceSuccessPresenter(InvoiceContracts.InvoiceModelContract contract) {
        this.contract = contract;
    }

}
