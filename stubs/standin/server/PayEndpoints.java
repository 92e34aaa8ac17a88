// Stand-in for the passenger API server (part of the stand-in under standin.server): paying for
// trips and cancel fees, and recharging the wallet. Balance, family-account, bank-card (with the
// bank's SMS code) and cash payments settle at once. The outside channels (the aggregated
// pay/card-network plug-in, the wallet app, the chat app) answer with a trade for the app to hand
// to that channel, and stay pending, as they would while no channel reports back, until a test or
// a try confirms them (confirm(), or /standin/pay/confirm).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class PayEndpoints {

    static final int PAY_BALANCE = 1;
    static final int PAY_ALIPAY = 2;
    static final int PAY_WECHAT = 3;
    static final int PAY_UNION = 4;
    static final int PAY_FAMILY = 5;
    static final int PAY_BANKCARD = 6;
    static final int PAY_CASH = 7;

    /** how long a bank's SMS code for a card payment stays valid */
    static final long BANK_CODE_MILLIS = 5 * 60 * 1000L;

    private final Store store;

    PayEndpoints(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Endpoint> routes) {
        routes.put("token/pay/payType/list", this::payTypes);
        routes.put("token/pay/balance/tradeUrl", this::payByBalance);
        routes.put("token/pay/family/tradeUrl", this::payByFamily);
        routes.put("token/pay/cash", this::payByCash);
        routes.put("token/pay/ylTrade/tradeUrl", r -> tradeForOrder(r, "ylTrade"));
        routes.put("token/pay/yinlian/tradeUrl", r -> tradeForOrder(r, "yinlian"));
        routes.put("token/pay/alipay/tradeUrl", r -> tradeForOrder(r, "alipay"));
        routes.put("token/pay/wx/tradeUrl", r -> tradeForOrder(r, "wx"));
        routes.put("token/pay/ylWx/tradeUrl", r -> tradeForOrder(r, "ylWx"));
        routes.put("token/pay/checkPayStatus", this::checkPayStatus);
        routes.put("token/bank/getPayCode", r -> bankCode(r, false));
        routes.put("token/bankCard/getRechargeCode", r -> bankCode(r, true));
        routes.put("token/pay/bankCard/tradeUrl", this::payByBankCard);
        routes.put("token/pay/bankCard/recharge", this::rechargeByBankCard);
        routes.put("token/pay/bankCard/rechargeCheck", this::rechargeCheck);
        routes.put("token/pay/ylTrade/recharge", r -> tradeForRecharge(r, "ylTrade"));
        routes.put("token/pay/yinlian/recharge", r -> tradeForRecharge(r, "yinlian"));
        routes.put("token/pay/alipay/recharge", r -> tradeForRecharge(r, "alipay"));
        routes.put("token/pay/wx/recharge", r -> tradeForRecharge(r, "wx"));
        routes.put("token/pay/ylWx/recharge", r -> tradeForRecharge(r, "ylWx"));
    }

    /** type 1 paying a trip, type 2 recharging; family pay only for a passenger someone pays for, bank card only
     *  once one is bound */
    private Object payTypes(ApiRequest r) {
        int type = r.intVal("type", 1);
        JSONArray a = new JSONArray();
        if (type == 1) {
            a.add(payType("余额支付", null));
            // the family accounts that pay for this passenger, with what each payer can still pay
            JSONArray families = new JSONArray();
            for (Store.Kinship k : store.kinships.values()) {
                if (k.subUuid.equals(r.user().uuid)) {
                    JSONObject x = new JSONObject(true);
                    x.put("uuid", k.uuid);
                    x.put("mainAccountNickname", k.mainNickname);
                    x.put("mainAccountMobile", store.users.get(k.mainUuid).mobile);
                    x.put("mainAccountAmount", Geo.money(store.users.get(k.mainUuid).balance));
                    families.add(x);
                }
            }
            if (!families.isEmpty()) {
                a.add(payType("亲情支付", families.toJSONString()));
            }
        }
        a.add(payType("微信支付", null));
        a.add(payType("支付宝支付", null));
        a.add(payType("银联支付", null));
        if (!r.user().cards.isEmpty()) {
            JSONArray cards = new JSONArray();
            for (JSONObject c : r.user().cards) {
                JSONObject x = new JSONObject(true);
                x.put("uuid", c.get("passBankcardUuid"));
                x.put("mobile", c.get("mobile"));
                cards.add(x);
            }
            a.add(payType("银行卡支付", cards.toJSONString()));
        }
        if (type == 1) {
            a.add(payType("现金支付", null));
        }
        return a;
    }

    private static JSONObject payType(String name, String data) {
        JSONObject o = new JSONObject(true);
        o.put("payType", name);
        o.put("data", data);
        return o;
    }

    /** the passenger's order that is waiting to be paid */
    private Store.Order payable(ApiRequest r) {
        Store.Order o = store.orders.get(r.required("orderUuid"));
        if (o == null || !(o.passengerUuid.equals(r.user().uuid) || WalletEndpoints.paysFor(store, r.user(), o.passengerUuid))) {
            throw ApiError.business("订单不存在");
        }
        if (o.payStatus != 200) {
            throw ApiError.business(o.payStatus == 100 ? "订单已支付" : "订单当前无需支付");
        }
        return o;
    }

    private JSONObject coupon(Store.User u, String uuid) {
        if (uuid == null) {
            return null;
        }
        for (JSONObject c : u.coupons) {
            if (c.getString("uuid").equals(uuid)) {
                return c;
            }
        }
        throw ApiError.business("优惠券不存在");
    }

    private static double fareOf(Store.Order o) {
        return o.mainStatus == 90 ? o.cancelFare : o.totalFare;
    }

    /** what is left to pay after the coupon */
    private double due(Store.Order o, JSONObject coupon) {
        double fare = fareOf(o);
        return Geo.money(fare - Fares.couponOff(coupon, fare, store.now()));
    }

    /** the order is paid: by channel, amount, with the coupon used */
    void settle(Store.Order o, int payType, String channel, double amount, JSONObject coupon) {
        o.payStatus = 100;
        o.payType = payType;
        o.payChannel = channel;
        o.actualFare = amount;
        if (coupon != null && Fares.couponOff(coupon, fareOf(o), store.now()) > 0) {
            o.couponUuid = coupon.getString("uuid");
            o.couponFare = Fares.couponOff(coupon, fareOf(o), store.now());
            coupon.put("status", 3);
        }
        if (o.mainStatus == 30) {
            o.mainStatus = 40;
            o.subStatus = 40100;
        }
        store.push(o.passengerUuid, DriverSide.PUSH_PAID, Store.orderPush(o));
        store.push(o.passengerUuid, DriverSide.PUSH_FINISHED, Store.orderPush(o));
    }

    static void logBalance(Store store, Store.User u, double change, String remark) {
        JSONObject e = new JSONObject(true);
        e.put("remark", remark);
        e.put("money", (change >= 0 ? "+" : "") + String.format("%.2f", change));
        e.put("createTime", store.now());
        u.balanceLog.add(0, e);
    }

    private Object payByBalance(ApiRequest r) {
        Store.Order o = payable(r);
        Store.User u = r.user();
        JSONObject coupon = coupon(u, r.str("couponUuid"));
        double amount = due(o, coupon);
        if (u.balance < amount) {
            throw ApiError.business("余额不足，请先充值");
        }
        u.balance = Geo.money(u.balance - amount);
        logBalance(store, u, -amount, "行程支付");
        settle(o, PAY_BALANCE, "balance", amount, coupon);
        return "支付成功";
    }

    /** a family account the passenger is paid for by: the payer's balance pays */
    private Object payByFamily(ApiRequest r) {
        Store.Order o = payable(r);
        Store.User u = r.user();
        Store.Kinship k = store.kinships.get(r.required("familyAccountUuid"));
        if (k == null || !k.subUuid.equals(u.uuid)) {
            throw ApiError.business("亲情账户不存在");
        }
        Store.User payer = store.users.get(k.mainUuid);
        JSONObject coupon = coupon(u, r.str("couponUuid"));
        double amount = due(o, coupon);
        if (payer.balance < amount) {
            throw ApiError.business("亲情账户余额不足");
        }
        payer.balance = Geo.money(payer.balance - amount);
        logBalance(store, payer, -amount, "亲情代付（" + u.mobile + "）");
        o.payerFamilyUuid = k.uuid;
        settle(o, PAY_FAMILY, "family", amount, coupon);
        return "支付成功";
    }

    /** the passenger pays the driver in cash */
    private Object payByCash(ApiRequest r) {
        Store.Order o = payable(r);
        double amount = due(o, null);
        settle(o, PAY_CASH, "cash", amount, null);
        JSONObject c = new JSONObject(true);
        c.put("title", "现金支付");
        c.put("content", "请向司机支付现金" + String.format("%.2f", amount) + "元");
        return c;
    }

    private Store.Payment newPayment(Store.User u, String orderUuid, String channel, double amount, double gift,
                                     String couponUuid) {
        Store.Payment p = new Store.Payment(store.newId("PAY"), u.uuid, orderUuid, channel, amount, gift, couponUuid, store.now());
        store.payments.put(p.uuid, p);
        return p;
    }

    /** what the channel's SDK takes to start paying */
    static Object tradeFor(Store.Payment p, String channel, String appId) {
        long cents = Math.round(p.amount * 100);
        switch (channel) {
            case "ylTrade": {
                JSONObject req = new JSONObject(true);
                req.put("merOrderId", p.uuid);
                req.put("totalAmount", cents);
                req.put("tradeType", "APP");
                req.put("msgType", "trade.appPay");
                JSONObject o = new JSONObject(true);
                o.put("payUuid", p.uuid);
                o.put("appPayRequest", req);
                return o.toJSONString();
            }
            case "yinlian": {
                JSONObject o = new JSONObject(true);
                o.put("payUuid", p.uuid);
                // The UnionPay tn here is built from the payment uuid, whereas a real tn is issued
                // by UnionPay's backend for each order and handed to the app.
                o.put("tn", "TN" + p.uuid.substring(3));
                return o.toJSONString();
            }
            case "alipay":
                // The Alipay order string here is unsigned and holds only app_id, out_trade_no and
                // total_amount. The string the Alipay app-pay SDK takes also carries method,
                // charset, timestamp, version, sign_type and a sign, with the order fields inside
                // biz_content.
                return "app_id=" + appId + "&out_trade_no=" + p.uuid + "&total_amount=" + String.format("%.2f", p.amount);
            default: {
                JSONObject w = new JSONObject(true);
                w.put("appid", appId);
                w.put("partnerid", "STANDIN");
                w.put("prepayid", "wx" + p.uuid);
                w.put("pkg", "Sign=WXPay");
                w.put("noncestr", p.uuid.substring(3, 19));
                w.put("timestamp", String.valueOf(p.createTime / 1000));
                // This sign is an MD5 of the payment uuid and amount alone, and partnerid is a
                // fixed value. WeChat Pay instead signs the sorted APP-pay fields with the
                // merchant key and expects the merchant's own partner id.
                w.put("sign", Signature.md5(p.uuid + p.amount).toUpperCase());
                w.put("token", p.uuid);
                w.put("money", String.format("%.2f", p.amount));
                w.put("orderId", p.orderUuid != null ? p.orderUuid : p.uuid);
                return w;
            }
        }
    }

    private Object tradeForOrder(ApiRequest r, String channel) {
        Store.Order o = payable(r);
        JSONObject coupon = coupon(r.user(), r.str("couponUuid"));
        Store.Payment p = newPayment(r.user(), o.uuid, channel, due(o, coupon), 0, coupon == null ? null : coupon.getString("uuid"));
        return tradeFor(p, channel, StandInServer.appId());
    }

    private Object tradeForRecharge(ApiRequest r, String channel) {
        double money = r.dbl("money", 0);
        if (money <= 0) {
            throw ApiError.business("请输入充值金额");
        }
        Store.Payment p = newPayment(r.user(), null, channel, Geo.money(money), giftFor(money), null);
        return tradeFor(p, channel, StandInServer.appId());
    }

    /** the gift of the recharge tier the amount matches */
    double giftFor(double money) {
        for (JSONObject t : store.catalog.rechargeTiers) {
            if (t.getDoubleValue("moneyRchg") > 0 && Math.abs(t.getDoubleValue("moneyRchg") - money) < 0.001) {
                return t.getIntValue("moneyGift");
            }
        }
        return 0;
    }

    /** the channel reported back: the payment is done (or failed) */
    JSONObject confirm(String paymentOrOrderUuid, boolean success) {
        Store.Payment p = store.payments.get(paymentOrOrderUuid);
        if (p == null) {
            for (Store.Payment x : store.payments.values()) {
                if (paymentOrOrderUuid.equals(x.orderUuid) && x.status == 2) {
                    p = x;
                }
            }
        }
        if (p == null) {
            throw ApiError.business("支付不存在: " + paymentOrOrderUuid);
        }
        if (p.status != 2) {
            throw ApiError.business("支付已结束");
        }
        p.status = success ? 1 : 3;
        if (success) {
            complete(p);
        }
        JSONObject o = new JSONObject(true);
        o.put("payUuid", p.uuid);
        o.put("status", p.status);
        o.put("orderUuid", p.orderUuid);
        return o;
    }

    private void complete(Store.Payment p) {
        Store.User u = store.users.get(p.userUuid);
        if (p.busTicketUuid != null) {
            BusEndpoints.ticketPaid(store, store.busTickets.get(p.busTicketUuid), p.channel);
        } else if (p.orderUuid != null) {
            Store.Order o = store.orders.get(p.orderUuid);
            JSONObject coupon = p.couponUuid == null ? null : coupon(u, p.couponUuid);
            settle(o, channelType(p.channel), p.channel, p.amount, coupon);
        } else {
            u.balance = Geo.money(u.balance + p.amount + p.gift);
            u.recharged += p.amount;
            logBalance(store, u, p.amount, "余额充值");
            if (p.gift > 0) {
                logBalance(store, u, p.gift, "充值赠送");
            }
        }
    }

    static int channelType(String channel) {
        switch (channel) {
            case "alipay":
            case "ylTrade":
                return PAY_ALIPAY;
            case "wx":
            case "ylWx":
                return PAY_WECHAT;
            case "bankCard":
                return PAY_BANKCARD;
            default:
                return PAY_UNION;
        }
    }

    /** "1" paid, "2" waiting for the channel, "3" closed */
    private Object checkPayStatus(ApiRequest r) {
        Store.Order o = store.orders.get(r.required("orderUuid"));
        if (o == null) {
            throw ApiError.business("订单不存在");
        }
        if (o.payStatus == 100) {
            return "1";
        }
        Store.Payment last = null;
        for (Store.Payment p : store.payments.values()) {
            if (o.uuid.equals(p.orderUuid)) {
                last = p;
            }
        }
        return last == null || last.status == 2 ? "2" : String.valueOf(last.status);
    }

    private JSONObject card(Store.User u, String uuid) {
        for (JSONObject c : u.cards) {
            if (c.getString("passBankcardUuid").equals(uuid)) {
                return c;
            }
        }
        throw ApiError.business("银行卡不存在");
    }

    /** the bank sends a code to the card's mobile for a payment or a recharge */
    private Object bankCode(ApiRequest r, boolean recharge) {
        Store.User u = r.user();
        JSONObject card = card(u, r.required("passBankcardUuid"));
        double amount;
        if (recharge) {
            amount = r.dbl("money", 0);
            if (amount <= 0) {
                throw ApiError.business("请输入充值金额");
            }
        } else {
            Store.Order o = payable(r);
            amount = due(o, null);
        }
        if (amount > card.getDoubleValue("singleLimit")) {
            throw ApiError.business("超出该卡单笔限额");
        }
        String code = store.randomDigits(6);
        card.put("pendingCode", code);
        card.put("pendingCodeExpiry", store.now() + BANK_CODE_MILLIS);
        store.smsLog.put(card.getString("mobile"), code);
        return "验证码已发送";
    }

    private void checkBankCode(JSONObject card, String code) {
        String sent = card.getString("pendingCode");
        if (sent == null || card.getLongValue("pendingCodeExpiry") < store.now()) {
            throw ApiError.business("验证码已过期，请重新获取");
        }
        if (!sent.equals(code)) {
            throw ApiError.business("验证码错误");
        }
        card.remove("pendingCode");
        card.remove("pendingCodeExpiry");
    }

    private Object payByBankCard(ApiRequest r) {
        Store.User u = r.user();
        Store.Order o = payable(r);
        JSONObject card = card(u, r.required("passBankcardUuid"));
        checkBankCode(card, r.required("validateCode"));
        JSONObject coupon = coupon(u, r.str("couponUuid"));
        double amount = due(o, coupon);
        Store.Payment p = newPayment(u, o.uuid, "bankCard", amount, 0, coupon == null ? null : coupon.getString("uuid"));
        p.status = 1;
        settle(o, PAY_BANKCARD, "bankCard", amount, coupon);
        JSONObject result = new JSONObject(true);
        result.put("orderUuid", o.uuid);
        result.put("serialNumber", p.uuid);
        result.put("success", true);
        store.push(o.passengerUuid, 10216, result);
        return result;
    }

    private Object rechargeByBankCard(ApiRequest r) {
        Store.User u = r.user();
        JSONObject card = card(u, r.required("passBankcardUuid"));
        checkBankCode(card, r.required("validateCode"));
        double money = r.dbl("money", 0);
        Store.Payment p = newPayment(u, null, "bankCard", Geo.money(money), giftFor(money), null);
        p.status = 1;
        complete(p);
        JSONObject result = new JSONObject(true);
        result.put("orderUuid", p.uuid);
        result.put("serialNumber", p.uuid);
        result.put("success", true);
        JSONObject push = new JSONObject(true);
        push.put("orderUuid", p.uuid);
        push.put("success", 1);
        store.push(u.uuid, 40501, push);
        return result;
    }

    private Object rechargeCheck(ApiRequest r) {
        Store.Payment p = store.payments.get(r.required("serialNumber"));
        if (p == null || !p.userUuid.equals(r.user().uuid)) {
            throw ApiError.business("充值记录不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("orderUuid", p.uuid);
        o.put("success", p.status == 1 ? 1 : 0);
        return o;
    }
}
