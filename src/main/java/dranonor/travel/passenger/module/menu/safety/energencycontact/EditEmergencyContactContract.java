/*
 * Pairs the edit-contact presenter, which saves a new contact or updates one by id, with a view
 * that the presenter refreshes through initLayoutParams.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dranonor.travel.passenger.common.MvpContract;

/**
 * 紧急联系人
 */

public interface EditEmergencyContactContract {
    interface Presenter extends MvpContract.MvpPresenter {
        void addContact(String name, String mobile);

        void updateContact(String name, String mobile, String id);
    }

    interface View2 extends MvpContract.BaseView<Presenter> {
        void initLayoutParams();
    }
}
