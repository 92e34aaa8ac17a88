// Stand-in for the passenger API server (part of the stand-in under standin.server): orders. The
// fare estimate prices a route for each car level of the service line; ride-now and booked orders
// are created from the route the app sends, priced by it, wait for a driver (DriverSide), can be
// cancelled with or without a fee by the state they are in, and carry the driver, the track, the
// fare, the rating, the complaint and the cancel reason the passenger gave.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OrderEndpoints {

    /** a booked order nearer than this to its departure is shown as imminent on the home screen */
    static final long IMMINENT_MILLIS = 30 * 60 * 1000L;

    private final Store store;
    private final DriverSide driverSide;

    OrderEndpoints(Store store, DriverSide driverSide) {
        this.store = store;
        this.driverSide = driverSide;
    }

    void register(Map<String, StandInServer.Endpoint> routes) {
        routes.put("order/valuationFare/obj", this::estimate);
        routes.put("token/order/realtime/add", r -> create(r, 1));
        routes.put("token/order/appotime/add", r -> create(r, 2));
        routes.put("token/order/addRealtime", r -> create(r, 1));
        routes.put("token/order/addAppotime", r -> create(r, 2));
        routes.put("token/order/detail", r -> store.orderJson(own(r)));
        routes.put("token/order/list", this::list);
        routes.put("token/order/homePage/status", this::homeStatus);
        routes.put("token/order/cancel/detail", this::cancelDetail);
        routes.put("token/order/cancel", this::cancel);
        routes.put("token/order/confirmCancel", this::confirmCancel);
        routes.put("token/order/cancelMsg/add", this::cancelMessage);
        routes.put("token/order/fare/detail", this::fareDetail);
        routes.put("token/order/waitFare/detail", this::waitFare);
        routes.put("token/order/currentFare/detail", this::waitFare);
        routes.put("token/order/position/list", this::positions);
        routes.put("token/order/invoice/list", this::invoiceable);
        routes.put("token/order/complain/status", this::complainStatus);
        routes.put("token/order/complaint/add", this::complain);
        routes.put("token/order/rate/add", this::rate);
        routes.put("token/order/alarm/add", this::alarm);
        routes.put("token/order/driver/detail", this::driverDetail);
        routes.put("token/collect/edit", this::collect);
        routes.put("token/collect/driverList", this::collectedDrivers);
        routes.put("token/order/hasOrder", this::driverFree);
        routes.put("driEvaluateList", this::driverRates);
    }

    /** the passenger's own order named by orderUuid (or one a family account pays for) */
    private Store.Order own(ApiRequest r) {
        Store.Order o = store.orders.get(r.required("orderUuid"));
        if (o == null || !(o.passengerUuid.equals(r.user().uuid) || WalletEndpoints.paysFor(store, r.user(), o.passengerUuid))) {
            throw ApiError.business("订单不存在");
        }
        return o;
    }

    private Catalog.CarLevel level(String vehLvUuid, Catalog.Business b) {
        Catalog.CarLevel l = vehLvUuid == null ? null : store.catalog.levelByUuid(vehLvUuid);
        if (l == null && b != null && !b.levels.isEmpty()) {
            l = b.levels.get(0);
        }
        if (l == null) {
            throw ApiError.business("车型不存在");
        }
        return l;
    }

    private Store.User optionalUser(ApiRequest r) {
        return store.userByToken(r.str("token"));
    }

    /** prices the route for every car level of the service line: {vehLvUuid: FareEntity} */
    private Object estimate(ApiRequest r) {
        Catalog.Business b = store.catalog.businessByUuid(r.str("busiUuid"));
        Catalog.CarLevel asked = level(r.str("vehLvUuid"), b);
        if (b == null) {
            b = asked.business;
        }
        double km = r.dbl("planTrip", 0);
        if (km <= 0) {
            km = Geo.roadKm(r.dbl("originLat", 0), r.dbl("originLng", 0), r.dbl("destLat", 0), r.dbl("destLng", 0));
        }
        double minutes = Fares.minutesFor(km, r.longVal("planTime", 0));
        double tip = r.dbl("serviceFare", 0);
        Store.User u = optionalUser(r);
        JSONObject all = new JSONObject(true);
        for (Catalog.CarLevel l : b.levels) {
            double total = Fares.total(l, km, minutes, 0, tip);
            all.put(l.uuid, Fares.fareEntity(l, km, minutes, 0, tip, Fares.bestCoupon(u, total, store.now()), u,
                    store.now(), "预估价格，实际费用以行程结束为准"));
        }
        return all;
    }

    private JSONObject homeEntity(Store.Order o) {
        JSONObject h = new JSONObject(true);
        h.put("entBusiUuid", o.entBusiUuid);
        h.put("orderUuid", o.uuid);
        h.put("status", homeStatusOf(o));
        h.put("typeTrip", o.typeTrip);
        h.put("blockDisplay", o.subStatus == 20100 && o.departTime - store.now() <= IMMINENT_MILLIS ? 1 : 0);
        h.put("typeSelf", o.typeSelf);
        return h;
    }

    /** 1 waiting for a driver, 2 under way, 3 to pay, 4 booked and accepted, 0 finished */
    private static int homeStatusOf(Store.Order o) {
        if (o.subStatus == 10100) {
            return 1;
        }
        if (o.subStatus == 20100) {
            return 4;
        }
        if (o.mainStatus == 20) {
            return 2;
        }
        if (o.mainStatus == 30 || (o.mainStatus == 90 && o.payStatus == 200)) {
            return 3;
        }
        return 0;
    }

    private Object create(ApiRequest r, int typeTime) {
        Store.User u = r.user();
        for (Store.Order o : store.ordersOf(u.uuid)) {
            if (homeStatusOf(o) == 3) {
                throw new ApiError(ApiError.UNPAID_ORDER, "您有未支付的订单，请先完成支付", homeEntity(o).toJSONString());
            }
        }
        long departTime = typeTime == 2 ? r.longVal("departTime", 0) : store.now();
        if (typeTime == 2 && departTime < store.now() + 15 * 60 * 1000L) {
            throw ApiError.business("预约时间需晚于当前时间15分钟");
        }
        for (Store.Order o : store.ordersOf(u.uuid)) {
            int s = homeStatusOf(o);
            boolean clash = typeTime == 1 ? (s == 1 || s == 2) && o.typeTime == 1
                    : (s == 1 || s == 2 || s == 4) && Math.abs(o.departTime - departTime) < 60 * 60 * 1000L;
            if (clash) {
                throw new ApiError(ApiError.UNFINISHED_ORDER, "您有进行中的订单", homeEntity(o).toJSONString());
            }
        }
        double originLat = r.dbl("originLat", 0);
        double originLng = r.dbl("originLng", 0);
        double destLat = r.dbl("destLat", 0);
        double destLng = r.dbl("destLng", 0);
        Catalog.Business b = store.catalog.businessByUuid(r.str("busiUuid"));
        if (b == null) {
            Catalog.City c = store.catalog.cityAt(originLat, originLng);
            b = c == null ? null : c.businesses.get(0);
        }
        if (b == null || !b.city.covers(originLat, originLng)) {
            throw new ApiError(ApiError.OUT_OF_SERVICE_AREA, "当前上车地点不在服务范围内");
        }
        if (b.status != 1) {
            throw ApiError.business(b.label + "业务暂未开通");
        }
        Catalog.CarLevel l = level(r.str("vehLvUuid", r.str("carType")), b);
        Store.Order o = new Store.Order(store.newId("ORDER"), u.uuid, store.now());
        o.typeTime = typeTime;
        o.departTime = departTime;
        o.busiUuid = b.uuid;
        o.entBusiUuid = b.entBusiUuid;
        o.vehLvUuid = l.uuid;
        o.label = b.label + "·" + l.name;
        o.originAddress = r.str("origin");
        o.originTitle = r.str("originTitle", o.originAddress);
        o.originCity = r.str("originCity", b.city.name);
        o.originAdcode = r.str("originAdcode", r.str("adcode"));
        o.originLat = originLat;
        o.originLng = originLng;
        o.originNaviLat = r.dbl("originNaviLat", originLat);
        o.originNaviLng = r.dbl("originNaviLng", originLng);
        o.destAddress = r.str("dest");
        o.destTitle = r.str("destTitle", o.destAddress);
        o.destCity = r.str("destCity");
        o.destAdcode = r.str("destAdcode");
        o.destLat = destLat;
        o.destLng = destLng;
        o.destNaviLat = r.dbl("destNaviLat", destLat);
        o.destNaviLng = r.dbl("destNaviLng", destLng);
        o.planTrip = r.dbl("planTrip", 0) > 0 ? r.dbl("planTrip", 0) : Geo.roadKm(originLat, originLng, destLat, destLng);
        o.planTime = r.longVal("planTime", 0);
        o.tip = r.dbl("tip", r.dbl("serviceFare", 0));
        o.planFare = Fares.total(l, o.planTrip, Fares.minutesFor(o.planTrip, o.planTime), 0, o.tip);
        o.remark = r.str("content");
        o.actualName = r.str("actualName");
        o.actualMobile = r.str("actualMobile");
        o.typeSelf = o.actualMobile != null && !o.actualMobile.equals(u.mobile) ? 2 : 1;
        o.flightUuid = r.str("flightUuid");
        o.flightMeetDelay = r.intVal("flightMeetDelay", 0);
        if (o.flightUuid != null) {
            boolean fromAirport = nearAirport(b.city, originLat, originLng);
            o.typeTrip = fromAirport ? 2 : 3;
        } else if (b.type == 3) {
            o.typeTrip = nearAirport(b.city, originLat, originLng) ? 2 : 3;
        }
        o.barrierFree = r.intVal("barrierfree", 0);
        o.benefitUuid = r.str("benefitUuid");
        o.isValuation = r.intVal("isValuation", 0);
        String driver = r.str("driverUuid");
        if (driver != null) {
            Store.Driver d = store.drivers.get(driver);
            if (d == null || !d.levels.contains(l.uuid)) {
                throw ApiError.business("指定的司机不能服务该车型");
            }
            o.appointedDriver = driver;
        }
        store.orders.put(o.uuid, o);
        return store.orderJson(o);
    }

    private static boolean nearAirport(Catalog.City c, double lat, double lng) {
        for (JSONObject a : c.airports) {
            if (Geo.distanceM(lat, lng, a.getDoubleValue("lat"), a.getDoubleValue("lng")) < 3000) {
                return true;
            }
        }
        return false;
    }

    /** unfinished orders, then the page of finished ones */
    private Object list(ApiRequest r) {
        List<Store.Order> doing = new ArrayList<>();
        List<Store.Order> done = new ArrayList<>();
        for (Store.Order o : store.ordersOf(r.user().uuid)) {
            (o.finished() ? done : doing).add(o);
        }
        JSONObject route = new JSONObject(true);
        JSONArray doings = new JSONArray();
        if (r.page() == 1) {
            for (Store.Order o : doing) {
                doings.add(store.orderJson(o));
            }
        }
        JSONArray dones = new JSONArray();
        for (Store.Order o : Store.page(done, r.page())) {
            dones.add(store.orderJson(o));
        }
        route.put("orderDoings", doings);
        route.put("orderDones", dones);
        return route;
    }

    private Object homeStatus(ApiRequest r) {
        JSONArray a = new JSONArray();
        for (Store.Order o : store.ordersOf(r.user().uuid)) {
            if (homeStatusOf(o) != 0) {
                a.add(homeEntity(o));
            }
        }
        return a;
    }

    /** the fee a cancel would cost now: once a driver has been coming longer than the free
     *  minutes, or waits at the pick-up point beyond the free waiting time */
    double cancelFee(Store.Order o) {
        if (o.mainStatus != 20 || o.subStatus == 20100) {
            return 0;
        }
        Catalog.CarLevel l = store.catalog.levelByUuid(o.vehLvUuid);
        long coming = store.now() - o.acceptTime;
        double fee = 0;
        if (coming > l.freeCancelMin * 60000L) {
            fee = l.cancelFee;
        }
        if (o.subStatus == 20300) {
            fee += Fares.waitFare(l, store.waitMinutes(o));
        }
        return Geo.money(fee);
    }

    private Object cancelDetail(ApiRequest r) {
        Store.Order o = own(r);
        JSONObject c = new JSONObject(true);
        double fee = o.mainStatus == 90 ? o.cancelFare : cancelFee(o);
        Catalog.CarLevel l = store.catalog.levelByUuid(o.vehLvUuid);
        c.put("totalFare", fee);
        c.put("description", fee > 0 ? "司机已为您出发，现在取消需支付取消费" + String.format("%.2f", fee) + "元"
                : "现在取消不收取费用");
        c.put("details", "司机接单" + l.freeCancelMin + "分钟后取消将收取" + String.format("%.2f", l.cancelFee)
                + "元取消费；司机到达后免费等候" + l.freeWaitMin + "分钟，超出部分每分钟" + String.format("%.2f", l.perWaitMin) + "元");
        return c;
    }

    private Object cancel(ApiRequest r) {
        Store.Order o = own(r);
        int seen = r.intVal("status", o.subStatus);
        if (seen != o.subStatus) {
            throw new ApiError(ApiError.STATUS_CHANGED, "订单状态已变化，无法取消");
        }
        return doCancel(o);
    }

    private JSONObject doCancel(Store.Order o) {
        if (o.mainStatus != 10 && !(o.mainStatus == 20 && o.subStatus < 20400)) {
            throw new ApiError(ApiError.STATUS_CHANGED, "行程已开始，无法取消");
        }
        double fee = cancelFee(o);
        boolean accepted = o.mainStatus == 20;
        o.mainStatus = 90;
        o.subStatus = accepted ? 90201 : 90101;
        o.cancelObject = 1;
        o.cancelTime = store.now();
        o.cancelFare = fee;
        if (fee > 0) {
            o.totalFare = fee;
            o.payStatus = 200;
            o.cancelDescription = "您取消了订单，需支付取消费" + String.format("%.2f", fee) + "元";
        } else {
            o.cancelDescription = "您取消了订单，本次取消不收取费用";
        }
        driverSide.release(o);
        return store.orderJson(o);
    }

    private Object confirmCancel(ApiRequest r) {
        Store.Order o = own(r);
        doCancel(o);
        o.cancelReason = r.str("cancelMsg");
        return "取消成功";
    }

    private Object cancelMessage(ApiRequest r) {
        Store.Order o = own(r);
        if (o.mainStatus != 90) {
            throw ApiError.business("订单未取消");
        }
        o.cancelReason = r.required("cancelMsg");
        return "提交成功";
    }

    /** the order's fare: the trip's fare once it ended (or the cancel fee), else the estimate;
     *  with the coupon named, or the best usable one */
    private Object fareDetail(ApiRequest r) {
        Store.Order o = own(r);
        Store.User u = store.users.get(o.passengerUuid);
        Catalog.CarLevel l = store.catalog.levelByUuid(o.vehLvUuid);
        JSONObject coupon = couponFor(r, u, o);
        if (o.mainStatus == 90) {
            double off = Fares.couponOff(coupon, o.cancelFare, store.now());
            JSONObject f = new JSONObject(true);
            JSONArray items = new JSONArray();
            items.add(Fares.costItem("取消费", o.cancelFare, 1, false));
            if (off > 0) {
                items.add(Fares.costItem(coupon.getString("cpnName"), -off, 2, true));
            }
            f.put("totalFare", o.cancelFare);
            f.put("isDenominated", 2);
            f.put("couponMoney", off > 0 ? off : null);
            f.put("couponName", off > 0 ? coupon.getString("cpnName") : null);
            f.put("benefitUuid", off > 0 ? coupon.getString("uuid") : null);
            f.put("costItemBean", items);
            f.put("originalFare", String.format("%.2f", o.cancelFare));
            f.put("balance", Geo.money(u.balance));
            f.put("remark", o.cancelDescription);
            return f;
        }
        if (o.endTime > 0) {
            return Fares.fareEntity(l, o.tripKm, (o.endTime - o.startTime) / 60000.0, store.waitMinutes(o), o.tip,
                    coupon, u, store.now(), "行程费用");
        }
        return Fares.fareEntity(l, o.planTrip, Fares.minutesFor(o.planTrip, o.planTime), 0, o.tip, coupon, u,
                store.now(), "预估价格，实际费用以行程结束为准");
    }

    private JSONObject couponFor(ApiRequest r, Store.User u, Store.Order o) {
        String uuid = r.str("couponUuid");
        if (uuid != null) {
            for (JSONObject c : u.coupons) {
                if (c.getString("uuid").equals(uuid)) {
                    return c;
                }
            }
            return null;
        }
        if (r.params.containsKey("couponUuid")) {
            return null; // "" : the passenger chose no coupon
        }
        double total = o.mainStatus == 90 ? o.cancelFare : o.totalFare > 0 ? o.totalFare : o.planFare;
        return Fares.bestCoupon(u, total, store.now());
    }

    private Object waitFare(ApiRequest r) {
        Store.Order o = own(r);
        Catalog.CarLevel l = store.catalog.levelByUuid(o.vehLvUuid);
        JSONObject w = new JSONObject(true);
        long until = o.startTime > 0 ? o.startTime : store.now();
        long waited = o.arriveTime == 0 ? 0 : until - o.arriveTime;
        w.put("waitTime", (int) waited);
        w.put("beyondWaitFare", Geo.money(Fares.waitFare(l, waited / 60000.0)));
        return w;
    }

    private Object positions(ApiRequest r) {
        Store.Order o = own(r);
        JSONArray a = new JSONArray();
        for (JSONObject p : o.track) {
            JSONObject q = new JSONObject(true);
            q.put("lat", p.get("lat"));
            q.put("lng", p.get("lng"));
            q.put("locTime", p.get("locTime"));
            a.add(q);
        }
        return a;
    }

    /** paid trips not yet on an invoice */
    private Object invoiceable(ApiRequest r) {
        List<JSONObject> list = new ArrayList<>();
        for (Store.Order o : store.ordersOf(r.user().uuid)) {
            if (o.payStatus == 100 && o.invoiceUuid == null && o.actualFare > 0 && !"cash".equals(o.payChannel)) {
                JSONObject i = new JSONObject(true);
                i.put("uuid", o.uuid);
                i.put("businessName", o.label);
                i.put("typeTime", o.typeTime);
                i.put("originAddress", o.originTitle);
                i.put("destAddress", o.destTitle);
                i.put("actualFare", Geo.money(o.actualFare));
                i.put("createTime", o.createTime);
                list.add(i);
            }
        }
        return Store.array(Store.page(list, r.page()));
    }

    private Object complainStatus(ApiRequest r) {
        Store.Order o = own(r);
        JSONObject c = new JSONObject(true);
        if (o.complaint == null) {
            c.put("status", 4); // no complaint yet
            return c;
        }
        c.putAll(o.complaint);
        return c;
    }

    private Object complain(ApiRequest r) {
        Store.Order o = own(r);
        if (o.complaint != null) {
            throw ApiError.business("该订单已投诉");
        }
        JSONObject c = new JSONObject(true);
        c.put("status", 1);
        c.put("contents", r.str("complainTag"));
        c.put("remark", r.str("complain"));
        c.put("result", null);
        c.put("createTime", store.now());
        o.complaint = c;
        return "投诉已提交";
    }

    private Object rate(ApiRequest r) {
        Store.Order o = own(r);
        if (o.mainStatus != 40) {
            throw ApiError.business("订单完成后才能评价");
        }
        if (o.rate != null) {
            throw ApiError.business("该订单已评价");
        }
        int score = Math.max(1, Math.min(5, r.intVal("score", 5)));
        JSONObject rate = new JSONObject(true);
        rate.put("score", (double) score);
        rate.put("rateTag", r.str("commentTag"));
        rate.put("content", r.str("comment"));
        rate.put("tagIds", r.str("tagIds"));
        o.rate = rate;
        o.subStatus = 40200;
        Store.Driver d = store.drivers.get(o.driverUuid);
        if (d != null) {
            d.rates.add(0, rate);
            double sum = 0;
            for (JSONObject x : d.rates) {
                sum += x.getDoubleValue("score");
            }
            // the driver's earlier trips count with the score the driver had
            int earlier = Math.max(0, d.orderCount - d.rates.size());
            d.score = (d.score * earlier + sum) / (earlier + d.rates.size()) ;
        }
        return "评价成功";
    }

    private Object alarm(ApiRequest r) {
        Store.Order o = own(r);
        JSONObject a = new JSONObject(true);
        a.put("orderUuid", o.uuid);
        a.put("adcode", r.str("adcode"));
        a.put("lat", r.str("lat"));
        a.put("lng", r.str("lng"));
        a.put("time", store.now());
        o.alarms.add(a);
        return "报警已记录";
    }

    /** by driver uuid, or by the uuid of an order that has a driver */
    private Store.Driver driver(ApiRequest r) {
        String id = r.required("driverUuid");
        Store.Driver d = store.drivers.get(id);
        if (d == null) {
            Store.Order o = store.orders.get(id);
            d = o == null || o.driverUuid == null ? null : store.drivers.get(o.driverUuid);
        }
        if (d == null) {
            throw ApiError.business("司机不存在");
        }
        return d;
    }

    private JSONObject driverDetail(Store.User u, Store.Driver d) {
        JSONObject o = new JSONObject(true);
        o.put("isCollect", u.collectedDrivers.contains(d.uuid) ? 1 : 0);
        o.put("userInfo", store.driverJson(d));
        o.put("driver", store.driverJson(d));
        o.put("rateOrders", d.rates.size());
        JSONObject st = new JSONObject(true);
        st.put("finishOrders", String.valueOf(d.orderCount));
        st.put("orderScore", String.format("%.1f", d.score));
        st.put("workDays", String.valueOf((store.now() - d.joinTime) / (24 * 3600 * 1000L)));
        o.put("driverStatistics", st);
        JSONArray counts = new JSONArray();
        for (JSONObject tag : store.catalog.rateTags) {
            int n = 0;
            for (JSONObject rate : d.rates) {
                String tags = rate.getString("tagIds");
                String names = rate.getString("rateTag");
                if ((tags != null && tags.contains(tag.getString("uuid"))) || (names != null && names.contains(tag.getString("tagName")))) {
                    n++;
                }
            }
            if (n > 0) {
                JSONObject t = new JSONObject(true);
                t.put("uuid", tag.get("uuid"));
                t.put("tagName", tag.getString("tagName") + " " + n);
                t.put("star", tag.get("star"));
                counts.add(t);
            }
        }
        o.put("evaluateCount", counts);
        o.put("driverRateTags", counts);
        return o;
    }

    private Object driverDetail(ApiRequest r) {
        return driverDetail(r.user(), driver(r));
    }

    /** status is the state the passenger's button shows (isCollect): 0, not collected yet, collects the driver,
     *  anything else lets go */
    private Object collect(ApiRequest r) {
        Store.Driver d = driver(r);
        if (r.intVal("status", 0) == 0) {
            r.user().collectedDrivers.add(d.uuid);
        } else {
            r.user().collectedDrivers.remove(d.uuid);
        }
        return driverDetail(r.user(), d);
    }

    private Object collectedDrivers(ApiRequest r) {
        List<JSONObject> list = new ArrayList<>();
        for (String id : r.user().collectedDrivers) {
            Store.Driver d = store.drivers.get(id);
            JSONObject o = new JSONObject(true);
            o.put("driverUuid", d.uuid);
            o.put("driverName", d.name);
            o.put("avatar", store.driverJson(d).getString("avatar"));
            o.put("score", Math.round(d.score * 10) / 10.0);
            o.put("totalNum", d.orderCount);
            list.add(o);
        }
        return Store.array(Store.page(list, r.page()));
    }

    /** whether the driver is free around the departure time (an hour either side) */
    private Object driverFree(ApiRequest r) {
        Store.Driver d = driver(r);
        long depart = r.longVal("departTime", store.now());
        for (Store.Order o : store.orders.values()) {
            if (d.uuid.equals(o.driverUuid) || d.uuid.equals(o.appointedDriver)) {
                boolean open = o.mainStatus == 10 || o.mainStatus == 20;
                if (open && Math.abs(o.departTime - depart) < 60 * 60 * 1000L) {
                    throw ApiError.business("该司机在此时间段已有订单，请选择其他时间或司机");
                }
            }
        }
        return "司机可预约";
    }

    private Object driverRates(ApiRequest r) {
        Store.Driver d = driver(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject rate : d.rates) {
            JSONObject o = new JSONObject(true);
            o.put("score", rate.get("score"));
            o.put("rateTag", rate.get("rateTag"));
            o.put("content", rate.get("content"));
            list.add(o);
        }
        return Store.array(Store.page(list, r.page()));
    }
}
