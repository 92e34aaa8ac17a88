/*
 * Passenger-side data calls are mapped onto two HTTP API interfaces, CommonApi and PassengerApi,
 * and their rx Observables are returned without transformation. Many calls start from the map
 * returned by userLocationParams.getLocParamsBuilder() and add their own keys. Several of them
 * return Observable.empty() when that map is null, so a subscriber only sees completion and no
 * request object is built. Others use the map without checking for null. getCurrentPassenger keeps
 * one shared passenger-detail request in cachedPassenger for 3000 ms, and clearPassenger discards
 * it so the next call builds a fresh one.
 */
package dranonor.travel.passenger.data.repository2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.network.RequestBean;
import dranonor.travel.network.RetrofitUtil;
import dranonor.travel.passenger.api.CommonApi;
import dranonor.travel.passenger.api.PassengerApi;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.AutoShareEntity;
import dranonor.travel.passenger.data.entity.BalanceDetailEntity;
import dranonor.travel.passenger.data.entity.BankCardEntity;
import dranonor.travel.passenger.data.entity.BankcardPayResult;
import dranonor.travel.passenger.data.entity.BankcardRechargeResult;
import dranonor.travel.passenger.data.entity.CarTypeEntity;
import dranonor.travel.passenger.data.entity.CompanyInfo;
import dranonor.travel.passenger.data.entity.CouponEntity;
import dranonor.travel.passenger.data.entity.DriverAppointEntity;
import dranonor.travel.passenger.data.entity.HomeAdEntity;
import dranonor.travel.passenger.data.entity.InOperatingFenceEntity;
import dranonor.travel.passenger.data.entity.InvoiceEntity;
import dranonor.travel.passenger.data.entity.InvoiceLastEntity;
import dranonor.travel.passenger.data.entity.KinshipEntity;
import dranonor.travel.passenger.data.entity.KinshipListEntity;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.PassUrgentListEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.entity.PayTypeEntity;
import dranonor.travel.passenger.data.entity.ShowMoneyEntity;
import dranonor.travel.passenger.data.entity.TaxInfo;
import dranonor.travel.passenger.data.entity.UnReadMsgEntity;
import dranonor.travel.passenger.data.entity.UpgradeEntity;
import dranonor.travel.passenger.data.account.UserDataSource;
import dranonor.travel.passenger.data.params.SaveInvoiceParams;
import dranonor.travel.passenger.data.params.UserLocationParams;

import dranonor.travel.utils.DeviceUtils;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 乘客数据-仓库实现类
 */
public class PassengerRepositoryImpl implements UserDataSource {

    /**
     * Backend for login, fare estimates, versions, sharing, urgent contacts and alarms.
     */
    private final CommonApi apiService;
    /**
     * Backend for passenger profile, family, invoices, bank cards, payments and coupons.
     */
    private final PassengerApi passengerApi;
    private final Context context;
    private final BusinessManager locationHelper;
    /**
     * Supplies the base request map that many calls here extend with their own keys.
     */
    private final UserLocationParams userLocationParams;
    //临时缓存
    private Observable<PassengerEntity> cachedPassenger;
    /**
     * Time in epoch milliseconds when cachedPassenger was last created. It is compared against
     * System.currentTimeMillis() to expire the cache after 3000 ms.
     */
    private long lastFetchTime;

    @Inject
    PassengerRepositoryImpl(CommonApi apiService, PassengerApi passengerApi,
                            BusinessManager locationHelper, Context context, UserLocationParams userLocationParams) {
        this.apiService = apiService;
        this.passengerApi = passengerApi;
        this.context = context;
        this.locationHelper = locationHelper;
        this.userLocationParams = userLocationParams;
    }

    /**
     * 请求发送短信验证码
     */
    @Override
    public Observable<String> fetchText(String mobile) {
        // The first argument is always the fixed value 1, and the mobile number is forwarded
        // unchanged.
        return apiService.sendVerifyCode(1, mobile);
    }

