/*
 * Loads the city list, and for a chosen city finds the matching business and its terminals, then
 * returns them to the view. selectCity fetches businesses by the city's adcode, showBusinesses
 * keeps entries whose business id equals a fixed string and calls loadStations for each, and
 * showStations passes a non-empty terminal list to finishWithResult. Every request runs through
 * RxSchedulers.applySchedulers and is added to the inherited subscriptions, with the loading view
 * shown on subscribe and hidden after termination. All failures go to handleError with the
 * network_error string.
 */
package dranonor.travel.passenger.module.airport.selectcity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.ToastUtils;

public class AirportSelectCityPresenter extends BasePresenter implements AirportSelectCityContract.CityPresenter {

    private TravelRepositoryImpl repository;
    private AirportSelectCityContract.CityView view;
    private final InfoRepositoryImpl cityRepository;

    @Inject
    public AirportSelectCityPresenter(TravelRepositoryImpl repository, AirportSelectCityContract.CityView view, InfoRepositoryImpl cityRepository) {
        this.repository = repository;
        this.view = view;
        this.cityRepository = cityRepository;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showCityNotOpen() {
        // Fetches the cities from the travel repository and passes the list to the view. A failure
        // goes to showCityError.
        subscriptions.add(this.repository.getCities().compose(RxSchedulers.applySchedulers())
                .subscribe(this::showCities, this::showCityError));
    }

    private void showCities(List<CityEntity> list) {
        this.view.showCities(list);
    }


    private void showCityError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }


    @Override
    public void selectCity(CityEntity city) {
        // A null city is ignored with no feedback. Errors from the business and station requests
        // go through handleError.
        if (city != null) {
            // The city's adcode is the key for the business lookup.
            subscriptions.add(this.cityRepository.getBusinesses(city.getAdcode())
                    .compose(RxSchedulers.applySchedulers())
                    .doOnSubscribe(this::showLoading)
                    .doAfterTerminate(this::hideLoading)
                    .subscribe(result -> showBusinesses(city, result)
                            , this::showCityError));
        }
    }

    private void showLoading() {
        this.view.showLoadingView(false);
    }

    private void hideLoading() {
        this.view.hideLoadingView();
    }


    private void showBusinesses(CityEntity city, List<BusinessEntity> businesses) {
        if (businesses != null && businesses.size() > 0) {
            // hadInitBus records whether any entry matched. If two entries match, loadStations
            // runs twice, and each non-empty answer calls finishWithResult.
            boolean hadInitBus = false;
            for (BusinessEntity entity : businesses) {
                // load terminals for every business with this id
                if (entity.getEntBusiUuid().equals("ENTBUSINESS100000000000000000003")) {
                    hadInitBus = true;
                    loadStations(entity, city);
                }
            }
            // The list had entries but none matched, so the same toast as for an empty list is
            // shown.
            if (!hadInitBus) {
                ToastUtils.getInstance().show("当前城市未开通此业务");
            }
        } else {
            // A null or empty business list shows the same toast.
            ToastUtils.getInstance().show("当前城市未开通此业务");
        }
    }

    private void loadStations(BusinessEntity entity, CityEntity city) {
        // The business's own uuid, not the id it was matched on, keys the airport lookup, and the
        // matched entity and city are carried through to the result.
        subscriptions.add(cityRepository.getAirports(entity.getUuid())
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showStationLoading)
                .doAfterTerminate(this::hideStationLoading)
                .subscribe(result -> showStations(entity, city, result)
                        , this::showStationError));
    }

    private void showStationLoading() {
        this.view.showLoadingView(false);
    }

    private void hideStationLoading() {
        this.view.hideLoadingView();
    }

    /**
     * The raw list is handed to the view unchanged. A null or empty list shows a toast instead,
     * and no result is delivered.
     */
    private void showStations(BusinessEntity entity, CityEntity city, ArrayList stations) {
        if (stations != null && stations.size() > 0) {
            this.view.finishWithResult(entity, city, stations);
        } else {
            ToastUtils.getInstance().show("未获取到航站楼");
        }
    }

    private void showStationError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }


}
