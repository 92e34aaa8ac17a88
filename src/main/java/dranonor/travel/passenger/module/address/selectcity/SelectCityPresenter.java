/*
 * Loads city lists for a city picker and, when a city is chosen, fetches its airports or business
 * data before passing the results to the view. Every network call goes through a repository, gets
 * its threads from RxSchedulers.applySchedulers, and is added to the inherited subscriptions.
 * Every error path ends in handleError with the network error string. selectCity chains two
 * requests: the businesses for the city's adcode, then the airports for the matching business's
 * uuid. loadAllCities makes no network call and builds its list from a string array resource.
 */
package dranonor.travel.passenger.module.address.selectcity;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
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

public class SelectCityPresenter extends BasePresenter implements SelectCityContract.Presenter {

    private SelectCityContract.SelectCityView view;

    private TravelRepositoryImpl cityRepository;

    private final InfoRepositoryImpl businessRepository;

    @Inject
    public SelectCityPresenter(TravelRepositoryImpl cityRepository,
                               SelectCityContract.SelectCityView view,
                               InfoRepositoryImpl businessRepository) {
        this.cityRepository = cityRepository;
        this.view = view;
        this.businessRepository = businessRepository;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void loadOpenCities() {
        // Fetches the open-city list from getCities and passes it unchanged to view.showCities.
        subscriptions.add(
                cityRepository.getCities()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(this::showHotCities, this::handleHotCitiesError));
    }

    private void showHotCities(List cities) {
        view.showCities(cities);
    }

    private void handleHotCitiesError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    /**
     * Same pattern as loadOpenCities, but the data comes from getAirports and goes to
     * view.showAirportCities.
     */
    public void loadAllCities2() {
        subscriptions.add(
                cityRepository.getAirports()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(this::showAllCities, this::handleAllCitiesError));
    }

    private void showAllCities(List cities) {
        view.showAirportCities(cities);
    }

    private void handleAllCitiesError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    /**
     * Only the query uses the trimmed name. The view gets the original cityEntity, so for "Foo市"
     * the lookup uses "Foo" while onAirportSelected still receives "Foo市".
     */
    public void onCitySelected(CityEntity cityEntity) {
        String cityName = cityEntity.getCityName();
        // Strip a trailing "市" (city) suffix before the lookup
        if (cityName != null && cityName.contains("市") && cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }
        subscriptions.add(
                cityRepository.getCityAirports(cityName)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(cityAirports -> showCityBusinesses(cityEntity, cityAirports),
                                this::handleCitySelectionError));
    }

    private void showCityBusinesses(CityEntity city, List cityAirportEntities) {
        view.onAirportSelected(city, cityAirportEntities);
    }

    private void handleCitySelectionError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }


    @Override
    public void loadAllCities() {
        List<CityEntity> cityList = new ArrayList<>();
        // The view must be a Fragment instance, because its resources come through this cast; any
        // other implementation throws ClassCastException here.
        List<String> cityNames = Arrays.asList(((Fragment) view).getResources().getStringArray(R.array.city_array));

        // Each entity gets only a city name, so the adcode and any other fields keep their
        // defaults.
        for (String city : cityNames) {
            CityEntity entity = new CityEntity();
            entity.setCityName(city);
            cityList.add(entity);
        }

        view.showDestinationCities(cityList);
    }

    @Override
    public void selectCity(CityEntity entity) {
        // A null entity does nothing, so no loading indicator appears.
        if (entity != null) {
            subscriptions.add(
                    businessRepository.getBusinesses(entity.getAdcode())
                            .compose(RxSchedulers.applySchedulers())
                            .doOnSubscribe(this::showCityLoading)
                            .doAfterTerminate(this::hideCityLoading)
                            .subscribe(businesses -> findOpenBusiness(entity, businesses), this::handleBusinessError));
        }
    }

    private void showCityLoading() {
        view.showLoading(false);
    }

    private void hideCityLoading() {
        view.hideLoading();
    }

    /**
     * Checks every business for one fixed uuid, and each match starts its own loadBusinessDetail
     * request. A null or empty list, or a list with no match, shows the same not-available toast
     * instead.
     */
    private void findOpenBusiness(CityEntity cityEntity, List<BusinessEntity> businessEntities) {
        boolean isFinedBusiness = false;
        if (businessEntities != null && businessEntities.size() > 0) {
            for (BusinessEntity businessEntity : businessEntities) {
                if (businessEntity.getEntBusiUuid().equals("ENTBUSINESS100000000000000000003")) {
                    isFinedBusiness = true;
                    loadBusinessDetail(businessEntity, cityEntity);
                }
            }
            if (!isFinedBusiness) {
                ToastUtils.getInstance().show("当前城市未开通此业务");
            }
        } else {
            ToastUtils.getInstance().show("当前城市未开通此业务");
        }
    }

    /**
     * This is the second request in the selectCity chain. It is keyed by the business uuid, not
     * the city adcode, and shows and hides loading around it the same way.
     */
    private void loadBusinessDetail(BusinessEntity entity, CityEntity cityEntity) {
        subscriptions.add(
                businessRepository.getAirports(entity.getUuid())
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(this::showBusinessLoading)
                        .doAfterTerminate(this::hideBusinessLoading)
                        .subscribe(cities -> showBusinessDetail(entity, cityEntity, cities),
                                this::handleBusinessError));
    }

    private void showBusinessLoading() {
        view.showLoading(false);
    }

    private void hideBusinessLoading() {
        view.hideLoading();
    }

    /**
     * A null or empty airport list counts as "not available" and shows the toast. Only a non-empty
     * list reaches onBusinessCitySelected.
     */
    private void showBusinessDetail(BusinessEntity businessEntity,
                                    CityEntity cityEntity,
                                    ArrayList options1Items) {
        if (options1Items != null && options1Items.size() > 0) {
            view.onBusinessCitySelected(businessEntity, cityEntity, options1Items);
        } else {
            ToastUtils.getInstance().show("当前城市未开通此业务");
        }
    }

    /**
     * Both business requests share this handler, so a failure in either step shows the same
     * network error.
     */
    private void handleBusinessError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void onDestroy() {

    }
}
