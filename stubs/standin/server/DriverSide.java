// Stand-in for the passenger API server (part of the stand-in under standin.server): the driver's
// side of a trip, which the real service gets from its driver app and which is not rebuilt here.
// A test (or a try, through /standin/driver/...) calls these methods; each moves the order to its
// next state as the real server would and pushes the change to the passenger over the push socket
// in the app's push codes: 10201 accepted, 10202 driver set off, 10203 arrived, 10204 trip
// started, 10205 trip ended (to pay), 10209 cancelled by the driver (the trip screen refreshes on
// it), 10217 cancelled while waiting for a driver, 40301 driver position, 30401 notice.
package standin.server;

import com.alibaba.fastjson.JSONObject;

public class DriverSide {

    /** how long a ride-now order waits for a driver before the system closes it */
    public static final long ANSWER_WINDOW_MILLIS = 5 * 60 * 1000L;

    public static final int PUSH_ACCEPTED = 10201;
    public static final int PUSH_SET_OFF = 10202;
    public static final int PUSH_ARRIVED = 10203;
    public static final int PUSH_STARTED = 10204;
    public static final int PUSH_ENDED = 10205;
    public static final int PUSH_PAID = 10206;
    public static final int PUSH_DRIVER_CANCELLED = 10209;
    public static final int PUSH_CANCELLED = 10217;
    public static final int PUSH_FINISHED = 40201;
    public static final int PUSH_POSITION = 40301;
    public static final int PUSH_NOTICE = 30401;

    private final Store store;

    DriverSide(Store store) {
        this.store = store;
    }

    private Store.Order order(String orderUuid) {
        Store.Order o = store.orders.get(orderUuid);
        if (o == null) {
            throw ApiError.business("订单不存在: " + orderUuid);
        }
        return o;
    }

    private static void expect(Store.Order o, int... subStatus) {
        for (int s : subStatus) {
            if (o.subStatus == s) {
                return;
            }
        }
        throw new ApiError(ApiError.STATUS_CHANGED, "订单状态为 " + o.subStatus + "，不能进行此操作");
    }