    /**
     * 登录
     *
     * @param params - 请求参数
     */
    @Override
    public Observable<PassengerEntity> loadPassengerForm(HashMap<String, Object> params, Context context) {
        // These puts write into the caller's map, so the caller sees the added keys afterwards,
        // and any existing values under these keys are replaced. deviceVersion joins the model
        // string with the SDK level; for example, SDK_INT 33 gives the model followed by " - 33".
        params.put("deviceType", "1");
        params.put("appVersion", "1.3.1.2");
        params.put("deviceVersion", Build.MODEL + " - " + Build.VERSION.SDK_INT);
        params.put("deviceToken", DeviceUtils.getDeviceToken(context));
        //此处为固定值
        params.put("source", 1);
        return apiService.login(params);
    }


    /**
     * 返回乘客信息，3秒内复用缓存的请求
     */
    @Override
    public Observable<PassengerEntity> getCurrentPassenger() {
        // The check is done twice: once without the lock for speed and again inside it. If two
        // threads both see an expired cache, only the first to enter creates a new request and the
        // second reuses it. For example, with lastFetchTime at 10000, a call at 12500 reuses the
        // cache because 13000 is not below 12500, while a call at 13001 rebuilds it.
        if (cachedPassenger == null || (lastFetchTime + 3000) < System.currentTimeMillis()) {
            synchronized (this) {
                if (cachedPassenger == null || (lastFetchTime + 3000) < System.currentTimeMillis()) {
                    lastFetchTime = System.currentTimeMillis();
                    // share() makes subscribers that arrive while the request is in flight join
                    // one upstream subscription instead of each starting its own call. After it
                    // completes, a later subscriber subscribes upstream again.
                    cachedPassenger = passengerApi.getPassengerDetail().share();
                }
            }
        }
        return cachedPassenger;
    }

    @Override
    public Observable<PassengerEntity> getDefaultPassenger() {
        // Skips the cache: every call returns a new, unshared detail Observable and does not touch
        // cachedPassenger or lastFetchTime.
        return passengerApi.getPassengerDetail();
    }

    @Override
    public void clearPassenger() {
        // Only the Observable is cleared. The null check in getCurrentPassenger alone then forces
        // a rebuild, whatever lastFetchTime holds.
        cachedPassenger = null;
    }

    @Override
    public void setCurrentPassenger(PassengerEntity passengerEntity) {

    }

    /**
     * 退出登录
     */
    @Override
    public Observable<String> loadAgreement() {
        // When there are no location params, Observable.empty() is returned and no logout request is
        // built.
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        // The location map itself is the whole body of the logout request, with no extra keys
        // added.
        return passengerApi.logout(params);
    }

    //------------------------------- PassengerSetting ------------------------------------//

    @Override
    public void setAgreed(boolean isAgree) {

    }

    @Override
    public void setCityId(long cityId) {

    }


    //------------------------------- display setting ------------------------------------//

    @Override
    public long getCityId() {
        return 0;
    }

    @Override
    public void setCompanyId(long id) {

    }

