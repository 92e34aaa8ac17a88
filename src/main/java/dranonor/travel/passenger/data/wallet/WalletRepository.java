/*
 * Handles wallet requests through PassengerApi. Coupon, pay-coupon and activity-message calls go
 * straight to the API. The recharge list and the three recharge payment calls first take a
 * parameter map from UserLocationParams.getLocParamsBuilder. The payment calls add the two amounts
 * to that map, and all four send it. When the builder returns null, no request is made and an
 * empty stream is returned.
 */
package dranonor.travel.passenger.data.wallet;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.api.PassengerApi;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.data.entity.ActivityCenterEntity;
import dranonor.travel.passenger.data.entity.CouponEntity;
import dranonor.travel.passenger.data.entity.CouponPayListEntity;
import dranonor.travel.passenger.data.entity.RechargeEntity;
import dranonor.travel.passenger.data.entity.WechatEntity;
import dranonor.travel.passenger.data.params.UserLocationParams;

import rx.Observable;

@Singleton
public class WalletRepository implements WalletService {

    /**
     * Every request in this class goes through this PassengerApi.
     */
    private PassengerApi remote;
    private final BusinessManager config;
    private final UserLocationParams locationParams;

    @Inject
    public WalletRepository(PassengerApi passengerApi, BusinessManager config, UserLocationParams locationParams) {
        remote = passengerApi;
        this.config = config;
        this.locationParams = locationParams;
    }
    @Override
    public Observable<List<CouponEntity>> getCoupons(int status) {
        return remote.getCouponList(status);
    }

    @Override
    public Observable<CouponPayListEntity> getCouponPayList(int payAmount, String vouchers) {
        // payAmount and vouchers are sent as given, with no location parameters.
        return remote.getPayCouponList(payAmount, vouchers);
    }

    @Override
    public Observable<List<RechargeEntity>> getRechargeList() {
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        // With no location parameters no request is made, and the caller gets Observable.empty()
        // instead.
        if (params == null) {
            return Observable.empty();
        }
        return remote.getRechargeSettings(params);
    }

    @Override
    public Observable<List<ActivityCenterEntity>> getActivityCenterList(int status) {
        return remote.getActivityMessages(status);
    }

    @Override
    public Observable<List<ActivityCenterEntity>> getActivityCenterDetails(int id) {
        return remote.getMessages(id);
    }

    @Override
    public Observable<String> payRecharge(String money, String advanceRechargeMoney) {
        // Same null rule as getRechargeList. With a map, the amounts are added after the location
        // values.
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        // Both amounts are sent as strings under these keys. If the location map already held
        // either key, that value is replaced.
        params.put("advanceRechargeMoney", advanceRechargeMoney);
        params.put("money", money);
        return remote.ylTradeRecharge(params);
    }

    @Override
    public Observable<String> createRechargeOrder(String money, String advanceRechargeMoney) {
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        params.put("advanceRechargeMoney", advanceRechargeMoney);
        params.put("money", money);
        // Sent to yinlianRecharge with the same parameter map as payRecharge, which uses
        // ylTradeRecharge instead.
        return remote.yinlianRecharge(params);
    }

    @Override
    public Observable<WechatEntity> createWechatPayOrder(String money, String advanceRechargeMoney, String wxpayOpenId) {
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        if (params == null) {
            return Observable.empty();
        }
        params.put("advanceRechargeMoney", advanceRechargeMoney);
        params.put("money", money);
        // Sends to ylWxRecharge the same two amount keys as the other recharge calls.
        return remote.ylWxRecharge(params);
    }

}
