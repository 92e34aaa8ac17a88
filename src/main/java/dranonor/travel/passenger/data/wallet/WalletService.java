/*
 * Declares the wallet operations that WalletRepository implements, each returning an RxJava 1
 * Observable.
 */
package dranonor.travel.passenger.data.wallet;

import java.util.List;

import dranonor.travel.passenger.data.entity.ActivityCenterEntity;
import dranonor.travel.passenger.data.entity.CouponEntity;
import dranonor.travel.passenger.data.entity.CouponPayListEntity;
import dranonor.travel.passenger.data.entity.RechargeEntity;
import dranonor.travel.passenger.data.entity.WechatEntity;

import rx.Observable;

public interface WalletService {
    /**
     * In WalletRepository this and the three recharge calls below return an empty stream when no
     * location parameters are available.
     */
    Observable<List<RechargeEntity>> getRechargeList();

    Observable<List<CouponEntity>> getCoupons(int type);

    /**
     * WalletRepository names the first parameter payAmount and passes both values unchanged to the
     * pay-coupon request.
     */
    Observable<CouponPayListEntity> getCouponPayList(int money,String vouchers);

    Observable<String> payRecharge(String money,String advanceRechargeMoney);
    Observable<WechatEntity> createWechatPayOrder(String money,String advanceRechargeMoney,String wxpayOpenId);

    /**
     * WalletRepository treats this int as a status and passes it to the activity message request.
     */
    Observable<List<ActivityCenterEntity>> getActivityCenterList(int version);

    Observable<String> createRechargeOrder(String money, String advanceRechargeMoney);

    Observable<List<ActivityCenterEntity>> getActivityCenterDetails(int id);
}
