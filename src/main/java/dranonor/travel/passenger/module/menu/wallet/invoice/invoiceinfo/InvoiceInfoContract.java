/*
 * Pairs the presenter and view interfaces of the invoice-info screen. The presenter takes company
 * searches, invoice submission, tax and last-invoice loads and image saving, and it reports
 * results back through the View2 callbacks. InvoiceInfoPresenter implements Presenter and holds a
 * View2 to push company lists, a kp code or a created invoice to the screen.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.CompanyInfo;
import dranonor.travel.passenger.data.entity.InvoiceEntity;
import dranonor.travel.passenger.data.entity.InvoiceLastEntity;

public interface InvoiceInfoContract {

    interface Presenter extends MvpContract.MvpPresenter {

        void searchCompanies(String keyword);

        void submitInvoice(HashMap<String, Object> params);

        void loadTaxInfo(String invoiceType);

        void loadLastInvoice();

        void saveImage(Context context, String url, String fileName);

        /**
         * InvoiceInfoPresenter waits 350 ms before querying here, and a newer search call cancels
         * a pending one.
         */
        void searchCompaniesDelayed(String keyword);

    }

    interface View2 extends MvpContract.BaseView<Presenter> {

        void showCompanies(List<CompanyInfo> response);

        void showKpCode(String kpCode);

        void showInvoice(InvoiceEntity entity);

        void showLastInvoice(InvoiceLastEntity entity);

        /**
         * InvoiceInfoPresenter calls this for a null or empty keyword; a one-character keyword
         * leaves the list as it is.
         */
        void clearCompanies();
        void showEmpty();

        void reset();
    }

}
