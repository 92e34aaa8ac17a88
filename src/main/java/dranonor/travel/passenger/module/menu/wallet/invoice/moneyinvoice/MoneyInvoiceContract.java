/*
 * Pairs the money-invoice presenter, which saves an invoice from SaveInvoiceParams, with the view,
 * which hears back through onSaveSuccess.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.params.SaveInvoiceParams;

public interface MoneyInvoiceContract {

    interface Presenter extends MvpContract.MvpPresenter{

        void saveInvoice(SaveInvoiceParams entity);

    }

    interface View2 extends MvpContract.BaseView<Presenter> {

        void onSaveSuccess();

    }

}
