/*
 * Groups the two contracts for the invoice success screen: a presenter type and a view type bound
 * to it. Neither adds members to the MVP base types.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dranonor.travel.passenger.common.MvpContract;

public class InvoiceContracts {

    interface InvoiceSuccessContract extends MvpContract.MvpPresenter {

    }

    interface InvoiceModelContract extends MvpContract.BaseView<InvoiceSuccessContract> {

    }
}
