package dranonor.travel.passenger.data.bus;

import java.util.List;

import javax.b.f;

import dranonor.travel.network.RequestBean;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusOrderListEntity;
import dranonor.travel.passenger.data.entity.BusTicketPayEntity;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;

import rx.d_2;

/**
 * Forwards every call unchanged to BusRemoteDataSource. Parameter handling, such as the null city
 * name, the date format and the location entries, lives there, not here.
 */
@f
public class BusDataSourceProxy implements BusDataSource {

    /**
     * Typed as the concrete BusRemoteDataSource rather than BusDataSource. This class cannot wrap
     * another BusDataSource implementation without changing the constructor.
     */
    private final BusRemoteDataSource source;

    @javax.b.a_2
    public BusDataSourceProxy(BusRemoteDataSource source) {
        this.source = source;
    }

    @Override
    public d_2<List<BusCityEntity>> getCityList(int type, String cityName) {
        return source.getCityList(type, cityName);
    }

    @Override
    public d_2<List<BusTransportRouteBean>> searchRoutes(String oriCity, String destCity, long departTime, int nowPage) {
        return source.searchRoutes(oriCity, destCity, departTime, nowPage);
    }

    @Override
    public d_2<BusTicketPayEntity> createOrder(String transUuid, Integer seat, BusTransportRouteBean route) {
        return source.createOrder(transUuid, seat, route);
    }

    @Override
    public d_2<BusTicketPayEntity> createPayOrder(String transUuid, Integer seat, BusTransportRouteBean route) {
        return source.createPayOrder(transUuid, seat, route);
    }

    @Override
    public d_2<BusTicketPayEntity> createWxPayOrder(String transUuid, Integer seat, String spbillCreateIp, BusTransportRouteBean route) {
        return source.createWxPayOrder(transUuid, seat, spbillCreateIp, route);
    }

    @Override
    public d_2<BusOrderDetailEntity> getOrderDetail(String orderUuid) {
        return source.getOrderDetail(orderUuid);
    }

    @Override
    public d_2<BusOrderListEntity> getOrderList(int status) {
        return source.getOrderList(status);
    }

    @Override
    public d_2<BusTransportRouteBean> getRouteDetail(String uuid) {
        return source.getRouteDetail(uuid);
    }

    @Override
    public d_2<RequestBean> getPayRequest(String orderUuid) {
        return source.getPayRequest(orderUuid);
    }

    @Override
    public d_2<String> getBusNotice() {
        return source.getBusNotice();
    }

    @Override
    public d_2<RequestBean> reserveRoute(BusTransportRouteBean routeBean) {
        return source.reserveRoute(routeBean);
    }
}
