/*
 * Declares the two sides of an MVP pair for the airport feature. Presenter holds the actions a
 * view can trigger, such as loading, selecting, saving and submitting, and View2 holds the display
 * callbacks a presenter can drive. View2 is tied to Presenter through BaseView, and AirportModule
 * hands a View2 instance into the Dagger graph.
 */
package dranonor.travel.passenger.module.airport;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CarTypeEntity;
import dranonor.travel.passenger.data.entity.CityAirportEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.data.entity.FlightEntity;
import dranonor.travel.passenger.data.entity.TagEntity;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.passenger.module.vo.PassengerVO;

public interface AirportContract {
  /**
   * Every method except isValid returns void, so any result has to come back through side effects
   * such as the View2 callbacks.
   */
  public interface Presenter extends MvpPresenter {
    void loadCarTypes();

    void setRecharge(boolean recharge);

    void refreshFare();

    void openPage(Context context, String url);

    void loadCoupons();

    void updateCoupon(String id, int position);

    void setCarType(int selectedPosition);

    void loadPassengerAndFare();

    void clearStartAddress();

    void clearEndAddress();

    void saveOrder();

    void onCitySelected(String cityId);

    void onDropOffAirportSelected(AirportEntity entity);

    void onAirportSelected(AirportEntity entity);

    void onBusinessSelected(BusinessEntity entity);

    void setOrderTime(long value);

    void onDestSelected(AddressVO vo);

    void queryFlight();

    void onAddressSelected(AddressVO address);

    /**
     * The two capacity values and the two long values travel as same-typed positional pairs, so
     * swapping arguments within a pair still compiles.
     */
    void submitOrder(String cityId, double capacity, double capacity2, long value, long value2, boolean isMe);

    void loadAirports();

    void setTags(String tag, ArrayList<String> values);

    boolean isValid();
  }

  /**
   * BaseView ties this interface to Presenter, so an implementation works with a Presenter of this
   * contract.
   */
  public interface View2 extends BaseView<Presenter> {

    void showTime(long time);

    void showCityAirports(CityEntity cityEntity, List<CityAirportEntity> airportEntities);

    void finishPage();

    void showPassenger(PassengerVO vo);

    /**
     * duration is a boxed Double and may be null, unlike the primitive distance; the fare entity
     * arrives alongside a separate dist string.
     */
    void showFare(double distance, Double duration, boolean isFix, String dist, FareEntity fare);

    void showTags(ArrayList<TagEntity> tagEntities, ArrayList<String> values);

    void showCity(CityEntity city);

    void setCouponsVisible(boolean visible);

    void showFlights(ArrayList<FlightEntity> flights);

    void showAirports(ArrayList<AirportEntity> airports);

    void showCarTypes(List<CarTypeEntity> entities);

    void showDestAddress(AddressVO vo);

    void hideProgress();

    void showMessage(String error);

    void showAddress(String s, String s1);

    void showSelectedAddress(AddressVO address);

    void showEmpty();

    void showBusinessList(List<BusinessEntity> raw);

    void showRecharge(boolean recharge);

    void showButtons(boolean airport, boolean line);

    void showAirport(String operation);

    void showError();

    void showBusiness(BusinessEntity businessEntity, boolean flag);

    void showLoading();

    void showLoginRequired();
  }
}
