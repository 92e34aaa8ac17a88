/*
 * Pairs the driver-detail interfaces: the presenter receives onDriverIdLoaded or
 * onDriverLoadFailed, and the view exposes showDetail for a DriverDetailEntity and
 * initLayoutParams.
 */
package dranonor.travel.passenger.module.order.detail;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.DriverDetailEntity;

public class DriverDetailContract {
    interface Presenter extends MvpContract.MvpPresenter {
        void onDriverIdLoaded(String driverId);

        void onDriverLoadFailed(String key, int pkArrange);
    }

    interface View2 extends MvpContract.BaseView<DriverDetailContract.Presenter> {

        void showDetail(DriverDetailEntity entity);

        void initLayoutParams();
    }
}
