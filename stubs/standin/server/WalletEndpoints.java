// Stand-in for the passenger API server (part of the stand-in under standin.server): the wallet
// and what hangs off it: coupons (granted, redeemed, offered for a payment, released), messages,
// balance history, recharge tiers, invoices (by trips or by amount, with a picture once issued),
// bank cards (checked by their number's range, bound with the bank's SMS code, which also
// certifies the passenger's real name) and family accounts (one passenger pays for another).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class WalletEndpoints {

    static final long DAY = 24 * 3600 * 1000L;

    private final Store store;
    /** the card number each passenger checked last */
    private final Map<String, String> checkedCards = new java.util.concurrent.ConcurrentHashMap<>();

    WalletEndpoints(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Endpoint> routes) {
        routes.put("token/user/coupon/list", this::coupons);
        routes.put("token/user/pay/coupon/list", this::couponsForPayment);
        routes.put("token/user/unread/coupon", this::unreadCoupons);
        routes.put("token/user/coupon/release", this::releaseCoupon);
        routes.put("token/redeemCode/redeemCoupon", this::redeem);
        routes.put("token/user/msg/count", this::unreadCount);
        routes.put("token/user/msg/list", r -> messages(r, r.user().messages));
        routes.put("token/user/actMsg/list", r -> messages(r, r.user().actMessages));
        routes.put("token/user/info/balance/list", r -> Store.array(Store.page(r.user().balanceLog, r.page())));
        routes.put("token/user/info/rechargeSetting/list", r -> Store.array(store.catalog.rechargeTiers));
        routes.put("token/user/info/invoice/add", this::addInvoice);
        routes.put("token/user/info/invoice/list", this::invoices);
        routes.put("token/user/info/invoice/last", this::lastInvoice);
        routes.put("token/user/info/invoice/orderList", this::invoiceOrders);
        routes.put("token/user/info/invoice/prefixQuery", this::companies);
        routes.put("token/user/info/invoice/billingByCode", this::taxInfo);
        routes.put("token/pass/bank/list", r -> Store.array(cardViews(r.user())));
        routes.put("token/bank/checkCard", this::checkCard);
        routes.put("token/pass/bank/validateCode", this::cardCode);
        routes.put("token/pass/bank/binding", this::bindCard);
        routes.put("token/pass/bank/remove", this::removeCard);
        routes.put("token/user/info/family/list", this::families);
        routes.put("token/user/info/family/add", this::addFamily);
        routes.put("token/user/info/mainFamily/detail", r -> familyOrders(r, true));
        routes.put("token/user/info/subFamily/detail", r -> familyOrders(r, false));
        routes.put("token/user/info/mainFamily/edit", r -> renameFamily(r, true));
        routes.put("token/user/info/subFamily/edit", r -> renameFamily(r, false));
        routes.put("token/user/info/mainFamily/cancel", r -> unbindFamily(r, true));
        routes.put("token/user/info/subFamily/cancel", r -> unbindFamily(r, false));
    }

    // ---------------------------------------------------------------- coupons

    static JSONObject newCoupon(Store store, Store.User u, String name, int type, double credit, double astrict,
                                double discount, double limit, int days, String source) {
        JSONObject c = new JSONObject(true);
        c.put("uuid", store.newId("CPN"));
        c.put("cpnName", name);
        c.put("cpnType", type);
        c.put("credit", credit);
        c.put("astrict", astrict);
        c.put("discount", discount);
        c.put("limit", limit);
        c.put("expireTime", Catalog.dayStart(store.now()) + (days + 1) * DAY - 1);
        c.put("updateTime", store.now());
        c.put("status", 1);
        c.put("read", false);
        c.put("shown", false);
        c.put("source", source);
        u.coupons.add(0, c);
        return c;
    }

    /** the operator's gift to a new passenger (the "new users" ad) */
    static void grantWelcomeCoupons(Store store, Store.User u) {
        newCoupon(store, u, "新用户专享券", 1, 10, 20, 0, 0, 30, "新用户注册");
        newCoupon(store, u, "出行折扣券", 2, 0, 0, 0.85, 15, 30, "新用户注册");
        message(store, u, 1, "欢迎加入", "您已获得新用户优惠券，可在钱包-优惠券中查看。", null);
    }

    private JSONObject couponView(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("uuid", c.get("uuid"));
        o.put("cpnName", c.get("cpnName"));
        o.put("cpnType", c.get("cpnType"));
        o.put("cpnMoney", c.getIntValue("cpnType") == 1 ? String.format("%.0f", c.getDoubleValue("credit"))
                : String.format("%.1f", c.getDoubleValue("discount") * 10));
        o.put("credit", c.get("credit"));
        o.put("astrict", c.get("astrict"));
        o.put("limit", c.get("limit"));
        o.put("instructions", c.getIntValue("cpnType") == 1
                ? "订单满" + String.format("%.0f", c.getDoubleValue("astrict")) + "元可用"
                : "最高抵扣" + String.format("%.0f", c.getDoubleValue("limit")) + "元");
        o.put("useExpireTime", c.get("expireTime"));
        o.put("updateTime", c.get("updateTime"));
        return o;
    }

    private List<JSONObject> usable(Store.User u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : u.coupons) {
            if (c.getIntValue("status") == 1 && c.getLongValue("expireTime") >= store.now()) {
                list.add(c);
            }
        }
        return list;
    }

    /** the page of coupons; the ones on it count as read (no longer new) from now on */
    private Object coupons(ApiRequest r) {
        JSONArray a = new JSONArray();
        for (JSONObject c : Store.page(usable(r.user()), r.page())) {
            a.add(couponView(c));
            c.put("read", true);
        }
        return a;
    }

    /** the coupons that apply to the order's fare, the best first */
    private Object couponsForPayment(ApiRequest r) {
        Store.Order o = store.orders.get(r.required("orderUuid"));
        if (o == null) {
            throw ApiError.business("订单不存在");
        }
        double fare = o.mainStatus == 90 ? o.cancelFare : o.totalFare > 0 ? o.totalFare : o.planFare;
        List<JSONObject> fit = new ArrayList<>();
        for (JSONObject c : usable(r.user())) {
            if (Fares.couponOff(c, fare, store.now()) > 0) {
                fit.add(c);
            }
        }
        fit.sort((x, y) -> Double.compare(Fares.couponOff(y, fare, store.now()), Fares.couponOff(x, fare, store.now())));
        JSONArray list = new JSONArray();
        for (JSONObject c : Store.page(fit, r.page())) {
            list.add(couponView(c));
        }
        JSONObject o2 = new JSONObject(true);
        o2.put("couponNum", fit.size());
        o2.put("couponList", list);
        return o2;
    }

    /**
     * coupons the passenger has not been shown yet; reading them marks them shown (msg/count counts them as new
     * until the coupon list has been read)
     */
    private Object unreadCoupons(ApiRequest r) {
        JSONArray a = new JSONArray();
        for (JSONObject c : usable(r.user())) {
            if (!c.getBooleanValue("shown")) {
                JSONObject o = new JSONObject(true);
                o.put("actCpnName", c.get("cpnName"));
                o.put("ceiling", c.get("limit"));
                o.put("cpnType", c.get("cpnType"));
                o.put("discount", c.get("discount"));
                o.put("expireTime", c.get("expireTime"));
                o.put("credit", c.get("credit"));
                o.put("astrict", c.get("astrict"));
                o.put("uuid", c.get("uuid"));
                a.add(o);
                c.put("shown", true);
            }
        }
        return a;
    }

    /** a coupon held for a payment that failed becomes usable again */
    private Object releaseCoupon(ApiRequest r) {
        String uuid = r.required("couponUuid");
        for (JSONObject c : r.user().coupons) {
            if (c.getString("uuid").equals(uuid)) {
                if (c.getIntValue("status") == 3) {
                    throw ApiError.business("优惠券已使用");
                }
                c.put("status", 1);
                return null;
            }
        }
        throw ApiError.business("优惠券不存在");
    }

    private Object redeem(ApiRequest r) {
        String code = r.required("redeemCode").trim().toUpperCase();
        Integer value = store.redeemCodes.get(code);
        if (value == null) {
            throw ApiError.business("兑换码无效");
        }
        for (JSONObject c : r.user().coupons) {
            if (code.equals(c.getString("source"))) {
                throw ApiError.business("该兑换码已兑换过");
            }
        }
        JSONObject c = newCoupon(store, r.user(), value + "元出行券", 1, value, value * 2, 0, 0, 30, code);
        JSONArray a = new JSONArray();
        a.add(couponView(c));
        return a;
    }

    // ---------------------------------------------------------------- messages

    static JSONObject message(Store store, Store.User u, int type, String title, String content, String orderUuid) {
        JSONObject m = new JSONObject(true);
        m.put("uuid", store.newId("MSG"));
        m.put("type", type);
        m.put("title", title);
        m.put("content", content);
        m.put("pic", null);
        m.put("linkUrl", null);
        m.put("orderUuid", orderUuid);
        m.put("status", 1); // unread, as the app reads it
        m.put("pushTime", store.now());
        u.messages.add(0, m);
        return m;
    }

    private Object unreadCount(ApiRequest r) {
        int sys = 0;
        for (JSONObject m : r.user().messages) {
            if (m.getIntValue("status") == 1) {
                sys++;
            }
        }
        int coupons = 0;
        for (JSONObject c : usable(r.user())) {
            if (!c.getBooleanValue("read")) {
                coupons++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("sysMsg", sys);
        o.put("newCoupon", coupons);
        return o;
    }

    /** the page of messages; the ones on it count as read from now on */
    private Object messages(ApiRequest r, List<JSONObject> all) {
        List<JSONObject> page = Store.page(all, r.page());
        JSONArray a = new JSONArray();
        for (JSONObject m : page) {
            a.add(m.clone());
            m.put("status", 2);
        }
        return a;
    }

    // ---------------------------------------------------------------- invoices

    /** type 1: for the trips named (orderUuids, comma separated); type 2: for an amount */
    private Object addInvoice(ApiRequest r) {
        Store.User u = r.user();
        int type = r.intVal("type", 1);
        double money;
        List<Store.Order> trips = new ArrayList<>();
        if (type == 1) {
            money = 0;
            for (String id : r.required("orderUuids").split("[,\\s\\[\\]\"]+")) {
                if (id.isEmpty()) {
                    continue;
                }
                Store.Order o = store.orders.get(id);
                if (o == null || !o.passengerUuid.equals(u.uuid) || o.payStatus != 100) {
                    throw ApiError.business("订单不可开票: " + id);
                }
                if (o.invoiceUuid != null) {
                    throw ApiError.business("订单已开票: " + id);
                }
                trips.add(o);
                money += o.actualFare;
            }
            if (trips.isEmpty()) {
                throw ApiError.business("请选择开票行程");
            }
        } else {
            money = r.dbl("money", 0);
            if (money <= 0 || money > store.invoiceBalance(u)) {
                throw ApiError.business("开票金额超出可开票额度");
            }
        }
        JSONObject inv = new JSONObject(true);
        String uuid = store.newId("INV");
        inv.put("uuid", uuid);
        inv.put("type", type);
        inv.put("status", 1);
        inv.put("headerType", r.intVal("headerType", r.has("dutyParagraph") ? 1 : 2));
        inv.put("header", r.required("header"));
        inv.put("dutyParagraph", r.str("dutyParagraph"));
        inv.put("content", r.str("content", "客运服务费"));
        inv.put("money", Geo.money(money));
        inv.put("remark", r.str("remark"));
        inv.put("emailAddress", r.str("emailAddress"));
        inv.put("mobile", r.str("mobile"));
        inv.put("recipient", r.str("recipient"));
        inv.put("area", r.str("area"));
        inv.put("detailAddress", r.str("detailAddress"));
        inv.put("orderNum", trips.size());
        inv.put("saleCompanyName", "出行服务有限公司");
        inv.put("invoicePicture", store.baseUrl + "/standin/files/invoice-" + uuid + ".png");
        inv.put("createTime", store.now());
        for (Store.Order o : trips) {
            o.invoiceUuid = uuid;
        }
        u.invoices.add(0, inv);
        JSONObject last = new JSONObject(true);
        for (String k : new String[]{"headerType", "header", "dutyParagraph", "content", "emailAddress", "mobile", "remark"}) {
            last.put(k, inv.get(k));
        }
        u.lastInvoice = last;
        return inv;
    }

    private Object invoices(ApiRequest r) {
        return Store.array(Store.page(r.user().invoices, r.page()));
    }

    private Object lastInvoice(ApiRequest r) {
        return r.user().lastInvoice;
    }

    private Object invoiceOrders(ApiRequest r) {
        String uuid = r.required("invoiceUuid");
        List<JSONObject> list = new ArrayList<>();
        for (Store.Order o : store.ordersOf(r.user().uuid)) {
            if (uuid.equals(o.invoiceUuid)) {
                list.add(store.orderJson(o));
            }
        }
        return Store.array(Store.page(list, r.page()));
    }

    /** companies named on the passenger's earlier invoices whose name starts with q */
    private Object companies(ApiRequest r) {
        String q = r.str("q", "");
        JSONArray a = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            for (JSONObject inv : u.invoices) {
                String header = inv.getString("header");
                String code = inv.getString("dutyParagraph");
                if (header != null && code != null && header.startsWith(q) && !seen.contains(header)) {
                    seen.add(header);
                    JSONObject c = new JSONObject(true);
                    c.put("code", code);
                    c.put("name", header);
                    a.add(c);
                }
            }
        }
        return a;
    }

    private Object taxInfo(ApiRequest r) {
        String code = r.required("code");
        for (Store.User u : store.users.values()) {
            for (JSONObject inv : u.invoices) {
                if (code.equals(inv.getString("dutyParagraph")) || code.equals(inv.getString("header"))) {
                    JSONObject t = new JSONObject(true);
                    t.put("kpCode", inv.getString("dutyParagraph"));
                    return t;
                }
            }
        }
        throw ApiError.business("未查询到税号信息");
    }

    // ---------------------------------------------------------------- bank cards

    static boolean luhn(String number) {
        int sum = 0;
        boolean dbl = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (dbl) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            dbl = !dbl;
        }
        return sum % 10 == 0;
    }

    private String[] range(String number) {
        for (String[] b : store.catalog.bankRanges) {
            if (number.startsWith(b[0])) {
                return b;
            }
        }
        return null;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private JSONObject cardInfo(String number) {
        if (number.length() < 15 || number.length() > 19 || !luhn(number)) {
            throw ApiError.business("银行卡号不正确");
        }
        String[] b = range(number);
        if (b == null) {
            throw ApiError.business("暂不支持该银行卡");
        }
        JSONObject c = new JSONObject(true);
        c.put("bankAccount", number);
        c.put("bankId", b[1]);
        c.put("bankName", b[2]);
        c.put("logoUrl", store.baseUrl + "/standin/files/bank-" + b[1] + ".png");
        c.put("cardType", Integer.parseInt(b[3]));
        c.put("singleLimit", b[4]);
        return c;
    }

    private Object checkCard(ApiRequest r) {
        String number = digits(r.required("bankAccount"));
        JSONObject info = cardInfo(number);
        checkedCards.put(r.user().uuid, number);
        return info;
    }

    /** the card number a request names: the app sends it masked but for its last four digits, which then name
     *  the card the passenger checked last */
    private String account(ApiRequest r) {
        String given = r.required("bankAccount");
        String checked = checkedCards.get(r.user().uuid);
        if (given.contains("*") && checked != null && checked.length() == given.length()
                && checked.endsWith(digits(given))) {
            return checked;
        }
        return digits(given);
    }

    private List<JSONObject> cardViews(Store.User u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : u.cards) {
            JSONObject v = new JSONObject(true);
            for (String k : new String[]{"passBankcardUuid", "bankId", "bankName", "logoUrl", "cardType", "mobile", "singleLimit"}) {
                v.put(k, c.get(k));
            }
            String n = c.getString("bankAccount");
            v.put("bankAccount", "**** **** **** " + n.substring(n.length() - 4));
            list.add(v);
        }
        return list;
    }

    /** the bank sends a code to the mobile the card holder gave */
    private Object cardCode(ApiRequest r) {
        String number = account(r);
        JSONObject info = cardInfo(number);
        String mobile = r.required("mobile");
        if (!AccountEndpoints.validMobile(mobile)) {
            throw ApiError.business("预留手机号格式不正确");
        }
        if (info.getIntValue("cardType") == 1 && (!r.has("expiredDate") || !r.has("cvv2"))) {
            throw ApiError.business("请填写信用卡有效期和CVV2");
        }
        r.user().pendingCard = new java.util.LinkedHashMap<>(r.params);
        r.user().pendingCard.put("bankAccount", number);
        r.user().pendingCardCode = store.randomDigits(6);
        store.smsLog.put(mobile, r.user().pendingCardCode);
        return "验证码已发送";
    }

    private Object bindCard(ApiRequest r) {
        Store.User u = r.user();
        String number = account(r);
        Map<String, String> pending = u.pendingCard;
        if (pending == null || !number.equals(digits(pending.get("bankAccount")))
                || !r.required("mobile").equals(pending.get("mobile"))) {
            throw ApiError.business("请先获取验证码");
        }
        if (!r.required("validateCode").equals(u.pendingCardCode)) {
            throw ApiError.business("验证码错误");
        }
        for (JSONObject c : u.cards) {
            if (c.getString("bankAccount").equals(number)) {
                throw ApiError.business("该银行卡已绑定");
            }
        }
        JSONObject card = cardInfo(number);
        card.put("passBankcardUuid", store.newId("CARD"));
        card.put("mobile", r.str("mobile"));
        card.put("cardHolderName", r.str("cardHolderName"));
        card.put("cardHolderId", r.str("cardHolderId"));
        u.cards.add(card);
        u.pendingCard = null;
        u.pendingCardCode = null;
        if (u.certStatus != 1 && r.has("cardHolderName") && r.has("cardHolderId")) {
            u.actualName = r.str("cardHolderName");
            u.idcard = r.str("cardHolderId");
            u.certStatus = 1;
        }
        for (JSONObject v : cardViews(u)) {
            if (v.getString("passBankcardUuid").equals(card.getString("passBankcardUuid"))) {
                return v;
            }
        }
        return null;
    }

    private Object removeCard(ApiRequest r) {
        String uuid = r.required("passBankcardUuid");
        if (!r.user().cards.removeIf(c -> c.getString("passBankcardUuid").equals(uuid))) {
            throw ApiError.business("银行卡不存在");
        }
        return "解绑成功";
    }

    // ---------------------------------------------------------------- family accounts

    /** whether the payer pays for the passenger through a family account */
    static boolean paysFor(Store store, Store.User payer, String passengerUuid) {
        for (Store.Kinship k : store.kinships.values()) {
            if (k.mainUuid.equals(payer.uuid) && k.subUuid.equals(passengerUuid)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject kinshipView(Store.Kinship k, boolean asPayer) {
        Store.User main = store.users.get(k.mainUuid);
        Store.User sub = store.users.get(k.subUuid);
        double paid = 0;
        int times = 0;
        for (Store.Order o : store.orders.values()) {
            if (k.uuid.equals(o.payerFamilyUuid)) {
                paid += o.actualFare;
                times++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("uuid", k.uuid);
        o.put("subAccountNickname", k.subNickname);
        o.put("subAccountMobile", sub.mobile);
        o.put("isPayer", asPayer ? 1 : 0);
        o.put("money", Geo.money(paid));
        o.put("times", times);
        o.put("mainAccountNickname", k.mainNickname);
        o.put("mainAccountMobile", main.mobile);
        o.put("mainAccountAmount", Geo.money(main.balance));
        return o;
    }

    private Object families(ApiRequest r) {
        JSONArray payFor = new JSONArray();
        JSONArray payForMe = new JSONArray();
        for (Store.Kinship k : store.kinships.values()) {
            if (k.mainUuid.equals(r.user().uuid)) {
                payFor.add(kinshipView(k, true));
            } else if (k.subUuid.equals(r.user().uuid)) {
                payForMe.add(kinshipView(k, false));
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("listPayFor", payFor);
        o.put("listPayForMe", payForMe);
        return o;
    }

    /** the passenger starts paying for the one with that mobile (who gets an account if new) */
    private Object addFamily(ApiRequest r) {
        Store.User main = r.user();
        String mobile = r.required("subAccountMobile");
        if (!AccountEndpoints.validMobile(mobile)) {
            throw ApiError.business("手机号格式不正确");
        }
        if (mobile.equals(main.mobile)) {
            throw ApiError.business("不能添加自己为亲情账户");
        }
        Store.User sub = store.userByMobile(mobile);
        if (sub == null) {
            sub = store.createUser(mobile);
            grantWelcomeCoupons(store, sub);
        }
        for (Store.Kinship k : store.kinships.values()) {
            if (k.mainUuid.equals(main.uuid) && k.subUuid.equals(sub.uuid)) {
                throw ApiError.business("该亲情账户已存在");
            }
        }
        Store.Kinship k = new Store.Kinship(store.newId("FAMILY"), main.uuid, sub.uuid, store.now());
        k.mainNickname = r.str("mainAcountNickname", main.nickname);
        k.subNickname = r.str("subAccountNickname", sub.nickname);
        store.kinships.put(k.uuid, k);
        message(store, sub, 1, "亲情账户", main.mobile + " 已为您开通亲情代付", null);
        return kinshipView(k, true);
    }

    private Store.Kinship kinship(ApiRequest r, boolean asPayer) {
        Store.Kinship k = store.kinships.get(r.required("uuid"));
        if (k == null || !(asPayer ? k.mainUuid : k.subUuid).equals(r.user().uuid)) {
            throw ApiError.business("亲情账户不存在");
        }
        return k;
    }

    private Object familyOrders(ApiRequest r, boolean asPayer) {
        Store.Kinship k = kinship(r, asPayer);
        JSONArray a = new JSONArray();
        for (Store.Order o : store.ordersOf(k.subUuid)) {
            if (k.uuid.equals(o.payerFamilyUuid)) {
                a.add(store.orderJson(o));
            }
        }
        return a;
    }

    private Object renameFamily(ApiRequest r, boolean asPayer) {
        Store.Kinship k = kinship(r, asPayer);
        String name = r.required("nickname");
        if (asPayer) {
            k.subNickname = name;
        } else {
            k.mainNickname = name;
        }
        return "修改成功";
    }

    private Object unbindFamily(ApiRequest r, boolean asPayer) {
        Store.Kinship k = kinship(r, asPayer);
        store.kinships.remove(k.uuid);
        return "解绑成功";
    }
}
