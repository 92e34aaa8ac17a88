/*
 * Pairs the help-list view, which receives a list of CustomVO items, with a presenter that adds
 * nothing to the base MVP presenter.
 */
package dranonor.travel.passenger.module.menu.custom;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.module.vo.CustomVO;

public interface CustomContract {

    interface View2 extends MvpContract.BaseView<Presenter> {

        void showCustomList(List<CustomVO> list);

    }

    interface Presenter extends MvpContract.MvpPresenter {

    }
}