    /** the free driver nearest to the pick-up point who drives the order's car level, or null */
    public String nearestFreeDriver(String orderUuid) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            Store.Driver best = null;
            double bestM = Double.MAX_VALUE;
            for (Store.Driver d : store.drivers.values()) {
                if (d.busyOrder == null && d.levels.contains(o.vehLvUuid)) {
                    double m = Geo.distanceM(o.originLat, o.originLng, d.lat, d.lng);
                    if (m < bestM) {
                        bestM = m;
                        best = d;
                    }
                }
            }
            return best == null ? null : best.uuid;
        }
    }

    /** the order's appointed driver, or the nearest free one, accepts it */
    public JSONObject accept(String orderUuid) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            String driver = o.appointedDriver != null ? o.appointedDriver : nearestFreeDriver(orderUuid);
            if (driver == null) {
                throw ApiError.business("附近没有空闲司机");
            }
            return accept(orderUuid, driver);
        }
    }

    /** the driver accepts the waiting order: a ride-now order's driver sets off at once */
    public JSONObject accept(String orderUuid, String driverUuid) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            expect(o, 10100);
            Store.Driver d = store.drivers.get(driverUuid);
            if (d == null) {
                throw ApiError.business("司机不存在: " + driverUuid);
            }
            if (d.busyOrder != null) {
                throw ApiError.business("司机正在服务订单 " + d.busyOrder);
            }
            o.driverUuid = d.uuid;
            o.acceptTime = store.now();
            o.mainStatus = 20;
            o.subStatus = o.typeTime == 2 ? 20100 : 20200;
            d.busyOrder = o.uuid;
            track(o, d);
            store.push(o.passengerUuid, PUSH_ACCEPTED, Store.orderPush(o));
            return store.orderJson(o);
        }
    }

    /** the driver of a booked order sets off to the pick-up point */
    public JSONObject setOff(String orderUuid) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            expect(o, 20100);
            o.subStatus = 20200;
            store.push(o.passengerUuid, PUSH_SET_OFF, Store.orderPush(o));
            return store.orderJson(o);
        }
    }

    /** the driver reaches the pick-up point and starts waiting there */
    public JSONObject arrive(String orderUuid) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            expect(o, 20200);
            Store.Driver d = store.drivers.get(o.driverUuid);
            moveTo(o, d, o.originNaviLat != 0 ? o.originNaviLat : o.originLat, o.originNaviLng != 0 ? o.originNaviLng : o.originLng);
            o.arriveTime = store.now();
            o.subStatus = 20300;
            store.push(o.passengerUuid, PUSH_ARRIVED, Store.orderPush(o));
            return store.orderJson(o);
        }
    }

    /** the passenger is aboard: the trip starts */
    public JSONObject start(String orderUuid) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            expect(o, 20200, 20300);
            if (o.arriveTime == 0) {
                o.arriveTime = store.now();
            }
            o.startTime = store.now();
            o.subStatus = 20400;
            Store.Driver d = store.drivers.get(o.driverUuid);
            track(o, d);
            store.push(o.passengerUuid, PUSH_STARTED, Store.orderPush(o));
            return store.orderJson(o);
        }
    }

    /** the driver of the order moves to the point; the passenger gets the position (and fare) */
    public JSONObject move(String orderUuid, double lat, double lng) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            if (o.mainStatus != 20) {
                throw new ApiError(ApiError.STATUS_CHANGED, "订单不在服务中");
            }
            Store.Driver d = store.drivers.get(o.driverUuid);
            moveTo(o, d, lat, lng);
            return position(orderUuid);
        }
    }

    /** a driver without an order moves (what the nearby-cars map shows) */
    public void moveDriver(String driverUuid, double lat, double lng) {
        synchronized (store) {
            Store.Driver d = store.drivers.get(driverUuid);
            if (d == null) {
                throw ApiError.business("司机不存在: " + driverUuid);
            }
            if (d.busyOrder != null) {
                move(d.busyOrder, lat, lng);
                return;
            }
            d.lat = lat;
            d.lng = lng;
            d.locTime = store.now();
        }
    }

    /** pushes the driver's position and the running fare of the order to its passenger */
    public JSONObject position(String orderUuid) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            Store.Driver d = o.driverUuid == null ? null : store.drivers.get(o.driverUuid);
            if (d == null) {
                throw ApiError.business("订单还没有司机");
            }
            JSONObject pos = new JSONObject(true);
            pos.put("orderUuid", o.uuid);
            pos.put("driverUuid", d.uuid);
            pos.put("lat", d.lat);
            pos.put("lng", d.lng);
            pos.put("locTime", d.locTime);
            pos.put("fare", runningFare(o));
            JSONObject push = new JSONObject(true);
            push.put("orderUuid", o.uuid);
            push.put("driverPositionBean", pos);
            store.push(o.passengerUuid, PUSH_POSITION, push);
            return push;
        }
    }

    /** what the trip costs so far (0 before it started) */
    double runningFare(Store.Order o) {
        if (o.startTime == 0) {
            return 0;
        }
        Catalog.CarLevel l = store.catalog.levelByUuid(o.vehLvUuid);
        long until = o.endTime > 0 ? o.endTime : store.now();
        return Fares.total(l, trackKm(o), (until - o.startTime) / 60000.0, store.waitMinutes(o), o.tip);
    }

    /** the trip ends at the driver's position: its fare is set from the distance driven since the
     *  start (or the planned distance when the driver reported no move) and the time taken */
    public JSONObject end(String orderUuid) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            expect(o, 20400, 20500);
            double km = trackKm(o);
            return end(orderUuid, km > 0.05 ? km : o.planTrip);
        }
    }

    /** the trip ends after km driven */
    public JSONObject end(String orderUuid, double km) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            expect(o, 20400, 20500);
            Store.Driver d = store.drivers.get(o.driverUuid);
            o.endTime = store.now();
            o.tripKm = km;
            Catalog.CarLevel l = store.catalog.levelByUuid(o.vehLvUuid);
            double minutes = (o.endTime - o.startTime) / 60000.0;
            o.totalFare = Fares.total(l, km, minutes, store.waitMinutes(o), o.tip);
            o.mainStatus = 30;
            o.subStatus = 30100;
            o.payStatus = 200;
            d.busyOrder = null;
            d.orderCount++;
            track(o, d);
            store.push(o.passengerUuid, PUSH_ENDED, Store.orderPush(o));
            return store.orderJson(o);
        }
    }

    /** the driver cancels an order already accepted */
    public JSONObject cancel(String orderUuid, String reason) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            expect(o, 20100, 20200, 20300);
            o.mainStatus = 90;
            o.subStatus = 90202;
            o.cancelObject = 2;
            o.cancelReason = reason;
            o.cancelDescription = "司机取消了订单，本次取消不收取费用";
            o.cancelTime = store.now();
            release(o);
            store.push(o.passengerUuid, PUSH_DRIVER_CANCELLED, Store.orderPush(o));
            return store.orderJson(o);
        }
    }

    /** customer service closes the order */
    public JSONObject close(String orderUuid, String reason) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            if (o.finished() || o.mainStatus == 30) {
                throw new ApiError(ApiError.STATUS_CHANGED, "订单已结束");
            }
            o.mainStatus = 90;
            o.subStatus = 90301;
            o.cancelObject = 3;
            o.closeReason = reason;
            o.cancelDescription = reason;
            o.cancelTime = store.now();
            release(o);
            store.push(o.passengerUuid, PUSH_CANCELLED, Store.orderPush(o));
            return store.orderJson(o);
        }
    }

    /** closes the orders no driver answered in time (ride-now after the window, booked ones at
     *  their departure time); the server's timer calls this every second */
    public void expireUnanswered() {
        synchronized (store) {
            long now = store.now();
            for (Store.Order o : store.orders.values()) {
                if (o.subStatus != 10100) {
                    continue;
                }
                long deadline = o.typeTime == 2 ? o.departTime : o.createTime + ANSWER_WINDOW_MILLIS;
                if (now >= deadline) {
                    o.mainStatus = 90;
                    o.subStatus = 90101;
                    o.cancelObject = 4;
                    o.closeReason = "暂无司机接单";
                    o.cancelDescription = "抱歉，当前暂无司机接单";
                    o.cancelTime = now;
                    store.push(o.passengerUuid, PUSH_CANCELLED, Store.orderPush(o));
                }
            }
        }
    }

    /** a system notice to the passenger (kept in the message center and pushed) */
    public JSONObject notice(String passengerUuid, String title, String content, String orderUuid) {
        synchronized (store) {
            Store.User u = store.users.get(passengerUuid);
            if (u == null) {
                throw ApiError.business("乘客不存在: " + passengerUuid);
            }
            JSONObject m = WalletEndpoints.message(store, u, 1, title, content, orderUuid);
            JSONObject push = new JSONObject(true);
            push.put("content", content);
            push.put("orderUuid", orderUuid);
            push.put("type", 1);
            push.put("typeStr", title);
            push.put("isPopUps", 1);
            push.put("pushTime", m.getLongValue("pushTime"));
            store.push(u.uuid, PUSH_NOTICE, push);
            return m;
        }
    }

    /** the route sync the map asks for (ALSSyncData): the way from the driver to where the driver
     *  is heading (the pick-up point, or the destination once the trip started), the positions
     *  the driver reported, and the distance (m) and time (s) left */
    public JSONObject routeSync(String orderUuid) {
        synchronized (store) {
            Store.Order o = order(orderUuid);
            Store.Driver d = o.driverUuid == null ? null : store.drivers.get(o.driverUuid);
            JSONObject sync = new JSONObject(true);
            if (d == null) {
                return sync;
            }
            boolean onTrip = o.startTime > 0;
            double toLat = onTrip ? o.destLat : o.originLat;
            double toLng = onTrip ? o.destLng : o.originLng;
            com.alibaba.fastjson.JSONArray points = new com.alibaba.fastjson.JSONArray();
            int n = 10;
            for (int i = 0; i <= n; i++) {
                double[] p = Geo.along(d.lat, d.lng, toLat, toLng, i / (double) n);
                JSONObject q = new JSONObject(true);
                q.put("lat", p[0]);
                q.put("lng", p[1]);
                points.add(q);
            }
            JSONObject route = new JSONObject(true);
            route.put("routeId", o.uuid + "-" + (onTrip ? "trip" : "pickup"));
            route.put("routePoints", points);
            route.put("currentPointIndex", 0);
            sync.put("route", route);
            com.alibaba.fastjson.JSONArray locations = new com.alibaba.fastjson.JSONArray();
            for (JSONObject p : o.track) {
                JSONObject q = new JSONObject(true);
                q.put("matchedLat", p.get("lat"));
                q.put("matchedLng", p.get("lng"));
                locations.add(q);
            }
            sync.put("locations", locations);
            double leftKm = Geo.roadKm(d.lat, d.lng, toLat, toLng);
            JSONObject left = new JSONObject(true);
            left.put("orderUuid", o.uuid);
            left.put("leftTime", Math.round(leftKm / Fares.CITY_KMH * 3600));
            left.put("leftDistance", (float) (leftKm * 1000));
            sync.put("order", left);
            return sync;
        }
    }

    void release(Store.Order o) {
        if (o.driverUuid != null) {
            Store.Driver d = store.drivers.get(o.driverUuid);
            if (d != null && o.uuid.equals(d.busyOrder)) {
                d.busyOrder = null;
            }
        }
    }

    private void moveTo(Store.Order o, Store.Driver d, double lat, double lng) {
        d.lat = lat;
        d.lng = lng;
        d.locTime = store.now();
        track(o, d);
    }

    private void track(Store.Order o, Store.Driver d) {
        JSONObject p = new JSONObject(true);
        p.put("lat", d.lat);
        p.put("lng", d.lng);
        p.put("locTime", d.locTime);
        p.put("onTrip", o.startTime > 0 && o.endTime == 0);
        o.track.add(p);
    }

    /** km driven from the trip's start, along the reported positions */
    static double trackKm(Store.Order o) {
        double m = 0;
        JSONObject prev = null;
        for (JSONObject p : o.track) {
            if (!p.getBooleanValue("onTrip")) {
                continue;
            }
            if (prev != null) {
                m += Geo.distanceM(prev.getDoubleValue("lat"), prev.getDoubleValue("lng"),
                        p.getDoubleValue("lat"), p.getDoubleValue("lng"));
            }
            prev = p;
        }
        return m / 1000.0;
    }
}
