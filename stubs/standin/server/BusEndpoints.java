// Stand-in for the passenger API server (part of the stand-in under standin.server): intercity
// bus tickets. Departures are made from each line's daily timetable for the date asked; seats are
// counted per departure; a ticket is paid from the balance at once, or through an outside channel
// that stays pending until confirmed; a paid ticket can be refunded until shortly before departure.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the intercity bus paths it puts into the shared route map, keeping tickets and sold-seat
 * counts in Store. A departure id is the line uuid, a dash and its start time in milliseconds,
 * made from the line's timetable minutes on the requested Asia/Shanghai day. A departure is listed
 * or sold only while its start is more than SALE_LIMIT_MILLIS away. Seats left are the line's
 * seats minus busSeatsSold, which buy raises and refund lowers by passSeat. A balance purchase is
 * debited and marked paid at once; other channels record a Store.Payment naming the ticket and
 * leave it unpaid until ticketPaid runs.
 */
class BusEndpoints {

    /** no refund later than this before departure */
    static final long REFUND_LIMIT_MILLIS = 30 * 60 * 1000L;
    /** no sale later than this before departure */
    static final long SALE_LIMIT_MILLIS = 10 * 60 * 1000L;

    /** ticket states in the app's codes (ticket detail and record list): 2000 paid, 3000 departed, 9000 refunded */
    static final int TICKET_UNPAID = 1000;
    static final int TICKET_PAID = 2000;
    static final int TICKET_REFUNDED = 9000;
    static final int TICKET_DONE = 3000;

    private final Store store;

    BusEndpoints(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Endpoint> routes) {
        routes.put("route/getCity", this::cities);
        routes.put("route/getRoute", this::departures);
        routes.put("route/routeDetail", r -> departure(r.required("transUuid")));
        routes.put("route/checkRoute", this::check);
        routes.put("route/getTicketIntro", r -> "1. 请于发车前" + SALE_LIMIT_MILLIS / 60000 + "分钟完成购票；"
                + "2. 发车前" + REFUND_LIMIT_MILLIS / 60000 + "分钟以上可申请退票，票款原路退回；"
                + "3. 请携带本人有效证件提前到站检票。");
        routes.put("token/pay/balance/routePay", r -> buy(r, "balance"));
        routes.put("token/pay/alipay/routePay", r -> buy(r, "ylTrade"));
        routes.put("token/pay/wx/routePay", r -> buy(r, "wx"));
        routes.put("token/route/myRouteList", this::myTickets);
        routes.put("token/route/orderDetail", this::ticketDetail);
        routes.put("token/route/cancel", this::refund);
    }

    /** type 1: cities with departures; type 2: cities reached from the city named */
    private Object cities(ApiRequest r) {
        int type = r.intVal("type", 1);
        String from = r.str("city");
        Set<String> names = new LinkedHashSet<>();
        for (Catalog.BusLine l : store.catalog.busLines) {
            if (type == 2) {
                if (from == null || sameCity(l.originCity, from)) {
                    names.add(l.destCity);
                }
            } else {
                names.add(l.originCity);
            }
        }
        JSONArray a = new JSONArray();
        for (String n : names) {
            JSONObject o = new JSONObject(true);
            o.put("city", n);
            a.add(o);
        }
        return a;
    }

    private static boolean sameCity(String a, String b) {
        return a.equals(b) || a.equals(b + "市") || b.equals(a + "市");
    }

    private static String departureId(Catalog.BusLine l, long time) {
        return l.uuid + "-" + time;
    }

    private int seatsLeft(Catalog.BusLine l, long time) {
        Integer sold = store.busSeatsSold.get(departureId(l, time));
        return l.seats - (sold == null ? 0 : sold);
    }

    private JSONObject departureJson(Catalog.BusLine l, long time) {
        JSONObject o = new JSONObject(true);
        o.put("uuid", departureId(l, time));
        o.put("originCity", l.originCity);
        o.put("originAdcode", l.originAdcode);
        o.put("originStation", l.originStation);
        o.put("destCity", l.destCity);
        o.put("destAdcode", l.destAdcode);
        o.put("destStation", l.destStation);
        o.put("departTime", time);
        o.put("price", String.format("%.2f", l.price));
        o.put("remindTicket", seatsLeft(l, time));
        o.put("planTime", "约" + l.minutes + "分钟");
        o.put("createTime", Catalog.dayStart(time));
        o.put("vehType", l.vehType);
        return o;
    }

