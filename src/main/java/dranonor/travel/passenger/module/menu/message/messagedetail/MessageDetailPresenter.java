/*
 * Keeps the view it was built with; start does nothing and stop only defers to BasePresenter,
 * while the fragment renders the message itself.
 */
package dranonor.travel.passenger.module.menu.message.messagedetail;

import javax.inject.Inject;

import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.wallet.WalletRepository;

public class MessageDetailPresenter extends BasePresenter implements MessageDetailContract.Presenter {

    private MessageDetailContract.View2 view;

    @Inject
    public MessageDetailPresenter(MessageDetailContract.View2 view,
                                  WalletRepository mapRepository) {
        this.view = view;

    }


    @Override
    public void start() {
    }

    @Override
    public void stop() {
        super.stop();

    }

}
