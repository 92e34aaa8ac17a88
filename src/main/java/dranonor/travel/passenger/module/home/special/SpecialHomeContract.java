/*
 * Pairs the special home screen's View and Presenter in one MVP contract. The View declares what
 * the screen can display or do, and the Presenter declares what the screen can ask of its logic.
 * DaggerSpecialHomeComponent takes the View from SpecialHomeModule and hands its provider to the
 * presenter's factory. Only signatures appear here, so any required order of calls comes from the
 * implementations.
 */
package dranonor.travel.passenger.module.home.special;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CarTypeEntity;
import dranonor.travel.passenger.data.entity.DriverAppointEntity;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.data.entity.HomeOrderEntity;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.TagEntity;
import dranonor.travel.passenger.module.home.HomeState;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.passenger.module.vo.PassengerVO;

public interface SpecialHomeContract {

    /**
     * Binds BaseView's type parameter to this contract's Presenter, so the two interfaces are
     * typed against each other.
     */
    public interface View extends BaseView<Presenter> {
        void calculateFare(double latitude, double longitude, boolean booked, String type, FareEntity fareEntity);

        void callDriver(String phone);

        void cancelOrder();

        double getEstimatedFare();

        void loadData();

        void release();

        void onHomeCallback(HomeState homeState);

        void onResume2();

        void refreshOrder();

        void reset();

        void searchAddress(String keyword);

        void selectBusiness(BusinessEntity businessEntity, boolean selected);

        /**
         * Both parameters are the concrete ArrayList type, so callers holding another List must
         * copy it first.
         */
        void selectTags(ArrayList<TagEntity> tags, ArrayList<String> selectedTags);

        void setDestination(AddressVO destination);

        void setEnabled(boolean enabled);

        void setHint(String hint);

        void setPassenger(PassengerVO passenger);

        void setProgress(boolean show);

        void setProgressMessage(boolean show, String message);

        void setRemark(String remark);

        void setStartAddress(@Nullable AddressVO startAddress);

        void setVisible(boolean visible);

        void showBusinesses(List<BusinessEntity> businesses);

        void showCarTypes(List<CarTypeEntity> carTypes);

        void showDriverAppoint(DriverAppointEntity appoint);

        void showError(String message);

        void showFare(FareEntity fareEntity);

        void showOrder(OrderEntity order);

        void showOrderStates(List<HomeOrderEntity> entities);

        void showToast(String message);

        void showWarning(String message);

        void start();

        void updateCount(int count);

        void updateTagCount(int count);

        void updateTime(long time);

        void goToLogin();
    }

    /**
     * Extends MvpPresenter, so an implementation must also provide whatever that base interface
     * declares.
     */
    public interface Presenter extends MvpPresenter {
        void clearInput();

        void finishPage();

        boolean isLoggedIn();

        void resetHomeState();

        void refreshView();

        void reloadData();

        void showAddress(String address, double latitude, double longitude);

        void showCancelDialog();

        void showCurrentLocation();

        void showDialog(Context context, String message);

        void showDistance(double distance);

        void showLoading(boolean show);

        void showLocation(double latitude, double longitude);

        void refresh();

        void showNoData();

        void showPassenger(PassengerVO passengerVO);

        void showStatus(int status);

        void showTags(String tag, ArrayList<String> tags);

        void showTime(long time);

        void showWaiting();

        void startLocating();

        void stopLocating();

        /**
         * The parameters match, in order, the fields held by the Func1 class for
         * createAccountOrder. That class passes them on together with the resolved
         * AddressEntity array.
         */
        void submitOrder(String text, String extraText, double latitude, double longitude, long time, long duration, boolean flag, String note);
    }
}