    private Object departures(ApiRequest r) {
        String from = r.required("oriCity");
        String to = r.required("destCity");
        long day;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setTimeZone(Catalog.ZONE);
            day = f.parse(r.required("departTime")).getTime();
        } catch (ParseException e) {
            throw ApiError.business("日期格式不正确");
        }
        List<JSONObject> list = new ArrayList<>();
        for (Catalog.BusLine l : store.catalog.busLines) {
            if (!sameCity(l.originCity, from) || !sameCity(l.destCity, to)) {
                continue;
            }
            for (int minute : l.departures) {
                long time = day + minute * 60000L;
                if (time - SALE_LIMIT_MILLIS > store.now()) {
                    list.add(departureJson(l, time));
                }
            }
        }
        list.sort((x, y) -> Long.compare(x.getLongValue("departTime"), y.getLongValue("departTime")));
        return Store.array(Store.page(list, r.page()));
    }

    private Object[] lineOf(String departureUuid) {
        int i = departureUuid == null ? -1 : departureUuid.lastIndexOf('-');
        Catalog.BusLine l = i < 0 ? null : store.catalog.busLine(departureUuid.substring(0, i));
        if (l == null) {
            throw ApiError.business("班次不存在");
        }
        long time = Long.parseLong(departureUuid.substring(i + 1));
        return new Object[]{l, time};
    }

    private JSONObject departure(String uuid) {
        Object[] x = lineOf(uuid);
        return departureJson((Catalog.BusLine) x[0], (Long) x[1]);
    }

    /** the departure can still be sold with the seats and price the app shows (refusals in the code the app
     *  shows in a dialog, as for the payment) */
    private Object check(ApiRequest r) {
        Object[] x = lineOf(r.required("routeUuid"));
        Catalog.BusLine l = (Catalog.BusLine) x[0];
        long time = (Long) x[1];
        if (time - SALE_LIMIT_MILLIS <= store.now()) {
            throw new ApiError(ApiError.TICKET_PAY_REFUSED, "该班次已停止售票");
        }
        if (seatsLeft(l, time) <= 0) {
            throw new ApiError(ApiError.TICKET_PAY_REFUSED, "该班次余票不足");
        }
        if (r.has("price") && Math.abs(Double.parseDouble(r.str("price")) - l.price) > 0.001) {
            throw new ApiError(ApiError.TICKET_PAY_REFUSED, "票价已变化，请刷新");
        }
        return departureJson(l, time);
    }

    private Object buy(ApiRequest r, String channel) {
        Store.User u = r.user();
        Object[] x = lineOf(r.required("transUuid"));
        Catalog.BusLine l = (Catalog.BusLine) x[0];
        long time = (Long) x[1];
        int seats = r.intVal("passSeat", 1);
        if (seats < 1) {
            throw new ApiError(ApiError.TICKET_PAY_REFUSED, "请选择乘车人数");
        }
        if (time - SALE_LIMIT_MILLIS <= store.now()) {
            throw new ApiError(ApiError.TICKET_PAY_REFUSED, "该班次已停止售票");
        }
        if (seatsLeft(l, time) < seats) {
            throw new ApiError(ApiError.TICKET_PAY_REFUSED, "余票不足，仅剩" + seatsLeft(l, time) + "张");
        }
        double total = Geo.money(l.price * seats);
        if ("balance".equals(channel) && u.balance < total) {
            throw new ApiError(ApiError.TICKET_PAY_REFUSED, "余额不足，请先充值");
        }
        JSONObject t = new JSONObject(true);
        t.put("uuid", store.newId("TICKET"));
        t.put("passengerUuid", u.uuid);
        t.put("departureUuid", departureId(l, time));
        t.put("originCity", l.originCity);
        t.put("originStation", l.originStation);
        t.put("destCity", l.destCity);
        t.put("destStation", l.destStation);
        t.put("departTime", time);
        t.put("price", String.format("%.2f", l.price));
        t.put("passSeat", seats);
        t.put("totalPrice", total);
        t.put("status", TICKET_UNPAID);
        t.put("remark", null);
        t.put("createTime", store.now());
        store.busTickets.put(t.getString("uuid"), t);
        store.busSeatsSold.merge(departureId(l, time), seats, Integer::sum);
        JSONObject pay = new JSONObject(true);
        pay.put("orderUuid", t.getString("uuid"));
        if ("balance".equals(channel)) {
            u.balance = Geo.money(u.balance - total);
            PayEndpoints.logBalance(store, u, -total, "客运专线购票");
            ticketPaid(store, t, channel);
            pay.put("url", null);
        } else {
            Store.Payment p = new Store.Payment(store.newId("PAY"), u.uuid, null, channel, total, 0, null, store.now());
            p.busTicketUuid = t.getString("uuid");
            store.payments.put(p.uuid, p);
            Object trade = PayEndpoints.tradeFor(p, channel, StandInServer.appId());
            pay.put("url", trade instanceof String ? trade : ((JSONObject) trade).toJSONString());
        }
        return pay;
    }

    static void ticketPaid(Store store, JSONObject t, String channel) {
        t.put("status", TICKET_PAID);
        t.put("payChannel", channel);
        t.put("payTime", store.now());
    }

    private JSONObject ticketView(JSONObject t) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"uuid", "originCity", "originStation", "destCity", "destStation", "departTime",
                "price", "passSeat", "totalPrice", "status", "remark", "createTime"}) {
            v.put(k, t.get(k));
        }
        if (t.getIntValue("status") == TICKET_PAID && t.getLongValue("departTime") < store.now()) {
            v.put("status", TICKET_DONE);
        }
        return v;
    }

    private Object myTickets(ApiRequest r) {
        List<JSONObject> doing = new ArrayList<>();
        List<JSONObject> done = new ArrayList<>();
        for (JSONObject t : store.busTickets.values()) {
            if (!t.getString("passengerUuid").equals(r.user().uuid)) {
                continue;
            }
            JSONObject v = ticketView(t);
            int s = v.getIntValue("status");
            (s == TICKET_UNPAID || s == TICKET_PAID ? doing : done).add(0, v);
        }
        JSONObject o = new JSONObject(true);
        o.put("orderDoings", Store.array(r.page() == 1 ? doing : new ArrayList<JSONObject>()));
        o.put("orderDones", Store.array(Store.page(done, r.page())));
        return o;
    }

    private JSONObject ticket(ApiRequest r) {
        JSONObject t = store.busTickets.get(r.required("orderUuid"));
        if (t == null || !t.getString("passengerUuid").equals(r.user().uuid)) {
            throw ApiError.business("车票订单不存在");
        }
        return t;
    }

    private Object ticketDetail(ApiRequest r) {
        return ticketView(ticket(r));
    }

    private Object refund(ApiRequest r) {
        JSONObject t = ticket(r);
        int status = t.getIntValue("status");
        if (status == TICKET_REFUNDED) {
            throw new ApiError(ApiError.REFUND_REFUSED, "该车票已退票");
        }
        if (status == TICKET_PAID && t.getLongValue("departTime") - REFUND_LIMIT_MILLIS <= store.now()) {
            throw new ApiError(ApiError.REFUND_REFUSED, "发车前" + REFUND_LIMIT_MILLIS / 60000 + "分钟内不可退票");
        }
        if (status == TICKET_PAID && "balance".equals(t.getString("payChannel"))) {
            Store.User u = r.user();
            u.balance = Geo.money(u.balance + t.getDoubleValue("totalPrice"));
            PayEndpoints.logBalance(store, u, t.getDoubleValue("totalPrice"), "客运专线退票");
        }
        t.put("status", TICKET_REFUNDED);
        t.put("remark", status == TICKET_PAID ? "已退票，票款原路退回" : "订单已取消");
        store.busSeatsSold.merge(t.getString("departureUuid"), -t.getIntValue("passSeat"), Integer::sum);
        return null;
    }
}
