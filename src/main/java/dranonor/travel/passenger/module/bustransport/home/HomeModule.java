package dranonor.travel.passenger.module.bustransport.home;

import java.util.List;

import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.data.entity.BusCityEntity;

/**
 * Contract of the intercity bus panel on the home screen: pick the start and end city and the day,
 * then search the routes. HomeRepository is the panel the presenter talks to; BusTransportHomeModule
 * provides it.
 */
public interface HomeModule {

  interface Presenter extends MvpPresenter {
    /**
     * Loads the cities tickets can start from and lets the view offer them.
     */
    void selectOriginCity();

    /**
     * Loads the cities reachable from the start city; a start city is needed first.
     */
    void selectDestCity();

    void setOriginCity(String city);

    void setDestCity(String city);

    /**
     * Swaps start and end city.
     */
    void exchangeCities();

    /**
     * position is the day index in the seven-day window (0 today), time a moment of that day.
     */
    void setDate(int position, long time);

    void search();
  }

  interface HomeRepository extends BaseView<Presenter> {
    void showOriginCity(String city);

    void showDestCity(String city);

    void showDate(String date);

    void showNotice(String notice);

    void openCityPicker(AddressType type, List<BusCityEntity> cities);

    void openRoutes(int position, long time, String originCity, String destCity);
  }
}
