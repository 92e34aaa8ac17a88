/*
 * Keeps the current city name itself and turns every other call into a call on its own
 * MapEventPublisher. The selected route is not a field here: getSelectedRoute and setSelectedRoute
 * read and write the publisher's order state. That state therefore lives in the publisher this
 * instance created, rather than in anything injected.
 */
package dranonor.travel.passenger.data.route;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.data.MapEventPublisher;
import dranonor.travel.passenger.data.entity.RealPointLibEntity;
import dranonor.travel.passenger.module.order.detail.OrderState;
import dranonor.travel.passenger.module.vo.CarVO;
import dranonor.travel.passenger.module.vo.LocationVO;

@Singleton
public class RouteManager {

    private String currentCity;
    /**
     * Created once per RouteManager, so separate instances publish through separate publishers,
     * each with its own order state.
     */
    private MapEventPublisher publisher = new MapEventPublisher();

    @Inject
    public RouteManager() {
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public OrderState getSelectedRoute() {
        return publisher.getOrderState();
    }

    public void setSelectedRoute(OrderState selectedRoute) {
        publisher.setOrderState(selectedRoute);
    }

    /**
     * 显示位置点
     */
    public void setStartLocation(LocationVO location, boolean withAnimate) {
        publisher.showPoint(location, withAnimate);
    }

    /**
     * 显示车辆位置
     */
    public void chooseCar(CarVO carVO, LatLng latLng) {
        publisher.showComeOverCar(carVO, latLng);
    }

    /**
     * The chooseCar variants each go to a different publisher display: price with waiting time,
     * price with a point, or price alone.
     */
    public void chooseCarWithPrice(CarVO carVO, int waitingMillis, double price) {
        publisher.showArrivedOriginCar(carVO, waitingMillis, price);
    }

    public void chooseCarAt(CarVO carVO, double price, LatLng point) {
        publisher.showSpecialOngoingCar(carVO, price, point);
    }

    public void chooseCarPrice(CarVO carVO, double price) {
        publisher.showSpecialCar(carVO, price);
    }

    /**
     * Only hides the ongoing car. The current city and the publisher's order state are left
     * unchanged.
     */
    public void reset() {
        publisher.hideOngoingCar();
    }

    /**
     * 添加位置
     */
    public void setLocation(LocationVO location) {
        publisher.showPointMarker(location);
    }

    /**
     * 清除位置
     */
    public void clearLocation(LocationVO.LocationVOType kind) {
        publisher.hidePoint(kind);
    }

    /**
     * 添加搜索关键字
     */

    public void setSearchKeyword(String keyword) {
        publisher.showMessage(keyword);
    }

    /**
     * 设置路线
     */
    public void setRoute(LocationVO startLocation, LocationVO endLocation) {
        publisher.showNavigationRoute(startLocation, endLocation);
    }

    /**
     * 设置路线（带轨迹点）
     */
    public void setRoute(List<RealPointLibEntity> entities, LocationVO startLocation, LocationVO endLocation) {
        publisher.showRouteWithPoints(entities, startLocation, endLocation);
    }

    public void setLocationEnabled(boolean locationEnabled) {
        publisher.redrawState(locationEnabled);
    }
}
