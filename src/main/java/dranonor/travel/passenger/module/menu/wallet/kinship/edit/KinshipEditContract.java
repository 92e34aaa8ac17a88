/*
 * Pairs the edit screen's presenter and view: the view forwards the record and user actions, and
 * the presenter reports back through showKinship, onUpdated and onDeleted.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.edit;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.KinshipVO;

public interface KinshipEditContract {
    interface Presenter extends MvpContract.MvpPresenter {
        void setKinship(KinshipVO kinship);

        KinshipVO getKinship();

        void save(String name);

        void unbind();
    }

    interface View2 extends MvpContract.BaseView<Presenter> {

        void showKinship(KinshipVO kinship);

        void onUpdated(String uuid, String name);

        void initLayoutParams();

        void onDeleted(String uuid);
    }
}
