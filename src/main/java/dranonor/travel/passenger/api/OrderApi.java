/*
 * Declares three Retrofit endpoints for ride orders. Appointment and realtime creation send their
 * map entries as form fields and return an OrderEntity. The current fare lookup puts orderUuid in
 * the query string of an otherwise empty POST.
 */
package dranonor.travel.passenger.api;

import java.util.HashMap;

import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.WaitEntity;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderApi {
    /**
     * 预约用车，返回订单信息
     *
     * @param params 参数
     * @return 订单信息
     */
    @FormUrlEncoded
    @POST("appotime/add")
    Observable<OrderEntity> addAppointment(@FieldMap HashMap<String, Object> params);

    /**
     * 即时用车，返回订单信息
     *
     * @param params 参数
     * @return 订单信息
     */
    @FormUrlEncoded
    @POST("realtime/add")
    Observable<OrderEntity> addRealtime(@FieldMap HashMap<String, Object> params);

    /**
     * 查询当前等待费信息
     *
     * @param orderUuid 当前订单
     * @return 等待费详情
     */
    @POST("currentFare/detail")
    Observable<WaitEntity> getCurrentFareDetail(@Query("orderUuid") String orderUuid);
}
