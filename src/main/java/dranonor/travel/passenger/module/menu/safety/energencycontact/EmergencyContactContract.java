/*
 * Defines the calls between the emergency contact screen and its presenter. The presenter loads
 * and saves contacts and auto-share settings. The view receives the contact list, an auto-share
 * entity, or a pair of start and end periods.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.AutoShareEntity;
import dranonor.travel.passenger.data.entity.EmergencyContractsEntity;

/**
 * 紧急联系人
 */

public interface EmergencyContactContract {
    interface Presenter extends MvpContract.MvpPresenter {
        void loadContacts(String utoken);

        void addContact(String name, String mobile, int isUrgent, String id);

        /**
         * In EmergencyContactPresenter, the result of an update comes back through showAutoShare,
         * the same callback that loadAutoShare uses.
         */
        void updateAutoShare(int radius, long easyRouteId1, long easyRouteId2);

        void loadAutoSharePeriod(long easyRouteId1, long easyRouteId2);

        void loadAutoShare();

        void loadUrgentContacts();
    }

    interface View2 extends MvpContract.BaseView<Presenter> {
        void showAutoSharePeriod(long easyRouteId1, long easyRouteId2);

        void showContacts(List<EmergencyContractsEntity> contacts);

        void showAutoShare(AutoShareEntity autoShare);
    }
}
