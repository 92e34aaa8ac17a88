/*
 * Declares the passenger-side HTTP endpoints as a Retrofit interface, each returning an RxJava
 * Observable of the parsed response body. The calls cover profile and settings, coupons, favourite
 * drivers, family accounts, invoices, messages, bank cards, recharge and payment. Paths are
 * relative, so they resolve against the base URL of the Retrofit instance that builds this
 * interface. Form calls send their values as @Field or @FieldMap parameters, uploads use
 * @Multipart parts, and some POST calls put their parameters in the query string through @Query.
 */
package dranonor.travel.passenger.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dranonor.travel.network.RequestBean;
import dranonor.travel.passenger.data.entity.ActivityCenterEntity;
import dranonor.travel.passenger.data.entity.BalanceDetailEntity;
import dranonor.travel.passenger.data.entity.BankCardEntity;
import dranonor.travel.passenger.data.entity.BankcardPayResult;
import dranonor.travel.passenger.data.entity.BankcardRechargeResult;
import dranonor.travel.passenger.data.entity.CashPayEntity;
import dranonor.travel.passenger.data.entity.CompanyInfo;
import dranonor.travel.passenger.data.entity.CouponEntity;
import dranonor.travel.passenger.data.entity.CouponPayListEntity;
import dranonor.travel.passenger.data.entity.CustomUnreadEntity;
import dranonor.travel.passenger.data.entity.DriverAppointEntity;
import dranonor.travel.passenger.data.entity.DriverDetailEntity;
import dranonor.travel.passenger.data.entity.InvoiceEntity;
import dranonor.travel.passenger.data.entity.InvoiceLastEntity;
import dranonor.travel.passenger.data.entity.KinshipEntity;
import dranonor.travel.passenger.data.entity.KinshipListEntity;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.OrderEvaluationEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.entity.PayTypeEntity;
import dranonor.travel.passenger.data.entity.RechargeEntity;
import dranonor.travel.passenger.data.entity.TaxInfo;
import dranonor.travel.passenger.data.entity.UnReadMsgEntity;
import dranonor.travel.passenger.data.entity.UploadLogEntity;
import dranonor.travel.passenger.data.entity.WechatEntity;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface PassengerApi {

    /**
     * 获取乘客信息
     */
    @POST("token/user/info/detail")
    Observable<PassengerEntity> getPassengerDetail();

    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST("token/user/coupon/list")
    Observable<List<CouponEntity>> getCouponList(@Field("nowPage") int nowPage);

    /**
     * 获取支付优惠券列表
     */
    @FormUrlEncoded
    @POST("token/user/pay/coupon/list")
    Observable<CouponPayListEntity> getPayCouponList(@Field("nowPage") int nowPage,
                                              @Field("orderUuid") String orderUuid);

    /**
     * 获取收藏的司机列表
     */
    @GET("token/collect/driverList")
    Observable<List<DriverAppointEntity>> getDriverCollectList(@Query("nowPage") Integer nowPage);

    /**
     * 获取司机详情
     */
    @POST("token/order/driver/detail")
    Observable<DriverDetailEntity> getDriverDetail(@Query("driverUuid") String driverUuid);

    /**
     * 修改司机收藏状态
     */
    @POST("token/collect/edit")
    Observable<DriverDetailEntity> editDriverCollect(@Query("driverUuid") String driverUuid,
                                              @Query("status") int status);

    /**
     * 检查是否有订单
     */
    @FormUrlEncoded
    @POST("token/order/hasOrder")
    Observable<String> checkHasOrder(@Field("driverUuid") String driverUuid,
                              @Field("departTime") long departTime,
                              @Field("adcode") String adcode);

    /**
     * 查询发票关联的订单
     */
    @GET("token/user/info/invoice/orderList")
    Observable<List<OrderEntity>> getInvoiceOrderList(@Query("invoiceUuid") String invoiceUuid,
                                               @Query("nowPage") Integer nowPage);

    /**
     * 编辑主账户名称
     */
    @FormUrlEncoded
    @POST("token/user/info/mainFamily/edit")
    Observable<String> editMainFamily(@Field("uuid") String uuid, @Field("nickname") String nickname);

    /**
     * 添加乘客投诉
     */
    @FormUrlEncoded
    @POST("token/order/complaint/add")
    Observable<String> addOrderComplaint(@Field("orderUuid") String orderUuid,
                                  @Field("complainTag") String complainTag,
                                  @Field("complain") String complain);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("token/logout")
    Observable<String> logout(@FieldMap HashMap<String, Object> map);

    /**
     * 上传头像
     */
    @Multipart
    @POST("token/user/info/setting")
    Observable<String> uploadSetting(@Part MultipartBody.Part file);

    /**
     * 上传本地Log
     */
    @Multipart
    @POST("token/log/local/upload")
    Observable<String> uploadLocalLog(@Part("fileName") RequestBody description,
                               @Part MultipartBody.Part file);

    /**
     * 未读优惠券
     */
    @POST("token/user/unread/coupon")
    Observable<List<CustomUnreadEntity>> getUnreadCoupon();

    /**
     * 系统通知（活动消息）
     */
    @FormUrlEncoded
    @POST("token/user/actMsg/list")
    Observable<List<ActivityCenterEntity>> getActivityMessages(@Field("nowPage") int nowPage);

    /**
     * 释放优惠券
     */
    @POST("token/user/coupon/release")
    Observable<RequestBean> releaseCoupon(@Query("couponUuid") String couponUser);

    /**
     * 司机评价列表
     */
    @POST("driEvaluateList")
    Observable<List<OrderEvaluationEntity>> getDriverEvaluations(@Query("driverUuid") String driverUuid,
                                                          @Query("nowPage") int nowPage);

    /**
     * 编辑子账户名称
     */
    @FormUrlEncoded
    @POST("token/user/info/subFamily/edit")
    Observable<String> editSubFamily(@Field("uuid") String uuid, @Field("nickname") String nickname);

    /**
     * 主账户添加子账户
     */
    @FormUrlEncoded
    @POST("token/user/info/family/add")
    Observable<KinshipEntity> addFamily(@Field("mainAcountNickname") String mainAcountNickname,
                                 @Field("subAccountNickname") String subAccountNickname,
                                 @Field("subAccountMobile") String subAccountMobile);

    /**
     * 修改设置
     */
    @FormUrlEncoded
    @POST("token/user/info/setting")
    Observable<String> updateSetting(@FieldMap HashMap<String, Object> map);

    /**
     * 未读消息数
     */
    @POST("token/user/msg/count")
    Observable<UnReadMsgEntity> getUnreadMsgCount();

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("token/user/msg/list")
    Observable<List<ActivityCenterEntity>> getMessages(@Field("nowPage") int nowPage);

    /**
     * 主账户获取详情
     */
    @FormUrlEncoded
    @POST("token/user/info/mainFamily/detail")
    Observable<List<OrderEntity>> getMainFamilyDetail(@Field("uuid") String uuid);

    /**
     * 添加提醒联系人
     */
    @FormUrlEncoded
    @POST("token/order/alarm/add")
    Observable<String> addAlarm(@FieldMap HashMap<String, Object> map);

    /**
     * 获取亲情账户列表
     */
    @POST("token/user/info/family/list")
    Observable<KinshipListEntity> getFamilyList();

    /**
     * 获取发票申请历史记录
     */
    @POST("token/user/info/invoice/list")
    Observable<ArrayList<InvoiceEntity>> getInvoiceList(@Query("nowPage") int nowPage);

    /**
     * 获取子账户详情
     */
    @FormUrlEncoded
    @POST("token/user/info/subFamily/detail")
    Observable<List<OrderEntity>> getSubFamilyDetail(@Field("uuid") String uuid);

    /**
     * 添加评价
     */
    @FormUrlEncoded
    @POST("token/order/rate/add")
    Observable<String> addRate(@FieldMap HashMap<String, Object> map);

    /**
     * 绑定银行卡列表
     */
    @POST("token/pass/bank/list")
    Observable<List<BankCardEntity>> getBankCardList();

    /**
     * 获取余额变动列表
     */
    @POST("token/user/info/balance/list")
    Observable<ArrayList<BalanceDetailEntity>> getBalanceList(@Query("nowPage") int nowPage);

    /**
     * 注销主账户
     */
    @FormUrlEncoded
    @POST("token/user/info/mainFamily/cancel")
    Observable<String> cancelMainFamily(@Field("uuid") String uuid);

    /**
     * 取交易url
     */
    @FormUrlEncoded
    @POST("token/pay/balance/tradeUrl")
    Observable<String> getBalanceTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 获取支付方式列表
     */
    @POST("token/pay/payType/list")
    Observable<List<PayTypeEntity>> getPayTypeList();

    /**
     * 注销子账号
     */
    @FormUrlEncoded
    @POST("token/user/info/subFamily/cancel")
    Observable<String> cancelSubFamily(@Field("uuid") String uuid);

    /**
     * 线上支付——支付宝——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/alipay/tradeUrl")
    Observable<String> getAlipayTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 检查实名认证
     */
    @POST("token/user/info/verified")
    Observable<String> checkVerified();

    /**
     * 解绑银行卡
     */
    @FormUrlEncoded
    @POST("token/pass/bank/remove")
    Observable<String> removeBankCard(@Field("passBankcardUuid") String passBankcardUuid);

    /**
     * 线上支付——微信——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/wx/tradeUrl")
    Observable<WechatEntity> getWechatTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 获取上传日志配置
     */
    @POST("config/pass/logBtn")
    Observable<UploadLogEntity> getUploadLogConfig();

    /**
     * 检查银行卡
     */
    @FormUrlEncoded
    @POST("token/bank/checkCard")
    Observable<BankCardEntity> checkBankCard(@Field("bankAccount") String bankAccount);

    /**
     * 线上支付——银联——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/yinlian/tradeUrl")
    Observable<String> getYinlianTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 获取上次开票信息
     */
    @GET("token/user/info/invoice/last")
    Observable<InvoiceLastEntity> getLastInvoice();

    /**
     * 搜索公司信息
     */
    @FormUrlEncoded
    @POST("token/user/info/invoice/prefixQuery")
    Observable<List<CompanyInfo>> searchCompany(@Field("q") String q);

    /**
     * 线上支付——银联无卡——转发取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/ylTrade/tradeUrl")
    Observable<String> getYlTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 获取税号信息
     */
    @GET("token/user/info/invoice/billingByCode")
    Observable<TaxInfo> getTaxInfoByCode(@Query("code") String code);

    /**
     * 线上支付——银联微信——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/ylWx/tradeUrl")
    Observable<WechatEntity> getYlWxTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 获取充值金额档次
     */
    @FormUrlEncoded
    @POST("token/user/info/rechargeSetting/list")
    Observable<List<RechargeEntity>> getRechargeSettings(@FieldMap HashMap<String, Object> map);

    /**
     * 充值——支付宝
     */
    @FormUrlEncoded
    @POST("token/pay/alipay/recharge")
    Observable<String> alipayRecharge(@FieldMap HashMap<String, Object> map);
    /**
     * 充值——微信
     */
    @FormUrlEncoded
    @POST("token/pay/wx/recharge")
    Observable<WechatEntity> wxRecharge(@FieldMap HashMap<String, Object> map);

    /**
     * 充值——银联
     */
    @FormUrlEncoded
    @POST("token/pay/yinlian/recharge")
    Observable<String> yinlianRecharge(@FieldMap HashMap<String, Object> map);

    /**
     * 充值——银联无卡
     */
    @FormUrlEncoded
    @POST("token/pay/ylTrade/recharge")
    Observable<String> ylTradeRecharge(@FieldMap HashMap<String, Object> map);

    /**
     * 充值——银联微信
     */
    @FormUrlEncoded
    @POST("token/pay/ylWx/recharge")
    Observable<WechatEntity> ylWxRecharge(@FieldMap HashMap<String, Object> map);

    /**
     * 申请发票
     */
    @FormUrlEncoded
    @POST("token/user/info/invoice/add")
    Observable<RequestBean> saveInvoice(@FieldMap HashMap<String, Object> map);

    /**
     * 保存发票信息
     */
    @FormUrlEncoded
    @POST("token/user/info/invoice/add")
    Observable<InvoiceEntity> addInvoice(@FieldMap HashMap<String, Object> map);

    /**
     * 用户录音
     */
    @FormUrlEncoded
    @POST("token/recording")
    Observable<RequestBean> uploadRecording(@FieldMap HashMap<String, Object> map);

    /**
     * 绑定银行卡接口
     */
    @FormUrlEncoded
    @POST("token/pass/bank/binding")
    Observable<BankCardEntity> bindBankCard(@FieldMap HashMap<String, String> map);

    /**
     * 验证（或重获）短信验证码
     */
    @FormUrlEncoded
    @POST("token/pass/bank/validateCode")
    Observable<String> validateBankCode(@FieldMap HashMap<String, String> map);

    /**
     * 获取支付方式列表
     */
    @FormUrlEncoded
    @POST("token/pay/payType/list")
    Observable<List<PayTypeEntity>> getPayTypes(@FieldMap HashMap<String, Object> map);

    /**
     * 亲情支付——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/family/tradeUrl")
    Observable<String> getFamilyTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("token/bank/getPayCode")
    Observable<String> getBankPayCode(@FieldMap HashMap<String, String> map);

    /**
     * 支付——银行卡支付——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/bankCard/tradeUrl")
    Observable<BankcardPayResult> getBankcardTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 充值推送验证码接口
     */
    @FormUrlEncoded
    @POST("token/bankCard/getRechargeCode")
    Observable<String> getBankcardRechargeCode(@FieldMap HashMap<String, String> map);
    /**
     * 银行卡充值——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/bankCard/recharge")
    Observable<BankcardPayResult> bankcardRecharge(@FieldMap HashMap<String, Object> map);

    /**
     * 充值校验
     */
    @FormUrlEncoded
    @POST("token/pay/bankCard/rechargeCheck")
    Observable<BankcardRechargeResult> bankcardRechargeCheck(@FieldMap HashMap<String, Object> map);

    /**
     * 兑换优惠券
     */
    @FormUrlEncoded
    @POST("token/redeemCode/redeemCoupon")
    Observable<List<CouponEntity>> redeemCoupon(@FieldMap HashMap<String, Object> map);

    /**
     * 现金支付
     */
    @FormUrlEncoded
    @POST("token/pay/cash")
    Observable<CashPayEntity> cashPay(@FieldMap HashMap<String, Object> map);

    /**
     * 支付状态校验
     */
    @FormUrlEncoded
    @POST("token/pay/checkPayStatus")
    Observable<String> checkPayStatus(@FieldMap HashMap<String, Object> map);
}
