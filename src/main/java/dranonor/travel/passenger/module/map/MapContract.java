/*
 * Declares the MVP contract for the map screen. View2 lists what the map UI must do on request:
 * show or clear cars, markers, routes, camera position, ETA, order status and driver details.
 * Presenter lists the requests the UI can make: loading user info, searching routes, posting the
 * location, and registering with the event bus. MapModule supplies a View2 for injection, and
 * View2 is tied to Presenter through MvpContract.BaseView's type parameter.
 */
package dranonor.travel.passenger.module.map;

import android.support.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;

import java.util.List;

import dranonor.travel.passenger.ALS.bean.ALSSyncData;
import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.RealPointLibEntity;
import dranonor.travel.passenger.data.entity.UserLocationEntity;
import dranonor.travel.passenger.module.vo.CarVO;
import dranonor.travel.passenger.module.vo.DriverCarVO;
import dranonor.travel.passenger.module.vo.LocationVO;

public interface MapContract {

    interface View2 extends MvpContract.BaseView<Presenter> {

        void setLoadingVisible(boolean visible);

        void clearRoute();

        void setNailVisible(boolean visible);

        void setCenterDivisor(int divisor);

        void removePlanningRoute();

        void removeCar(String carId);

        void updateCars(List<CarVO> carVOS);

        void addCar2(CarVO car);

        void moveCar2(CarVO car);

        void showPickupHint(); // 显示提示

        void showCityNotOpen(); //  显示城市未开通界面

        /**
         * Returns the added Marker so the caller can keep a handle to it.
         */
        Marker addMarker2(LocationVO location, boolean smooth);

        /**
         * Returns a Marker, so callers can keep a handle to the location marker for either
         * visibility.
         */
        Marker toggleLocationMarker(LocationVO location, boolean visible);

        void showCameraCenter(LatLng latLng, boolean zoomFar);

        void showEta(int eta); // 显示预估到达时间

        void showRoute(DriveRouteResult route, boolean poly);

        void clearCars();

        void clearMap(); // 清除地图和预估的线路

        void changeZoomLevel(); // 改变地图的缩放级别

        void stopMovingOverlay();

        void restoreMapGestures(); // 恢复对地图交互事件的响应

        void onNoAddress();

        void showSuitableMap(int eta, int distance, boolean animated);

        void updateOrderStatus(OrderState newStatus);

        void showRealPoints(List<RealPointLibEntity> realPoints, LocationVO startLocation, LocationVO endLocation);

        /**
         * The same call as the three-argument overload, with an extra move flag.
         */
        void showRealPoints(List<RealPointLibEntity> realPoints, LocationVO startLocation, LocationVO endLocation, boolean move);

        void showPlanningRoute(LocationVO origin, LocationVO destination);

        void updateDriverBubble(DriverCarVO driverCard);

        void removeMarkersOfType(LocationVO.LocationVOType type);

        void setMapCenterOffset(int xOffset, int yOffset);
        void onDriverUpdate(DriverCarVO driverCardVO, LatLng latLng); // 车主信息更新

        void showNavigationRoute(LocationVO markerPosition, LocationVO centerPosition);

        void updateMyLocationAddress(String address);

        void onSyncData(@Nullable ALSSyncData data);

        void showRouteSummary(LocationVO origin, LocationVO destination, DriveRouteResult result, boolean resetMap);
    }

    interface Presenter extends MvpContract.MvpPresenter {
        void loadUserInfo();

        /**
         * Takes LocationVO endpoints, unlike searchRoute, which takes raw LatLonPoint values.
         */
        void searchRouteForPoints(LocationVO startLocation, LocationVO endLocation);

        /**
         * Takes raw LatLonPoint endpoints. autoZoom controls whether the map zooms to the
         * result.
         */
        void searchRoute(LatLonPoint mStartPoint, LatLonPoint mEndPoint, boolean autoZoom);

        void postLocation(LatLng center, String address);

        /**
         * Returns the location entity directly instead of through a View2 callback.
         */
        UserLocationEntity getUserLocation();

        void registerEventBus();

        void unregisterEventBus();
    }
}
