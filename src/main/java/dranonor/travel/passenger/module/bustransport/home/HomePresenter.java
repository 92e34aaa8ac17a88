package dranonor.travel.passenger.module.bustransport.home;

import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.bus.BusDataSourceProxy;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.utils.RxSchedulers;

import rx.Observable;

/**
 * Drives the intercity bus panel: it keeps the chosen start city, end city and day, offers the
 * open cities for each end and hands the search to the route list. The start city defaults to the
 * city the passenger is in when tickets start from there.
 */
public class HomePresenter extends BasePresenter implements HomeModule.Presenter {

  /**
   * getCityList types: the cities tickets start from, and the cities reachable from a start city.
   */
  private static final int CITY_TYPE_ORIGIN = 1;
  private static final int CITY_TYPE_DEST = 2;

  private final HomeModule.HomeRepository view;
  private final AMapManager mapManager;
  private final BusDataSourceProxy busRepository;
  private final TravelRepositoryImpl travelRepository;

  private String originCity;
  private String destCity;
  /**
   * Day index in the seven-day window the route list offers (0 is today) and a moment of that day.
   */
  private int datePosition = 0;
  private long date = System.currentTimeMillis();
  private boolean noticeLoaded;

  @Inject
  public HomePresenter(HomeModule.HomeRepository view, AMapManager mapManager,
      BusDataSourceProxy busRepository, TravelRepositoryImpl travelRepository) {
    this.view = view;
    this.mapManager = mapManager;
    this.busRepository = busRepository;
    this.travelRepository = travelRepository;
  }

  @Override
  public void onStart() {
    view.showDate(DateUtils.formatDay(date));
    if (originCity == null) {
      locateOriginCity();
    }
    if (!noticeLoaded) {
      loadNotice();
    }
  }

  /**
   * The current city becomes the start city only when tickets start from it; a city name with or
   * without the trailing 市 matches.
   */
  private void locateOriginCity() {
    subscriptions.add(Observable.zip(travelRepository.getCurrentCity(),
        busRepository.getCityList(CITY_TYPE_ORIGIN, ""),
        HomePresenter::findCity)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(this::onCityLocated, Throwable::printStackTrace));
  }

  private static String findCity(String current, List<BusCityEntity> cities) {
    if (TextUtils.isEmpty(current) || cities == null) {
      return "";
    }
    String shortName = current.endsWith("市") ? current.substring(0, current.length() - 1) : current;
    for (BusCityEntity city : cities) {
      if (current.equals(city.getCity()) || shortName.equals(city.getCity())) {
        return city.getCity();
      }
    }
    return "";
  }

  private void onCityLocated(String city) {
    // The passenger may have picked a city while the location was on its way.
    if (originCity == null && !TextUtils.isEmpty(city)) {
      setOriginCity(city);
    }
  }

  private void loadNotice() {
    subscriptions.add(busRepository.getBusNotice()
        .compose(RxSchedulers.applySchedulers())
        .subscribe(this::onNoticeLoaded, Throwable::printStackTrace));
  }

  private void onNoticeLoaded(String notice) {
    noticeLoaded = true;
    view.showNotice(notice);
  }

  @Override
  public void selectOriginCity() {
    subscriptions.add(busRepository.getCityList(CITY_TYPE_ORIGIN, "")
        .compose(RxSchedulers.applySchedulers())
        .doOnSubscribe(this::onLoadStarted)
        .doAfterTerminate(this::onLoadFinished)
        .subscribe(cities -> view.openCityPicker(AddressType.ORIGIN_CITY, cities),
            this::onLoadError));
  }

  @Override
  public void selectDestCity() {
    if (TextUtils.isEmpty(originCity)) {
      view.showToast("请先选择出发城市");
      return;
    }
    subscriptions.add(busRepository.getCityList(CITY_TYPE_DEST, originCity)
        .compose(RxSchedulers.applySchedulers())
        .doOnSubscribe(this::onLoadStarted)
        .doAfterTerminate(this::onLoadFinished)
        .subscribe(cities -> view.openCityPicker(AddressType.DEST_CITY, cities),
            this::onLoadError));
  }

  private void onLoadStarted() {
    view.showLoading(false);
  }

  private void onLoadFinished() {
    view.hideLoading();
  }

  private void onLoadError(Throwable error) {
    handleError(error, R.string.network_error, view);
  }

  /**
   * A new start city drops the end city, which may not be reachable from it.
   */
  @Override
  public void setOriginCity(String city) {
    if (city != null && !city.equals(originCity)) {
      destCity = null;
      view.showDestCity(null);
    }
    originCity = city;
    view.showOriginCity(city);
  }

  @Override
  public void setDestCity(String city) {
    destCity = city;
    view.showDestCity(city);
  }

  @Override
  public void exchangeCities() {
    String city = originCity;
    originCity = destCity;
    destCity = city;
    view.showOriginCity(originCity);
    view.showDestCity(destCity);
  }

  @Override
  public void setDate(int position, long time) {
    datePosition = position;
    date = time;
    view.showDate(DateUtils.formatDay(time));
  }

  @Override
  public void search() {
    if (TextUtils.isEmpty(originCity)) {
      view.showToast("请选择出发城市");
      return;
    }
    if (TextUtils.isEmpty(destCity)) {
      view.showToast("请选择目的城市");
      return;
    }
    view.openRoutes(datePosition, date, originCity, destCity);
  }
}
