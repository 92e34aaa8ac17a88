/*
 * Pairs the presenter and view interfaces of the driver-appointment screen: the view calls
 * loadDrivers, loadMoreDrivers and onDriverSelected, and the presenter answers through showDrivers
 * for the first page, appendDrivers for later pages and showDriver.
 */
package dranonor.travel.passenger.module.order.detail;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.DriverAppointEntity;

public class AppointDriverContract {
    interface Presenter extends MvpContract.MvpPresenter {
        void onDriverSelected(DriverAppointEntity entity);

        void loadDrivers();

        void loadMoreDrivers();
    }

    interface View2 extends MvpContract.BaseView<Presenter> {
        void showDrivers(List<DriverAppointEntity> list);

        void showDriver(DriverAppointEntity entity);

        void appendDrivers(List<DriverAppointEntity> list);
    }
}
