/*
 * Pairs the route-invoice presenter and view. The presenter accepts refresh and load-more
 * requests. The view receives results either as a first page that replaces the list or as a next
 * page that is appended.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice;

import java.util.ArrayList;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.OrderInvoiceEntity;

public interface RouteInvoiceContract {
    interface Presenter extends MvpContract.MvpPresenter {
        void refreshInvoices();

        void loadMoreInvoices();
    }

    interface View2 extends MvpContract.BaseView<Presenter> {
        void showFirstPage(ArrayList<OrderInvoiceEntity> list);

        void showNextPage(ArrayList<OrderInvoiceEntity> list);
    }
}
