/*
 * Declares the Retrofit endpoints for a passenger's trip orders: paged listing, details,
 * cancellation and invoices. It also covers creating realtime and appointment orders from explicit
 * origin and destination fields, complaint status, fare and wait-fare details, home page status
 * and recorded positions. Every path is relative, so each one is appended to the base URL used for
 * this interface. Form methods send their values in the body, while @Query methods send orderUuid
 * in the URL with an empty POST body.
 */
package dranonor.travel.passenger.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dranonor.travel.passenger.data.entity.CancelEntity;
import dranonor.travel.passenger.data.entity.CommentEntity;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.data.entity.HomeOrderEntity;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.OrderInvoiceEntity;
import dranonor.travel.passenger.data.entity.RealPointEntity;
import dranonor.travel.passenger.data.entity.RouteEntity;
import dranonor.travel.passenger.data.entity.WaitEntity;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TripOrderApi {
    /**
     * The Java parameter page is sent as the form field nowPage.
     */
    @FormUrlEncoded
    @POST("list")
    Observable<RouteEntity> getOrderList(@Field("nowPage") int page);

    @POST("detail")
    Observable<OrderEntity> getOrderDetail(@Query("orderUuid") String orderUuid);

    /**
     * 提交取消信息
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("cancelMsg/add")
    Observable<String> addCancelMsg(@FieldMap HashMap<String, Object> params);

    /**
     * The message parameter goes out as the field cancelMsg next to orderUuid. This call returns a
     * String, while cancelOrder returns an OrderEntity.
     */
    @FormUrlEncoded
    @POST("confirmCancel")
    Observable<String> confirmCancel(@Field("orderUuid") String orderUuid, @Field("cancelMsg") String message);

    /**
     * Takes a free-form map, so the caller must set the field names, and each entry becomes one
     * form field.
     */
    @FormUrlEncoded
    @POST("cancel")
    Observable<OrderEntity> cancelOrder(@FieldMap HashMap<String, Object> params);

    /**
     * Sends the page number in nowPage and returns the invoice entries as an ArrayList.
     */
    @FormUrlEncoded
    @POST("invoice/list")
    Observable<ArrayList<OrderInvoiceEntity>> getInvoiceList(@Field("nowPage") int nowPage);

    /**
     * 实时订单
     *
     * @param serviceFare 服务费
     */
    @FormUrlEncoded
    @POST("addRealtime")
    Observable<OrderEntity> createRealtimeOrder(@Field("origin") String origin, @Field("originTitle") String originTitle, @Field("originCity") String originCity,
                                             @Field("originLat") double originLat, @Field("originLng") double originLng, @Field("dest") String dest,
                                             @Field("destTitle") String destTitle, @Field("destCity") String destCity, @Field("destLat") double destLat,
                                             @Field("destLng") double destLng, @Field("actualName") String actualName,
                                             @Field("actualMobile") String actualMobile, @Field("content") String content, @Field("serviceFare") double serviceFare);

    /**
     * 预约订单
     *
     * @param serviceFare 服务费
     */
    @FormUrlEncoded
    @POST("addAppotime")
    Observable<OrderEntity> createAppointmentOrder(@Field("origin") String origin, @Field("originTitle") String originTitle, @Field("originCity") String originCity,
                                             @Field("originLat") double originLat, @Field("originLng") double originLng, @Field("dest") String dest,
                                             @Field("destTitle") String destTitle, @Field("destCity") String destCity, @Field("destLat") double destLat,
                                             @Field("destLng") double destLng, @Field("actualName") String actualName,
                                             @Field("actualMobile") String actualMobile, @Field("departTime") long departTime, @Field("content") String content, @Field("serviceFare") double serviceFare);

    /**
     * Here orderUuid is posted as a form field. getOrderDetail, getCancelDetail, getWaitFareDetail
     * and getRealPoints pass it in the query string instead.
     */
    @FormUrlEncoded
    @POST("complain/status")
    Observable<CommentEntity> getComplainStatus(@Field("orderUuid") String orderUuid);

    @POST("cancel/detail")
    Observable<CancelEntity> getCancelDetail(@Query("orderUuid") String orderUuid);

    /**
     * Parameters come only from the map, and each string entry becomes a form field.
     */
    @FormUrlEncoded
    @POST("fare/detail")
    Observable<FareEntity> getFareDetail(@FieldMap HashMap<String, String> params);

    /**
     * Takes no parameters and returns a list of HomeOrderEntity.
     */
    @POST("homePage/status")
    Observable<List<HomeOrderEntity>> getHomeOrderStatus();

    @POST("waitFare/detail")
    Observable<WaitEntity> getWaitFareDetail(@Query("orderUuid") String orderUuid);

    /**
     * Returns the recorded position points for orderUuid as a list.
     */
    @POST("position/list")
    Observable<List<RealPointEntity>> getRealPoints(@Query("orderUuid") String orderUuid);
}