    @Override
    public long getCompanyId() {
        return 0;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void clearToken() {

    }

    @Override
    public Observable<PassengerEntity> getSelectedPassenger() {
        // Subscribers receive onCompleted with no passenger.
        return Observable.empty();
    }

    @Override
    public void setSelectedPassenger(PassengerEntity passenger) {

    }

    @Override
    public Observable<JSONObject> loadConfig() {
        // Both this call and loadDefaultAutoShare go to apiService, but to different endpoints.
        return apiService.getTravelShareJson();
    }

    @Override
    public Observable<List<CompanyInfo>> loadCompanies(String searchTitle) {
        return passengerApi.searchCompany(searchTitle);
    }

    @Override
    public Observable<TaxInfo> loadTaxInfo(String searchTitle) {
        return passengerApi.getTaxInfoByCode(searchTitle);
    }

    /**
     * 判断是否在运营区域
     */
    @Override
    public Observable<InOperatingFenceEntity> checkInOperatingFence(String adcode, double lng, double lat) {
        return apiService.checkInOperatingFence(adcode, lng, lat);
    }

    /**
     * 获取分享功能状态位
     */
    @Override
    public Observable<ShowMoneyEntity> loadShowMoney(String versionNo) {
        // A null map means no share-status request; subscribers simply complete.
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        // The platform is hard-coded, and the caller's version string is sent as versionNo.
        params.put("platform", "android");
        params.put("versionNo", versionNo);
        return apiService.getShareStatus(params);
    }

    @Override
    public void addHistory(PassengerEntity passenger) {

    }

    @Override
    public void removeHistoryAt(int position) {

    }

    @Override
    public void removeHistory(PassengerEntity passenger) {

    }

    @Override
    public void clearPassengerHistory() {

    }

    /**
     * 当前乘客可选开票订单
     */
    @Override
    public Observable<List<OrderEntity>> loadOrders(String keyword, int payStatus) {
        // Both filter values are forwarded to the server unchanged, with no local filtering.
        return passengerApi.getInvoiceOrderList(keyword, payStatus);
    }

    @Override
    public Observable<List<PassengerEntity>> loadPassengerHistory() {
        return Observable.empty();
    }

    /**
     * 上传头像
     */
    @Override
    public Observable<String> fetchByPhone(String avatarUrl) {
        // The argument is treated as a local file path, not a URL, and is wrapped in a multipart
        // part named "avatar". The request is built at call time, before any subscription.
        MultipartBody.Part avatarPart = RetrofitUtil.getRequestPart("avatar",
                new File(avatarUrl));
        return passengerApi.uploadSetting(avatarPart);
    }

    /**
     * 提交乘客信息
     */
    @Override
    public Observable<String> submitForm(HashMap<String, Object> params) {
        // The caller's map is sent as is, with no location fields merged in, unlike submitPayment.
        return passengerApi.updateSetting(params);
    }

    @Override
    public Observable<String> loadServiceUrl() {
        return passengerApi.checkVerified();
    }

    /**
     * 查询可用车型接口
     */
    @Override
    public Observable<List<CarTypeEntity>> loadCarTypes(String countyCode) {
        return apiService.getCarTypes(countyCode);
    }

    /**
     * 预估费用接口
     */
    @Override
    public Observable<String> createOrder(String carType, String daijialuxian, double distance, double time, long serviceTime,
                                   long reserveTime, boolean isChooseSendToCity, AddressEntity fromAddress, AddressEntity toAddress, String memo) {
        // This path does not check the map for null. A null map throws a NullPointerException
        // here, and fromAddress or toAddress being null fails the same way. The adcode value must
        // be stored as a String, or the cast throws ClassCastException.
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        // The flag becomes a number: true sends 2 and false sends 1. Coordinates are passed as
        // longitude then latitude for the start address, followed by the end address.
        return apiService.estimateFare(carType, daijialuxian, distance, time, serviceTime, reserveTime,
                (String) params.get("adcode"), isChooseSendToCity ? 2 : 1,
                fromAddress.getLng(), fromAddress.getLat(), toAddress.getLng(), toAddress.getLat(), memo);
    }

    /**
     * 获取发票列表
     */
    @Override
    public Observable<ArrayList<InvoiceEntity>> loadInvoices(int status) {
        return passengerApi.getInvoiceList(status);
    }

    /**
     * 获取余额明细
     */
    @Override
    public Observable<ArrayList<BalanceDetailEntity>> loadBalanceDetails(int page) {
        return passengerApi.getBalanceList(page);
    }

    /**
     * 查询当前广告位
     */

    @Override
    public Observable<ArrayList<HomeAdEntity>> loadHomeAds() {
        return apiService.getHomeAds();
    }

    /**
     * 用户获取未读留言条数接口
     */
    @Override
    public Observable<UnReadMsgEntity> loadUnreadMessages() {
        return passengerApi.getUnreadMsgCount();
    }

    /**
     * 用户app升级
     */
    @Override
    public Observable<UpgradeEntity> checkUpgrade(String appVersion) {
        // With no location map, subscribers only complete and no version check is made.
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        // Unlike loadShowMoney, a fixed type of 1 is added besides platform and versionNo.
        params.put("platform", "android");
        params.put("versionNo", appVersion);
        params.put("type", 1);
        return apiService.checkVersion(params);
    }

    /**
     * 	领取优惠券
     */
    @Override
    public Observable<RequestBean> sendVerifyCode(String couponId) {
        // Only the coupon id goes to releaseCoupon; no verification code is involved despite the
        // method name.
        return passengerApi.releaseCoupon(couponId);
    }

    /**
     * 经纬度设备信息上报
     */
    @Override
    public Observable<RequestBean> submitRequest(int deviceType, String deviceToken, String deviceVersion, String appVersion) {
        // A null location map skips the device report entirely.
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        // Device fields come from the caller here, whereas loadPassengerForm computes its own. The
        // same four keys are used in both.
        params.put("deviceType", deviceType);
        params.put("appVersion", appVersion);
        params.put("deviceVersion", deviceVersion);
        params.put("deviceToken", deviceToken);
        return passengerApi.uploadRecording(params);
    }

    /**
     * 添加行程亲属
     */
    @Override
    public Observable<KinshipEntity> loadKinship(String kinshipName, String mobile, String uuid) {
        // The three values are forwarded positionally as name, mobile and uuid.
        return passengerApi.addFamily(kinshipName, mobile, uuid);
    }

    //-------------------------------- KinshipSettings ------------------------------------//

    /**
     * 获取行程亲属列表
     */
    @Override
    public Observable<KinshipListEntity> loadKinshipList() {
        return passengerApi.getFamilyList();
    }

    //-------------------------------- KinshipOrderList ------------------------------------//

    /**
     * 获取主家长行程订单详情
     */
    @Override
    public Observable<List<OrderEntity>> loadOrdersByStatus(String status) {
        // The status string is passed straight through, and the server applies the filter.
        return passengerApi.getMainFamilyDetail(status);
    }

    /**
     * 获取副家长行程订单详情
     */
    @Override
    public Observable<List<OrderEntity>> loadOrdersByPage(String page) {
        // The page is passed as a String, not an int, unlike loadBalanceDetails.
        return passengerApi.getSubFamilyDetail(page);
    }

    //-------------------------------- KinshipForm ------------------------------------//

    /**
     * 删除家长行程
     */
    @Override
    public Observable<String> fetchDetail(String uuid) {
        // Forwards the uuid to cancelMainFamily.
        return passengerApi.cancelMainFamily(uuid);
    }

    /**
     * 结束行程
     */
    @Override
    public Observable<String> loadNoticeUrl(String uuid) {
        // Forwards the uuid to cancelSubFamily, the sub-parent counterpart of fetchDetail.
        return passengerApi.cancelSubFamily(uuid);
    }

    //-------------------------------- KinshipOrderList --------------------------------//

    /**
     * 主家长发起结伴请求
     */
    @Override
    public Observable<String> requestPair(String uuid, String phone) {
        // Used by the main parent; the phone number goes with the uuid.
        return passengerApi.editMainFamily(uuid, phone);
    }

    /**
     * 副家长接受结伴请求
     */
    @Override
    public Observable<String> verifyPhone(String uuid, String code) {
        // Used by the sub-parent to accept; the code is sent with the uuid.
        return passengerApi.editSubFamily(uuid, code);
    }

    //-------------------------------- UserAccount ------------------------------------//

    /**
     * 查询我的银行卡
     */
    @Override
    public Observable<List<BankCardEntity>> loadBankCards() {
        return passengerApi.getBankCardList();
    }

    /**
     * 绑定银行卡
     */
    @Override
    public Observable<BankCardEntity> bindBankCard(HashMap<String, String> params) {
        // The string-valued map goes to the server unchanged.
        return passengerApi.bindBankCard(params);
    }

    //-------------------------------- BankCardDetail --------------------------------//

    /**
     * 删除银行卡
     */
    @Override
    public Observable<String> fetchShareText(String uuid) {
        // Forwards the card uuid to removeBankCard.
        return passengerApi.removeBankCard(uuid);
    }

    /**
     * 查询银行卡信息
     */
    @Override
    public Observable<BankCardEntity> loadBankCard(String bankCardId) {
        return passengerApi.checkBankCard(bankCardId);
    }

    /**
     * 校验银行卡验证码
     */
    @Override
    public Observable<String> payByWallet(HashMap<String, String> params) {
        // Sends the caller's params to the bank code validation endpoint unchanged.
        return passengerApi.validateBankCode(params);
    }

    //-------------------------------- PayForm ------------------------------------//

    /**
     * 查询所有的支付方式
     */
    @Override
    public Observable<List<PayTypeEntity>> loadAllPayTypes() {
        return passengerApi.getPayTypeList();
    }

    /**
     * 查询支付方式
     */
    @Override
    public Observable<List<PayTypeEntity>> loadPayTypes(int type) {
        // A fresh map is built, so no location fields are sent; type is the only key.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        return passengerApi.getPayTypes(params);
    }

    /**
     * 微信支付获取code_url/支付宝支付获取sign
     */
    @Override
    public Observable<String> submitPayment(HashMap<String, String> params) {
        // The location map must not be null, or putAll throws a NullPointerException. The caller's
        // entries overwrite location entries with the same key: if both hold "adcode", the
        // caller's value is sent.
        HashMap<String, Object> param = userLocationParams.getLocParamsBuilder();
        param.putAll(params);
        return passengerApi.getFamilyTradeUrl(param);
    }

    /**
     * 获取银行卡支付验证码
     */
    @Override
    public Observable<String> submitRecharge(HashMap<String, String> params) {
        // No location fields are merged in, unlike submitPayment and payBankcard.
        return passengerApi.getBankPayCode(params);
    }

    /**
     * 获取支付跳转url(含两个支付渠道)
     */
    @Override
    public Observable<BankcardPayResult> payBankcard(HashMap<String, String> params) {
        // Same merge rule as submitPayment: the map must be non-null, and caller keys win on a
        // clash.
        HashMap<String, Object> param = userLocationParams.getLocParamsBuilder();
        param.putAll(params);
        return passengerApi.getBankcardTradeUrl(param);
    }

    /**
     * 获取银行卡充值验证码
     */
    @Override
    public Observable<String> submitRefund(HashMap<String, String> params) {
        // Forwards params as is to the recharge code endpoint.
        return passengerApi.getBankcardRechargeCode(params);
    }

    /**
     * 银行卡充值
     */
    @Override
    public Observable<BankcardPayResult> rechargeBankcard(HashMap<String, String> params) {
        // Same merge rule again: a null location map throws, and caller keys replace location
        // keys.
        HashMap<String, Object> param = userLocationParams.getLocParamsBuilder();
        param.putAll(params);
        return passengerApi.bankcardRecharge(param);
    }

    /**
     * 查询银行卡充值结果
     */
    @Override
    public Observable<BankcardRechargeResult> rechargeBankcardAmount(String serialNumber) {
        // serialNumber is the only key; no location data is sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("serialNumber", serialNumber);
        return passengerApi.bankcardRechargeCheck(params);
    }

    /**
     * 兑换优惠券
     */
    @Override
    public Observable<List<CouponEntity>> loadCoupons(String redeemCode) {
        // With no location params, Observable.empty() is returned and the redeem code is never sent.
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        // The existing early return above applies: with a null map, nothing is sent.
        if (params == null) {
            return Observable.empty();
        }
        params.put("redeemCode", redeemCode);
        return passengerApi.redeemCoupon(params);
    }

    @Override
    public Observable<AutoShareEntity> loadDefaultAutoShare() {
        // Takes no parameters; apiService supplies the default auto-share settings.
        return apiService.getTravelShareList();
    }

    /**
     * 设置行程自动分享
     */
    @Override
    public Observable<AutoShareEntity> loadAutoShare(int isShare, long fromTime, long toTime) {
        // All three keys are always sent, with the times passed as longs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("isShare", isShare);
        params.put("startPeriod", fromTime);
        params.put("endPeriod", toTime);
        return apiService.dealTravelShare(params);
    }

    @Override
    public Observable<AutoShareEntity> loadAutoShareByIds(long fromTime, long toTime) {
        // This uses the same dealTravelShare endpoint as loadAutoShare but omits isShare, so only
        // the period keys are sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("startPeriod", fromTime);
        params.put("endPeriod", toTime);
        return apiService.dealTravelShare(params);
    }

    /**
     * 列表紧急联系人
     */
    @Override
    public Observable<PassUrgentListEntity> loadUrgentPassengers() {
        return apiService.getUrgentContactList();
    }

    @Override
    public Observable<AutoShareEntity> loadAutoShareByType(String name, String mobile, int isDefault, String uuid) {
        // contactName and contactMobile are always sent, even when null, since a HashMap accepts
        // null values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("contactName", name);
        params.put("contactMobile", mobile);
        // A value of 0 leaves selectStatus out of the request; any other value, such as 1, is sent
        // as is.
        if (isDefault != 0) {
            params.put("selectStatus", isDefault);
        }
        // TextUtils.isEmpty is true for both null and "", so either one leaves contactUuid out of
        // the request.
        if (!TextUtils.isEmpty(uuid)) {
            params.put("contactUuid", uuid);
        }
        return apiService.dealUrgentContact(params);
    }

    /**
     * 删除紧急联系人
     */
    @Override
    public Observable<String> loadInvoiceLink(String uuid) {
        // The uuid goes to deleteUrgentContact.
        return apiService.deleteUrgentContact(uuid);
    }

    @Override
    public Observable<String> cancelOrder(String uuid, String address) {
        // The map is used without a null check, so a null location map throws a
        // NullPointerException on the first put.
        HashMap<String, Object> params = userLocationParams.getLocParamsBuilder();
        // A null uuid sends an alarm with no orderUuid, while alarmAddress is always added even
        // when it is null.
        if (uuid != null) {
            params.put("orderUuid", uuid);
        }
        params.put("alarmAddress", address);
        return apiService.dealAlarm(params);
    }

    //-------------------------------- InvoiceForm -----------------------------------//

    /**
     * 添加发票抬头
     */
    @Override
    public Observable<InvoiceEntity> createInvoice(HashMap<String, Object> params) {
        // The caller's map is forwarded without location fields.
        return passengerApi.addInvoice(params);
    }


    @Override
    public Observable<RequestBean> saveInvoice(SaveInvoiceParams saveInvoiceParams) {
        HashMap<String, Object> params = new HashMap<>();
        // type decides the billing key: 1 sends orderUuids, and any other value sends money
        // instead. The header, content and address fields after the branch are always sent.
        params.put("type", saveInvoiceParams.getType());
        if (saveInvoiceParams.getType() == 1) {
            params.put("orderUuids", saveInvoiceParams.getOrderUuids());
        } else {
            params.put("money", saveInvoiceParams.getMoney());
        }
        params.put("header", saveInvoiceParams.getHeader());
        params.put("content", saveInvoiceParams.getContent());
        params.put("recipient", saveInvoiceParams.getRecipient());
        params.put("mobile", saveInvoiceParams.getMobile());
        params.put("area", saveInvoiceParams.getArea());
        params.put("detailAddress", saveInvoiceParams.getDetailAddress());
        return passengerApi.saveInvoice(params);
    }

    @Override
    public Observable<List<DriverAppointEntity>> loadDriverAppoints(int status) {
        // The status int goes straight to getDriverCollectList.
        return passengerApi.getDriverCollectList(status);
    }

    /**
     * 检查是否已有订单
     */
    @Override
    public Observable<String> postWithIds(String targetId, long orderId, String remark) {
        // The three arguments go to checkHasOrder in the same order.
        return passengerApi.checkHasOrder(targetId, orderId, remark);
    }

    /**
     * 查询最后一条发票抬头
     */
    @Override
    public Observable<InvoiceLastEntity> loadLastInvoice() {
        // Takes no parameters and returns the most recent invoice header.
        return passengerApi.getLastInvoice();
    }
}
