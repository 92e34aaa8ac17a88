/*
 * Pairs the two sides of the person screen. PersonPresenter implements View2 to start loads and
 * submissions, and it pushes results, errors and layout requests back through a held Presenter.
 */
package dranonor.travel.passenger.module.user;

import java.util.HashMap;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.data.entity.PassengerEntity;

public interface PersonContract {

  interface Presenter extends BaseView<View2> {

    void showPassenger(PassengerEntity passenger);

    void showError(String error);

    void initLayoutParams();
  }

  interface View2 extends MvpPresenter {

    void loadData();

    void showData(HashMap<String, Object> params);

    /**
     * The string is passed to AccountRepository.fetchByPhone. The reply arrives back through
     * Presenter.showError.
     */
    void showMessage(String mobileNo);

    void setRefreshing(boolean refreshing);

  }
}
