/*
 * Declares the bus-ticket operations the passenger app relies on: looking up cities, searching
 * routes and fetching one route, creating an order in three variants, reading order detail and
 * lists, a pay request by order id, a notice text and reserving a route. Callers get each result
 * by subscribing to the returned RxJava Observable.
 */
package dranonor.travel.passenger.data.bus;

import java.util.List;

import dranonor.travel.network.RequestBean;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusOrderListEntity;
import dranonor.travel.passenger.data.entity.BusTicketPayEntity;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;

import rx.Observable;

/**
 * Implemented by BusRemoteDataSource and BusDataSourceProxy. Each method returns an Observable of the
 * result rather than the result itself.
 */
public interface BusDataSource {

    Observable<List<BusCityEntity>> getCityList(int type, String cityName);

    Observable<List<BusTransportRouteBean>> searchRoutes(String oriCity, String destCity, long departTime, int nowPage);

    /**
     * The three create methods share the trip id, seat and route arguments; createWxPayOrder alone
     * also takes spbillCreateIp.
     */
    Observable<BusTicketPayEntity> createOrder(String transUuid, Integer seat, BusTransportRouteBean item);

    Observable<BusTicketPayEntity> createPayOrder(String transUuid, Integer seat, BusTransportRouteBean item);

    Observable<BusTicketPayEntity> createWxPayOrder(String transUuid, Integer seat, String spbillCreateIp, BusTransportRouteBean routeBean);

    Observable<BusOrderDetailEntity> getOrderDetail(String orderUuid);

    Observable<BusOrderListEntity> getOrderList(int status);

    Observable<BusTransportRouteBean> getRouteDetail(String uuid);

    Observable<RequestBean> getPayRequest(String orderUuid);

    Observable<String> getBusNotice();

    Observable<RequestBean> reserveRoute(BusTransportRouteBean item);

}
