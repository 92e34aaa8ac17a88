/*
 * Pairs the invoice history view, which replaces its list or appends a later page, with a
 * presenter that reloads from the first page or fetches the next one.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice;

import java.util.ArrayList;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.InvoiceEntity;

public interface HistoryInvoiceContract {
    interface View2 extends MvpContract.BaseView<Presenter> {
        void showInvoices(ArrayList<InvoiceEntity> invoices);
        void appendInvoices(ArrayList<InvoiceEntity> invoices);
    }

    interface Presenter extends MvpContract.MvpPresenter {
        void refresh();
        void loadNextPage();
    }
}
