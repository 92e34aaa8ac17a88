/*
 * Turns map requests from the order screen into MapEvent objects posted on the default EventBus,
 * each tagged with an integer code and carrying a point, a DriverCarVO, a message or route data.
 * Several show methods also queue a delayed redrawCurrentState on a main-looper Handler. That
 * redraw reads the orderState field when it runs, not when it is queued, and posts a state event
 * built by postOrderStateEvent. A setOrderState call made before the delay ends therefore changes
 * what the queued redraw draws.
 */
package dranonor.travel.passenger.data;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import dranonor.travel.passenger.event.MapEvent;
import dranonor.travel.passenger.data.entity.RealPointLibEntity;
import dranonor.travel.passenger.module.order.detail.OrderState;
import dranonor.travel.passenger.module.vo.CarVO;
import dranonor.travel.passenger.module.vo.DriverCarVO;
import dranonor.travel.passenger.module.vo.LocationVO;
import dranonor.travel.utils.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图事件发布器
 * 统一处理所有地图相关的事件发布
 * 
 */
public class MapEventPublisher {
    /**
     * Starts as ON_GOING, so redraws that run before any setOrderState call use the ON_GOING pair
     * 50 and 100.
     */
    private OrderState orderState = OrderState.ON_GOING;
    /**
     * Bound to the main looper, so queued redraws run on the main thread whatever thread called
     * the show method. Queued callbacks are never removed, so each call adds one more redraw.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OrderState getOrderState() {
        return orderState;
    }

    public void setOrderState(OrderState state) {
        this.orderState = state;
    }

    /**
     * Uses the same code 103 as showPointMarker but also carries the tocenter flag.
     */
    public void showPoint(LocationVO point, boolean tocenter) {
        EventBus.getDefault().post(new MapEvent(103, point, tocenter));
    }

    public void showComeOverCar(CarVO car, LatLng dest) {
        Logger.debug("SpecialDetailFragment", "mapShowComeOverCar");
        // The two trailing zeros fill the numeric slots that other methods use for fare, distance
        // and waiting time.
        DriverCarVO carVO = new DriverCarVO(
                car.getLatLng(),
                car.getCarId(),
                car.getCarType(),
                DriverCarVO.BubbleType.SHOW_ROUTE_DISTANCE_AND_TIME,
                false, 0, 0);
        EventBus.getDefault().post(new MapEvent(110, carVO, dest));
        // The state redraw follows 1200 ms after the car event; the other redrawing methods in
        // this class wait 800 ms.
        handler.postDelayed(this::redrawCurrentState, 1200);
    }

    public void showArrivedOriginCar(CarVO car, int waitingMillis, double waitFare) {
        Logger.debug("SpecialDetailFragment", "mapShowArrivedOriginCar");
        DriverCarVO carVO = new DriverCarVO(
                car.getLatLng(),
                car.getCarId(),
                car.getCarType(),
                DriverCarVO.BubbleType.SHOW_WAITING_TIME,
                false, waitFare, waitingMillis);
        EventBus.getDefault().post(new MapEvent(110, carVO));
        // Integer division drops the milliseconds, so a redraw is queued only when the whole
        // seconds are a multiple of 15. For example, 30500 ms gives 30 and queues one, 31000 ms
        // gives 31 and does not, and anything under 1000 ms gives 0 and queues one.
        if (waitingMillis / 1000 % 15 == 0) {
            handler.postDelayed(this::redrawCurrentState, 800);
        }
    }

    public void showCarNoBubble(CarVO car) {
        DriverCarVO carVO = new DriverCarVO(
                car.getLatLng(),
                car.getCarId(),
                car.getCarType(),
                DriverCarVO.BubbleType.SHOW_CAR_NO_BUBBLE,
                true,
                0, 0);
        EventBus.getDefault().post(new MapEvent(110, carVO));
        handler.postDelayed(this::redrawCurrentState, 800);
    }

