/*
 * Declares the Retrofit endpoints for intercity bus routes: city and route lookup, ticket payment
 * by balance, alipay or wx, and listing, viewing and cancelling the passenger's route orders. Each
 * call returns an RxJava 1 Observable, so no request is sent until it is subscribed. Form methods
 * put each map entry in the request body, while @Query methods append their value to the URL.
 */
package dranonor.travel.passenger.api;

import java.util.HashMap;
import java.util.List;

import dranonor.travel.network.RequestBean;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusOrderListEntity;
import dranonor.travel.passenger.data.entity.BusTicketPayEntity;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface BusRouteApi {
    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * in the base URL. The unslashed paths below are appended to the base URL instead.
     */
    @FormUrlEncoded
    @POST("/api/pass/route/getCity")
    Observable<List<BusCityEntity>> getCities(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/api/pass/route/getRoute")
    Observable<List<BusTransportRouteBean>> getRoutes(@FieldMap HashMap<String, String> params);

    @POST("route/routeDetail")
    Observable<BusTransportRouteBean> getRouteDetail(@Query("transUuid") String transUuid);

    @FormUrlEncoded
    @POST("token/pay/balance/routePay")
    Observable<BusTicketPayEntity> payRouteByBalance(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("token/pay/alipay/routePay")
    Observable<BusTicketPayEntity> payRouteByAlipay(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("token/pay/wx/routePay")
    Observable<BusTicketPayEntity> payRouteByWx(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("route/checkRoute")
    Observable<RequestBean> checkRoute(@FieldMap HashMap<String, String> params);

    @POST("token/route/myRouteList")
    Observable<BusOrderListEntity> getMyRouteList(@Query("nowPage") int nowPage);

    @POST("token/route/orderDetail")
    Observable<BusOrderDetailEntity> getOrderDetail(@Query("orderUuid") String orderUuid);

    @POST("token/route/cancel")
    Observable<RequestBean> cancelOrder(@Query("orderUuid") String orderUuid);

    @POST("route/getTicketIntro")
    Observable<String> getTicketIntro();
}
