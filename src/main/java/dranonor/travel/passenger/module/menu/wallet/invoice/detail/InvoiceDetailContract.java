/*
 * Pairs the invoice detail view, which must provide layout-parameter setup and network-receiver
 * registration, with a presenter that saves a picture from a URL under a given file name.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.detail;

import android.content.Context;

import dranonor.travel.passenger.common.MvpContract;

public interface InvoiceDetailContract {
    interface InvoiceDetailViewContract extends MvpContract.BaseView<InvoiceDetailPresenterContract> {
        void initLayoutParams();
        void registerNetworkReceiver();
    }

    interface InvoiceDetailPresenterContract extends MvpContract.MvpPresenter {
        void savePicture(Context context,String pictureUrl,String fileName);

    }
}
