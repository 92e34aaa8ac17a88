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

import rx.d_2;

public interface PassengerApi {

    /**
     * 获取乘客信息
     */
    @POST("token/user/info/detail")
    d_2<PassengerEntity> getPassengerDetail();

    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST("token/user/coupon/list")
    d_2<List<CouponEntity>> getCouponList(@Field("nowPage") int nowPage);

    /**
     * 获取支付优惠券列表
     */
    @FormUrlEncoded
    @POST("token/user/pay/coupon/list")
    d_2<CouponPayListEntity> getPayCouponList(@Field("nowPage") int nowPage,
                                              @Field("orderUuid") String orderUuid);

    /**
     * 获取收藏的司机列表
     */
    @GET("token/collect/driverList")
    d_2<List<DriverAppointEntity>> getDriverCollectList(@Query("nowPage") Integer nowPage);

    /**
     * 获取司机详情
     */
    @POST("token/order/driver/detail")
    d_2<DriverDetailEntity> getDriverDetail(@Query("driverUuid") String driverUuid);

    /**
     * 修改司机收藏状态
     */
    @POST("token/collect/edit")
    d_2<DriverDetailEntity> editDriverCollect(@Query("driverUuid") String driverUuid,
                                              @Query("status") int status);

    /**
     * 检查是否有订单
     */
    @FormUrlEncoded
    @POST("token/order/hasOrder")
    d_2<String> checkHasOrder(@Field("driverUuid") String driverUuid,
                              @Field("departTime") long departTime,
                              @Field("adcode") String adcode);

    /**
     * 查询发票关联的订单
     */
    @GET("token/user/info/invoice/orderList")
    d_2<List<OrderEntity>> getInvoiceOrderList(@Query("invoiceUuid") String invoiceUuid,
                                               @Query("nowPage") Integer nowPage);

    /**
     * 编辑主账户名称
     */
    @FormUrlEncoded
    @POST("token/user/info/mainFamily/edit")
    d_2<String> editMainFamily(@Field("uuid") String uuid, @Field("nickname") String nickname);

    /**
     * 添加乘客投诉
     */
    @FormUrlEncoded
    @POST("token/order/complaint/add")
    d_2<String> addOrderComplaint(@Field("orderUuid") String orderUuid,
                                  @Field("complainTag") String complainTag,
                                  @Field("complain") String complain);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("token/logout")
    d_2<String> logout(@FieldMap HashMap<String, Object> map);

    /**
     * 上传头像
     */
    @Multipart
    @POST("token/user/info/setting")
    d_2<String> uploadSetting(@Part MultipartBody.Part file);

    /**
     * 上传本地Log
     */
    @Multipart
    @POST("token/log/local/upload")
    d_2<String> uploadLocalLog(@Part("fileName") RequestBody description,
                               @Part MultipartBody.Part file);

    /**
     * 未读优惠券
     */
    @POST("token/user/unread/coupon")
    d_2<List<CustomUnreadEntity>> getUnreadCoupon();

    /**
     * 系统通知（活动消息）
     */
    @FormUrlEncoded
    @POST("token/user/actMsg/list")
    d_2<List<ActivityCenterEntity>> getActivityMessages(@Field("nowPage") int nowPage);

    /**
     * 释放优惠券
     */
    @POST("token/user/coupon/release")
    d_2<RequestBean> releaseCoupon(@Query("couponUuid") String couponUser);

    /**
     * 司机评价列表
     */
    @POST("driEvaluateList")
    d_2<List<OrderEvaluationEntity>> getDriverEvaluations(@Query("driverUuid") String driverUuid,
                                                          @Query("nowPage") int nowPage);

    /**
     * 编辑子账户名称
     */
    @FormUrlEncoded
    @POST("token/user/info/subFamily/edit")
    d_2<String> editSubFamily(@Field("uuid") String uuid, @Field("nickname") String nickname);

    /**
     * 主账户添加子账户
     */
    @FormUrlEncoded
    @POST("token/user/info/family/add")
    d_2<KinshipEntity> addFamily(@Field("mainAcountNickname") String mainAcountNickname,
                                 @Field("subAccountNickname") String subAccountNickname,
                                 @Field("subAccountMobile") String subAccountMobile);

    /**
     * 修改设置
     */
    @FormUrlEncoded
    @POST("token/user/info/setting")
    d_2<String> updateSetting(@FieldMap HashMap<String, Object> map);