    public void showSpecialOngoingCar(CarVO car, double distacnceMeter, LatLng from) {
        Logger.debug("SpecialDetailFragment", "mapShowSpecialOngoingCar");
        // The distance goes into the numeric slot where showArrivedOriginCar passes waitFare.
        DriverCarVO carVO = new DriverCarVO(
                car.getLatLng(),
                car.getCarId(),
                car.getCarType(),
                DriverCarVO.BubbleType.SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY,
                true,
                distacnceMeter, 0);
        EventBus.getDefault().post(new MapEvent(110, carVO, from));
        handler.postDelayed(this::redrawCurrentState, 1200);
    }

    public void showSpecialCar(CarVO car, double minute) {
        // Passes the minute value in the same slot that showSpecialOngoingCar uses for distance.
        // It posts code 120 and, unlike the code-110 variants, queues no redraw.
        DriverCarVO carVO = new DriverCarVO(
                car.getLatLng(),
                car.getCarId(),
                car.getCarType(),
                DriverCarVO.BubbleType.SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY,
                true,
                minute, 0);
        EventBus.getDefault().post(new MapEvent(120, carVO));
    }

    public void hideOngoingCar() {
        Logger.debug("SpecialDetailFragment", "mapHideOngoingCar");
        // Only the bubble type is set, because a removal needs no position or car id.
        DriverCarVO carVO = new DriverCarVO(DriverCarVO.BubbleType.REMOVE_CAR_AND_BUBBLE);
        EventBus.getDefault().post(new MapEvent(110, carVO));
    }

    public void showPointMarker(LocationVO point) {
        Logger.debug("SpecialDetailFragment", "mapShowPoint: " + point.getType().name());
        EventBus.getDefault().post(new MapEvent(103, point));
    }

    public void hidePoint(LocationVO.LocationVOType type) {
        Logger.debug("SpecialDetailFragment", "mapHidePoint: " + type.name());
        EventBus.getDefault().post(new MapEvent(104, type));
    }

    public void showMessage(String msg) {
        EventBus.getDefault().post(new MapEvent(113, msg));
    }

    public void showNavigationRoute(LocationVO from, LocationVO to) {
        Log.d("SpecialDetailFragment", "mapShowNavigationRoute");
        EventBus.getDefault().post(new MapEvent(108, from, to));
        handler.postDelayed(this::redrawCurrentState, 800);
    }

    public void showRouteWithPoints(List<RealPointLibEntity> stationsPoints, LocationVO from, LocationVO to) {
        // Sends the station list and both endpoints together in one event, then queues an 800 ms
        // redraw like showNavigationRoute.
        EventBus.getDefault().post(new MapEvent(777, stationsPoints, from, to));
        handler.postDelayed(this::redrawCurrentState, 800);
    }

    public void clearMap() {
        // Queues no redraw, but redraws queued earlier still fire after the clear and post a state
        // event again.
        EventBus.getDefault().post(new MapEvent(109));
    }

    private void redrawCurrentState() {
        postOrderStateEvent(orderState, false);
    }

    /**
     * Posts right away instead of after a delay. It is the only path that can pass recenter as
     * true, which selects code 1022.
     */
    public void redrawState(boolean recenter) {
        postOrderStateEvent(orderState, recenter);
    }

    private void postOrderStateEvent(OrderState state, boolean reCenter) {
        int eventCode = reCenter ? 1022 : 102;

        // PAYING, COMPLETED and CANCELED all post the pair 20 and 250, and any other non-null
        // state gets 20 and 50. If setOrderState(null) was called, this switch throws
        // NullPointerException, including inside a queued redraw.
        switch (state) {
            case ON_GOING:
                EventBus.getDefault().post(new MapEvent(eventCode, 50, 100));
                break;
            case PAYING:
                EventBus.getDefault().post(new MapEvent(eventCode, 20, 250));
                break;
            case COMPLETED:
                EventBus.getDefault().post(new MapEvent(eventCode, 20, 250));
                break;
            case CANCELED:
                EventBus.getDefault().post(new MapEvent(eventCode, 20, 250));
                break;
            default:
                EventBus.getDefault().post(new MapEvent(eventCode, 20, 50));
                break;
        }
    }
}
