/*
 * Pairs the invoice view, which shows a passenger's invoice balance, with a presenter that adds
 * nothing beyond the base MVP presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.PassengerEntity;

public interface InvoiceContract {

    interface InvoiceView extends MvpContract.BaseView<InvoicePresenterContract> {

        void showInvoiceBalance(PassengerEntity passengerEntity);
    }

    interface InvoicePresenterContract extends MvpContract.MvpPresenter {

    }
}