    /**
     * 未读消息数
     */
    @POST("token/user/msg/count")
    d_2<UnReadMsgEntity> getUnreadMsgCount();

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("token/user/msg/list")
    d_2<List<ActivityCenterEntity>> getMessages(@Field("nowPage") int nowPage);

    /**
     * 主账户获取详情
     */
    @FormUrlEncoded
    @POST("token/user/info/mainFamily/detail")
    d_2<List<OrderEntity>> getMainFamilyDetail(@Field("uuid") String uuid);

    /**
     * 添加提醒联系人
     */
    @FormUrlEncoded
    @POST("token/order/alarm/add")
    d_2<String> addAlarm(@FieldMap HashMap<String, Object> map);

    /**
     * 获取亲情账户列表
     */
    @POST("token/user/info/family/list")
    d_2<KinshipListEntity> getFamilyList();

    /**
     * 获取发票申请历史记录
     */
    @POST("token/user/info/invoice/list")
    d_2<ArrayList<InvoiceEntity>> getInvoiceList(@Query("nowPage") int nowPage);

    /**
     * 获取子账户详情
     */
    @FormUrlEncoded
    @POST("token/user/info/subFamily/detail")
    d_2<List<OrderEntity>> getSubFamilyDetail(@Field("uuid") String uuid);

    /**
     * 添加评价
     */
    @FormUrlEncoded
    @POST("token/order/rate/add")
    d_2<String> addRate(@FieldMap HashMap<String, Object> map);

    /**
     * 绑定银行卡列表
     */
    @POST("token/pass/bank/list")
    d_2<List<BankCardEntity>> getBankCardList();

    /**
     * 获取余额变动列表
     */
    @POST("token/user/info/balance/list")
    d_2<ArrayList<BalanceDetailEntity>> getBalanceList(@Query("nowPage") int nowPage);

    /**
     * 注销主账户
     */
    @FormUrlEncoded
    @POST("token/user/info/mainFamily/cancel")
    d_2<String> cancelMainFamily(@Field("uuid") String uuid);

    /**
     * 取交易url
     */
    @FormUrlEncoded
    @POST("token/pay/balance/tradeUrl")
    d_2<String> getBalanceTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 获取支付方式列表
     */
    @POST("token/pay/payType/list")
    d_2<List<PayTypeEntity>> getPayTypeList();

    /**
     * 注销子账号
     */
    @FormUrlEncoded
    @POST("token/user/info/subFamily/cancel")
    d_2<String> cancelSubFamily(@Field("uuid") String uuid);

    /**
     * 线上支付——支付宝——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/alipay/tradeUrl")
    d_2<String> getAlipayTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 检查实名认证
     */
    @POST("token/user/info/verified")
    d_2<String> checkVerified();

    /**
     * 解绑银行卡
     */
    @FormUrlEncoded
    @POST("token/pass/bank/remove")
    d_2<String> removeBankCard(@Field("passBankcardUuid") String passBankcardUuid);

    /**
     * 线上支付——微信——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/wx/tradeUrl")
    d_2<WechatEntity> getWechatTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 获取上传日志配置
     */
    @POST("config/pass/logBtn")
    d_2<UploadLogEntity> getUploadLogConfig();

    /**
     * 检查银行卡
     */
    @FormUrlEncoded
    @POST("token/bank/checkCard")
    d_2<BankCardEntity> checkBankCard(@Field("bankAccount") String bankAccount);

    /**
     * 线上支付——银联——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/yinlian/tradeUrl")
    d_2<String> getYinlianTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 获取上次开票信息
     */
    @GET("token/user/info/invoice/last")
    d_2<InvoiceLastEntity> getLastInvoice();

    /**
     * 搜索公司信息
     */
    @FormUrlEncoded
    @POST("token/user/info/invoice/prefixQuery")
    d_2<List<CompanyInfo>> searchCompany(@Field("q") String q);

    /**
     * 线上支付——银联无卡——转发取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/ylTrade/tradeUrl")
    d_2<String> getYlTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 获取税号信息
     */
    @GET("token/user/info/invoice/billingByCode")
    d_2<TaxInfo> getTaxInfoByCode(@Query("code") String code);

