/*
 * Declares the Retrofit endpoints shared across ride services: open cities and operating fences,
 * business lines, car types and nearby cars, fare estimates, verification codes and login,
 * addresses, and feedback with image upload. It also covers tag lists, flights and airports,
 * emergency contacts, trip sharing, alarms, system config and home ads. Each method returns an
 * RxJava 1 Observable whose request runs on subscription and whose reply is converted to the
 * declared type. Relative paths are appended to the Retrofit base URL, while a path that starts
 * with a slash replaces the base path.
 */
package dranonor.travel.passenger.api;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.AutoShareEntity;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CarEntity;
import dranonor.travel.passenger.data.entity.CarTypeEntity;
import dranonor.travel.passenger.data.entity.CityAirportEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.entity.CustomEntity;
import dranonor.travel.passenger.data.entity.FeedbackEntity;
import dranonor.travel.passenger.data.entity.FlightEntity;
import dranonor.travel.passenger.data.entity.HomeAdEntity;
import dranonor.travel.passenger.data.entity.InOperatingFenceEntity;
import dranonor.travel.passenger.data.entity.OpenListEntity;
import dranonor.travel.passenger.data.entity.PassUrgentListEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.entity.SafeWarnEntity;
import dranonor.travel.passenger.data.entity.ShowMoneyEntity;
import dranonor.travel.passenger.data.entity.SysConfigEntity;
import dranonor.travel.passenger.data.entity.TagEntity;
import dranonor.travel.passenger.data.entity.UpgradeEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CommonApi {
    /**
     * Posts no body. getOpenCityList calls the same path but decodes the reply as OpenListEntity
     * items instead of CityEntity.
     */
    @POST("common/auth/city/list")
    Observable<List<CityEntity>> getCityList();

    @FormUrlEncoded
    @POST("common/version/check")
    Observable<UpgradeEntity> checkVersion(@FieldMap HashMap<String, Object> params);

    /**
     * The parameter cityCode is sent under the field name adcode, and the doubles are written in
     * their decimal string form.
     */
    @FormUrlEncoded
    @POST("common/auth/city/isInOperatingFence")
    Observable<InOperatingFenceEntity> checkInOperatingFence(@Field("adcode") String cityCode, @Field("lat") double lat, @Field("lng") double lng);

    /**
     * As in checkInOperatingFence, the city code goes out as the field adcode.
     */
    @FormUrlEncoded
    @POST("common/auth/busi/list")
    Observable<List<BusinessEntity>> getBusinesses(@Field("adcode") String cityCode);

    /**
     * Takes the business uuid and is declared to return an ArrayList rather than a List.
     */
    @FormUrlEncoded
    @POST("common/airport/lsit")
    Observable<ArrayList<AirportEntity>> getAirports(@Field("busiUuid") String uuid);

    /**
     * Here the Java arguments come in lng, lat order, but checkInOperatingFence takes lat, lng.
     * The named fields keep the request correct only if each caller passes every value in its own
     * slot.
     */
    @FormUrlEncoded
    @POST("common/map/around")
    Observable<List<CarEntity>> getNearbyCars(@Field("busiUuid") String uuid, @Field("lng") double lng, @Field("lat") double lat);

    /**
     * Sends thirteen form fields: three uuids, adcode, serviceFare and planTrip as doubles,
     * planTime and departTime as longs, an int typeTime, and the origin and destination
     * coordinates. The reply is delivered raw as a String for the caller to parse.
     */
    @FormUrlEncoded
    @POST("order/valuationFare/obj")
    Observable<String> estimateFare(@Field("vehLvUuid") String vehLvUuid, @Field("busiUuid") String busiUuid, @Field("serviceFare") double serviceFare, @Field("planTrip") double planTrip, @Field("planTime") long planTime, @Field("departTime") long departTime
            , @Field("adcode") String adcode, @Field("typeTime") int typeTime, @Field("originLng") double originLng, @Field("originLat") double originLat, @Field("destLng") double destLng, @Field("destLat") double destLat, @Field("driverUuid") String driverUuid);

    /**
     * The reply is typed as Object, so the caller has to inspect the converted body itself to get
     * the reasons.
     */
    @POST("common/tag/cancel/list")
    Observable<Object> getCancelReasons();

    /**
     * 发送验证码
     *
     * @param type   类型
     * @param mobile 手机号
     * @return 验证码
     */
    @FormUrlEncoded
    @POST("common/idCode/send")
    Observable<String> sendVerifyCode(@Field("type") int type, @Field("mobile") String mobile);

    /**
     * 乘客登录
     *
     * @param params 参数
     * @return PassengerEntity
     */
    @FormUrlEncoded
    @POST("login")
    Observable<PassengerEntity> login(@FieldMap HashMap<String, Object> params);

    /**
     * 获取默认的地址列表
     *
     * @param cityCode 城市代码
     */
    @FormUrlEncoded
    @POST("common/default/dest/lsit")
    Observable<List<AddressEntity>> getDefaultDestinations(@Field("city") String cityCode);

    /**
     * 获取活动目的地
     *
     * @param adcode 城市代码
     * @return 地址实体类
     */
    @FormUrlEncoded
    @POST("common/activity/dest/lsit")
    Observable<List<AddressEntity>> getActivityDestinations(@Field("city") String adcode);

    /**
     * 用户意见添加
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("token/user/feedback/add")
    Observable<String> addFeedback(@FieldMap Map<String, String> params);

    /**
     * 用户意见图片上传
     */
    @Multipart
    @POST("token/user/feedback/add")
    Observable<String> uploadFeedback(@QueryMap Map<String, String> options, @Part MultipartBody.Part[] images);

    /**
     * 投诉标签列表
     *
     * @return 标签列表
     */
    @POST("common/tag/complain/list")
    Observable<List<TagEntity>> getComplainTags();

    /**
     * 获取用户意见列表
     *
     * @param nowPage 分页参数
     * @return 意见列表
     */
    @FormUrlEncoded
    @POST("token/user/feedback/list")
    Observable<List<FeedbackEntity>> getFeedbackList(@FieldMap HashMap<String, Integer> nowPage);

    /**
     * 获取机场城市
     *
     * @return 机场城市
     */
    @POST("token/order/getAirportCity")
    Observable<List<CityAirportEntity>> getAirportCities();

    /**
     * Sends warnType as the only form field and decodes a single SafeWarnEntity.
     */
    @FormUrlEncoded
    @POST("safeWarn/query")
    Observable<SafeWarnEntity> getSafeWarn(@Field("warnType") int warnType);

    /**
     * Unlike the other tag lists, this path has no common/ prefix, so it resolves to a different
     * place under the base URL.
     */
    @FormUrlEncoded
    @POST("tag/takemsg")
    Observable<List<TagEntity>> getTakeMsgTags(@FieldMap HashMap<String, String> params);

    /**
     * Posts the map as form fields and decodes CustomEntity items, not TagEntity as the other tag
     * endpoints do.
     */
    @FormUrlEncoded
    @POST("common/tag/problem/list")
    Observable<List<CustomEntity>> getProblemTags(@FieldMap HashMap<String, String> params);

    /**
     * There are no parameters, so Retrofit sends this POST with an empty body.
     */
    @POST("common/tag/talk/list")
    Observable<ArrayList<TagEntity>> getTalkTags();

    @POST("common/tag/rate/list")
    Observable<List<TagEntity>> getRateTags();

    /**
     * Each map entry becomes a form field with its value stringified. The reply is a mutable
     * ArrayList of flights.
     */
    @FormUrlEncoded
    @POST("token/order/getFlight")
    Observable<ArrayList<FlightEntity>> getFlights(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("token/order/getAirport")
    Observable<List<CityAirportEntity>> getCityAirports(@Field("city") String city);

    /**
     * Uses an absolute path with the same endpoint and types as BusRouteApi.getCities, so it
     * resolves against the host root whatever the base path is.
     */
    @FormUrlEncoded
    @POST("/api/pass/route/getCity")
    Observable<List<BusCityEntity>> getBusCities(@FieldMap HashMap<String, String> params);

    /**
     * 获取系统设置信息
     *
     * @return 系统设置信息
     */
    @POST("common/sysConfig")
    Observable<SysConfigEntity> getSysConfig();

    /**
     * 发送安心分享服务Id
     */
    @FormUrlEncoded
    @POST("token/travelShare/deal")
    Observable<AutoShareEntity> dealTravelShare(@FieldMap HashMap<String, Object> shareId);

    /**
     * 获取安心分享服务列表
     */
    @POST("token/travelShare/list")
    Observable<AutoShareEntity> getTravelShareList();

    /**
     * 提交紧急联系人
     */
    @FormUrlEncoded
    @POST("token/urgentContact/deal")
    Observable<AutoShareEntity> dealUrgentContact(@FieldMap HashMap<String, Object> params);

    /**
     * 删除紧急联系人
     */
    @FormUrlEncoded
    @POST("token/urgentContact/del")
    Observable<String> deleteUrgentContact(@Field("contactUuid") String contactUuid);

    /**
     * 获取开通城市列表
     */
    @POST("common/auth/city/list")
    Observable<ArrayList<OpenListEntity>> getOpenCityList();

    /**
     * 添加地址
     */
    @FormUrlEncoded
    @POST("token/user/address/add")
    Observable<AddressEntity> addAddress(@FieldMap HashMap<String, Object> params);

    /**
     * 发送安全警报
     */
    @FormUrlEncoded
    @POST("token/alarm/deal")
    Observable<String> dealAlarm(@FieldMap HashMap<String, Object> params);


    /**
     * Sends type as the single form field and decodes one AddressEntity for it.
     */
    @FormUrlEncoded
    @POST("token/user/address/detail")
    Observable<AddressEntity> getAddressDetail(@Field("type") int type);

    /**
     * 查询分享状态
     */
    @FormUrlEncoded
    @POST("common/share/status")
    Observable<ShowMoneyEntity> getShareStatus(@FieldMap HashMap<String, Object> params);


    /**
     * 获取紧急联系人列表
     */
    @POST("token/urgentContact/list")
    Observable<PassUrgentListEntity> getUrgentContactList();

    /**
     * 获取安心分享服务列表
     */
    @POST("token/travelShare/list")
    Observable<JSONObject> getTravelShareJson();


    /**
     * 获取地址列表
     */
    @POST("token/user/address/list")
    Observable<ArrayList<AddressEntity>> getAddressList();

    /**
     * 查询车型列表
     */
    @FormUrlEncoded
    @POST("order/vehLv/list")
    Observable<List<CarTypeEntity>> getCarTypes(@Field("busiUuid") String busiUuid);

    /**
     * Posts no body and returns the ads as an ArrayList of HomeAdEntity.
     */
    @POST("common/ad/list")
    Observable<ArrayList<HomeAdEntity>> getHomeAds();

}
