/*
 * Presenter-view contract for the airport city picker. The view calls showCityNotOpen while
 * setting up and selectCity when a city is chosen. The presenter answers through showCities and
 * finishWithResult, the latter carrying the business, the city and its airport list.
 */
package dranonor.travel.passenger.module.airport.selectcity;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CityEntity;

public interface AirportSelectCityContract {

    interface CityView extends MvpContract.BaseView<CityPresenter> {

        void showCities(List<CityEntity> city);

        void finishWithResult(BusinessEntity curBusiness, CityEntity currentCity, ArrayList<AirportEntity> airAddresses);

    }

    interface CityPresenter extends MvpContract.MvpPresenter {

        void showCityNotOpen();

        void selectCity(CityEntity city);
    }
}