    /**
     * 线上支付——银联微信——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/ylWx/tradeUrl")
    d_2<WechatEntity> getYlWxTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 获取充值金额档次
     */
    @FormUrlEncoded
    @POST("token/user/info/rechargeSetting/list")
    d_2<List<RechargeEntity>> getRechargeSettings(@FieldMap HashMap<String, Object> map);

    /**
     * 充值——支付宝
     */
    @FormUrlEncoded
    @POST("token/pay/alipay/recharge")
    d_2<String> alipayRecharge(@FieldMap HashMap<String, Object> map);
    /**
     * 充值——微信
     */
    @FormUrlEncoded
    @POST("token/pay/wx/recharge")
    d_2<WechatEntity> wxRecharge(@FieldMap HashMap<String, Object> map);

    /**
     * 充值——银联
     */
    @FormUrlEncoded
    @POST("token/pay/yinlian/recharge")
    d_2<String> yinlianRecharge(@FieldMap HashMap<String, Object> map);

    /**
     * 充值——银联无卡
     */
    @FormUrlEncoded
    @POST("token/pay/ylTrade/recharge")
    d_2<String> ylTradeRecharge(@FieldMap HashMap<String, Object> map);

    /**
     * 充值——银联微信
     */
    @FormUrlEncoded
    @POST("token/pay/ylWx/recharge")
    d_2<WechatEntity> ylWxRecharge(@FieldMap HashMap<String, Object> map);

    /**
     * 申请发票
     */
    @FormUrlEncoded
    @POST("token/user/info/invoice/add")
    d_2<RequestBean> saveInvoice(@FieldMap HashMap<String, Object> map);

    /**
     * 保存发票信息
     */
    @FormUrlEncoded
    @POST("token/user/info/invoice/add")
    d_2<InvoiceEntity> addInvoice(@FieldMap HashMap<String, Object> map);

    /**
     * 用户录音
     */
    @FormUrlEncoded
    @POST("token/recording")
    d_2<RequestBean> uploadRecording(@FieldMap HashMap<String, Object> map);

    /**
     * 绑定银行卡接口
     */
    @FormUrlEncoded
    @POST("token/pass/bank/binding")
    d_2<BankCardEntity> bindBankCard(@FieldMap HashMap<String, String> map);

    /**
     * 验证（或重获）短信验证码
     */
    @FormUrlEncoded
    @POST("token/pass/bank/validateCode")
    d_2<String> validateBankCode(@FieldMap HashMap<String, String> map);

    /**
     * 获取支付方式列表
     */
    @FormUrlEncoded
    @POST("token/pay/payType/list")
    d_2<List<PayTypeEntity>> getPayTypes(@FieldMap HashMap<String, Object> map);

    /**
     * 亲情支付——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/family/tradeUrl")
    d_2<String> getFamilyTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("token/bank/getPayCode")
    d_2<String> getBankPayCode(@FieldMap HashMap<String, String> map);

    /**
     * 支付——银行卡支付——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/bankCard/tradeUrl")
    d_2<BankcardPayResult> getBankcardTradeUrl(@FieldMap HashMap<String, Object> map);

    /**
     * 充值推送验证码接口
     */
    @FormUrlEncoded
    @POST("token/bankCard/getRechargeCode")
    d_2<String> getBankcardRechargeCode(@FieldMap HashMap<String, String> map);
    /**
     * 银行卡充值——取交易URL
     */
    @FormUrlEncoded
    @POST("token/pay/bankCard/recharge")
    d_2<BankcardPayResult> bankcardRecharge(@FieldMap HashMap<String, Object> map);

    /**
     * 充值校验
     */
    @FormUrlEncoded
    @POST("token/pay/bankCard/rechargeCheck")
    d_2<BankcardRechargeResult> bankcardRechargeCheck(@FieldMap HashMap<String, Object> map);

    /**
     * 兑换优惠券
     */
    @FormUrlEncoded
    @POST("token/redeemCode/redeemCoupon")
    d_2<List<CouponEntity>> redeemCoupon(@FieldMap HashMap<String, Object> map);

    /**
     * 现金支付
     */
    @FormUrlEncoded
    @POST("token/pay/cash")
    d_2<CashPayEntity> cashPay(@FieldMap HashMap<String, Object> map);

    /**
     * 支付状态校验
     */
    @FormUrlEncoded
    @POST("token/pay/checkPayStatus")
    d_2<String> checkPayStatus(@FieldMap HashMap<String, Object> map);
}
