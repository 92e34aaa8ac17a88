package dranonor.travel.passenger.data.bus;

import java.util.List;

import dranonor.travel.network.RequestBean;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusOrderListEntity;
import dranonor.travel.passenger.data.entity.BusTicketPayEntity;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;

import rx.d_2;

/**
 * Implemented by BusRemoteDataSource and BusDataSourceProxy. Each method returns a d_2 of the
 * result rather than the result itself.
 */
public interface BusDataSource {

    d_2<List<BusCityEntity>> getCityList(int type, String cityName);

    /**
     * The remote implementation sends departTime as a yyyy-MM-dd date, so only its day matters.
     */
    d_2<List<BusTransportRouteBean>> searchRoutes(String oriCity, String destCity, long departTime, int nowPage);

    d_2<BusTicketPayEntity> createOrder(String transUuid, Integer seat, BusTransportRouteBean item);

    d_2<BusTicketPayEntity> createPayOrder(String transUuid, Integer seat, BusTransportRouteBean item);

    /**
     * spbillCreateIp is put into the request unchanged.
     */
    d_2<BusTicketPayEntity> createWxPayOrder(String transUuid, Integer seat, String spbillCreateIp, BusTransportRouteBean routeBean);

    d_2<BusOrderDetailEntity> getOrderDetail(String orderUuid);

    d_2<BusOrderListEntity> getOrderList(int status);

    d_2<BusTransportRouteBean> getRouteDetail(String uuid);

    d_2<RequestBean> getPayRequest(String orderUuid);

    d_2<String> getBusNotice();

    d_2<RequestBean> reserveRoute(BusTransportRouteBean item);

}
