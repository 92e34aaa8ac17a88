/*
 * Defines both sides of the city-selection screen. The presenter loads either open cities or all
 * cities and handles a chosen city. The view receives city or airport lists to display, or the
 * final selection to deliver.
 */
package dranonor.travel.passenger.module.address.selectcity;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CityAirportEntity;
import dranonor.travel.passenger.data.entity.CityEntity;

public interface SelectCityContract {

	interface SelectCityView extends MvpContract.BaseView<Presenter> {

        void showCities(List<CityEntity> data);

		void showDestinationCities(List<CityEntity> data);

		void showAirportCities(List<CityAirportEntity> data);

		/**
		 * Receives the chosen city together with its airport records; the fragment expands these
		 * into AirportEntity items, posts them and closes.
		 */
		void onAirportSelected(CityEntity city, List<CityAirportEntity> airport);

		void onBusinessCitySelected(BusinessEntity businessCity, CityEntity currentCity, ArrayList<AirportEntity> airports);
    }

	/**
	 * The fragment also calls loadAllCities2 and onCitySelected, which are declared on
	 * SelectCityPresenter rather than here.
	 */
	interface Presenter extends MvpContract.MvpPresenter {

		/**
		 * Called by the fragment for the ORIGIN and AIRPORT_CITY_ORIGIN types, whose empty-state
		 * text says the city is not yet open.
		 */
		void loadOpenCities();

		void loadAllCities();

		void selectCity(CityEntity city);
	}
}
