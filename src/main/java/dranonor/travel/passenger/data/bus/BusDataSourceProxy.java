/*
 * Singleton BusDataSource that hands every call, with its arguments unchanged, to the injected
 * BusRemoteDataSource and returns that source's Observable as is. It adds no caching, threading or
 * error handling, so what callers see, including errors, is what the remote source emits. Callers
 * can depend on the BusDataSource interface while this class picks the implementation.
 */
package dranonor.travel.passenger.data.bus;

import java.util.List;

import javax.inject.Singleton;

import dranonor.travel.network.RequestBean;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusOrderListEntity;
import dranonor.travel.passenger.data.entity.BusTicketPayEntity;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;

import rx.Observable;

@Singleton
public class BusDataSourceProxy implements BusDataSource {

    /**
     * Set once in the constructor; every method below reads only this field.
     */
    private final BusRemoteDataSource source;

    /**
     * Dagger calls this through BusDataSourceProxyFactory, which supplies the remote source from
     * its provider.
     */
    @javax.inject.Inject
    public BusDataSourceProxy(BusRemoteDataSource source) {
        this.source = source;
    }

    @Override
    public Observable<List<BusCityEntity>> getCityList(int type, String cityName) {
        return source.getCityList(type, cityName);
    }

    @Override
    public Observable<List<BusTransportRouteBean>> searchRoutes(String oriCity, String destCity, long departTime, int nowPage) {
        return source.searchRoutes(oriCity, destCity, departTime, nowPage);
    }

    @Override
    public Observable<BusTicketPayEntity> createOrder(String transUuid, Integer seat, BusTransportRouteBean route) {
        return source.createOrder(transUuid, seat, route);
    }

    @Override
    public Observable<BusTicketPayEntity> createPayOrder(String transUuid, Integer seat, BusTransportRouteBean route) {
        return source.createPayOrder(transUuid, seat, route);
    }

    @Override
    public Observable<BusTicketPayEntity> createWxPayOrder(String transUuid, Integer seat, String spbillCreateIp, BusTransportRouteBean route) {
        return source.createWxPayOrder(transUuid, seat, spbillCreateIp, route);
    }

    @Override
    public Observable<BusOrderDetailEntity> getOrderDetail(String orderUuid) {
        return source.getOrderDetail(orderUuid);
    }

    @Override
    public Observable<BusOrderListEntity> getOrderList(int status) {
        return source.getOrderList(status);
    }

    @Override
    public Observable<BusTransportRouteBean> getRouteDetail(String uuid) {
        return source.getRouteDetail(uuid);
    }

    @Override
    public Observable<RequestBean> getPayRequest(String orderUuid) {
        return source.getPayRequest(orderUuid);
    }

    @Override
    public Observable<String> getBusNotice() {
        return source.getBusNotice();
    }

    @Override
    public Observable<RequestBean> reserveRoute(BusTransportRouteBean routeBean) {
        return source.reserveRoute(routeBean);
    }
}
