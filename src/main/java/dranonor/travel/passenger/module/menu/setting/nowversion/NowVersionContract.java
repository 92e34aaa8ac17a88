/*
 * Groups the view and presenter interfaces for the version screen. Neither adds anything to its
 * MvpContract base type, and NowVersionActivity implements the view side.
 */
package dranonor.travel.passenger.module.menu.setting.nowversion;

import dranonor.travel.passenger.common.MvpContract;

public interface NowVersionContract {

    interface NowVersionViewContract extends MvpContract.BaseView<NowVersionPresenterContract> {

    }

    interface NowVersionPresenterContract extends MvpContract.MvpPresenter {
    }
}
