// Stand-in for the passenger API server (part of the stand-in under standin.server): the
// server's in-memory state. Passengers with their sessions and everything they keep on the
// server (addresses, contacts, cards, coupons, invoices, messages, feedback, family accounts,
// balance history), SMS codes, drivers and their positions, orders with their states and track,
// payments and bus tickets. Every read and write happens under this object's lock.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    /** who receives the server's pushes (the push socket); null when none runs */
    public interface PushSink {
        /** sends a push with operateCode and data (a JSON text) to the passenger, when connected */
        void push(String passengerUuid, int operateCode, String data);
    }

    public static final class User {
        public final String uuid;
        public final String mobile;
        public String nickname;
        public String avatar;
        public int sex;
        public String age;
        public String actualName;
        public String idcard;
        public int certStatus;
        public double balance;
        /** sum ever recharged, shown as text */
        public double recharged;
        public boolean blocked;
        public final long createTime;
        public final List<JSONObject> addresses = new ArrayList<>();
        public final List<JSONObject> contacts = new ArrayList<>();
        public final JSONObject travelShare = new JSONObject(true);
        public final List<JSONObject> feedback = new ArrayList<>();
        public final List<JSONObject> invoices = new ArrayList<>();
        public JSONObject lastInvoice;
        public final List<JSONObject> cards = new ArrayList<>();
        public final List<JSONObject> coupons = new ArrayList<>();
        /** system messages (token/user/msg/list) and activity messages (actMsg) */
        public final List<JSONObject> messages = new ArrayList<>();
        public final List<JSONObject> actMessages = new ArrayList<>();
        public final List<JSONObject> balanceLog = new ArrayList<>();
        public final Set<String> collectedDrivers = new LinkedHashSet<>();
        public final List<JSONObject> alarms = new ArrayList<>();
        public final List<JSONObject> uploadedLogs = new ArrayList<>();
        public JSONObject device;
        /** bank card bind in progress: the form fields, with the SMS code the bank sent */
        public Map<String, String> pendingCard;
        public String pendingCardCode;

        User(String uuid, String mobile, long now) {
            this.uuid = uuid;
            this.mobile = mobile;
            this.createTime = now;
            this.nickname = mobile.length() >= 4 ? "乘客" + mobile.substring(mobile.length() - 4) : mobile;
            travelShare.put("isShare", 0);
            travelShare.put("startPeriod", 0L);
            travelShare.put("endPeriod", 0L);
        }
    }

    public static final class Driver {
        public final String uuid;
        public final String name;
        public final String mobile;
        public final String plateNumber;
        public final String carBrand;
        public final String carColor;
        public final Catalog.City city;
        /** the car level uuids this driver serves */
        public final Set<String> levels = new LinkedHashSet<>();
        public double score;
        public int orderCount;
        public double lat;
        public double lng;
        public long locTime;
        /** the order the driver is serving, or null */
        public String busyOrder;
        public final List<JSONObject> rates = new ArrayList<>();
        public final long joinTime;

        Driver(String uuid, String name, String mobile, String plate, String brand, String color, Catalog.City city,
               double lat, double lng, long joinTime) {
            this.uuid = uuid;
            this.name = name;
            this.mobile = mobile;
            this.plateNumber = plate;
            this.carBrand = brand;
            this.carColor = color;
            this.city = city;
            this.lat = lat;
            this.lng = lng;
            this.joinTime = joinTime;
        }
    }

    public static final class Order {
        public final String uuid;
        public final String passengerUuid;
        public final long createTime;
        public int mainStatus = 10;
        public int subStatus = 10100;
        /** 0 nothing to pay yet, 200 to pay, 100 paid */
        public int payStatus;
        public int payType;
        public String payChannel;
        /** 1 now, 2 booked */
        public int typeTime;
        /** 1 ordinary trip, 2 airport pick-up, 3 airport drop-off */
        public int typeTrip = 1;
        /** 1 for oneself, 2 for another passenger */
        public int typeSelf = 1;
        public String busiUuid;
        public String entBusiUuid;
        public String vehLvUuid;
        public String label;
        public String originAddress;
        public String originTitle;
        public String originCity;
        public String originAdcode;
        public double originLat;
        public double originLng;
        public double originNaviLat;
        public double originNaviLng;
        public String destAddress;
        public String destTitle;
        public String destCity;
        public String destAdcode;
        public double destLat;
        public double destLng;
        public double destNaviLat;
        public double destNaviLng;
        public long departTime;
        public double planTrip;
        public long planTime;
        public double planFare;
        public double tip;
        public String remark;
        public String actualName;
        public String actualMobile;
        public String flightUuid;
        public int flightMeetDelay;
        public int barrierFree;
        public String appointedDriver;
        public String benefitUuid;
        public int isValuation;
        public String driverUuid;
        public long acceptTime;
        public long arriveTime;
        public long startTime;
        public long endTime;
        public long cancelTime;
        public int cancelObject;
        public String cancelReason;
        public String cancelDescription;
        public double cancelFare;
        public String closeReason;
        /** fare once the trip ended (or the cancel fee), before any coupon */
        public double totalFare;
        public double actualFare;
        public String couponUuid;
        public double couponFare;
        public double tripKm;
        public JSONObject rate;
        public JSONObject complaint;
        public String invoiceUuid;
        public String payerFamilyUuid;
        /** driver positions since acceptance: lat, lng, locTime */
        public final List<JSONObject> track = new ArrayList<>();
        public final List<JSONObject> alarms = new ArrayList<>();

        Order(String uuid, String passengerUuid, long now) {
            this.uuid = uuid;
            this.passengerUuid = passengerUuid;
            this.createTime = now;
        }

        public boolean finished() {
            return mainStatus == 40 || (mainStatus == 90 && payStatus != 200);
        }
    }

    public static final class Payment {
        public final String uuid;
        public final String userUuid;
        /** the order, or null for a recharge */
        public final String orderUuid;
        public final String channel;
        public final double amount;
        public final double gift;
        public final String couponUuid;
        /** 2 pending, 1 done, 3 closed */
        public int status = 2;
        public final long createTime;
        public String busTicketUuid;

        Payment(String uuid, String userUuid, String orderUuid, String channel, double amount, double gift,
                String couponUuid, long now) {
            this.uuid = uuid;
            this.userUuid = userUuid;
            this.orderUuid = orderUuid;
            this.channel = channel;
            this.amount = amount;
            this.gift = gift;
            this.couponUuid = couponUuid;
            this.createTime = now;
        }
    }

    public static final class Kinship {
        public final String uuid;
        /** the payer (main account) and the one paid for (sub account) */
        public final String mainUuid;
        public final String subUuid;
        public String mainNickname;
        public String subNickname;
        public final long createTime;

        Kinship(String uuid, String mainUuid, String subUuid, long now) {
            this.uuid = uuid;
            this.mainUuid = mainUuid;
            this.subUuid = subUuid;
            this.createTime = now;
        }
    }

    public final Catalog catalog;
    /** the address this server is reached at, e.g. https://localhost:18443 */
    public final String baseUrl;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> userByMobile = new LinkedHashMap<>();
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** mobile -> {code, expiry} */
    public final Map<String, String[]> smsCodes = new LinkedHashMap<>();
    /** mobile -> the last code any SMS (sign-in or bank) sent to it, for a test or a try to read */
    public final Map<String, String> smsLog = new LinkedHashMap<>();
    public final Map<String, Driver> drivers = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    public final Map<String, Kinship> kinships = new LinkedHashMap<>();
    public final Map<String, JSONObject> busTickets = new LinkedHashMap<>();
    /** bus line uuid + departure time -> seats sold */
    public final Map<String, Integer> busSeatsSold = new LinkedHashMap<>();
    /** the newest app version and what it says; equal to the app's own unless a try publishes one */
    public String latestVersion = "1.3.1.2";
    public boolean latestForced;
    public String latestNotes = "";
    /** switches of the operator's back office */
    public boolean walletOn = true;
    public boolean logUploadOn;
    public JSONObject safeWarn;
    public final Map<String, Integer> redeemCodes = new LinkedHashMap<>();
    public PushSink pushSink;
    private final SecureRandom random = new SecureRandom();
    private long clock = -1;

    public Store(String baseUrl) {
        this.baseUrl = baseUrl;
        this.catalog = new Catalog(baseUrl);
        seedDrivers();
        redeemCodes.put("WELCOME10", 10);
        redeemCodes.put("TRIP20", 20);
    }

    /** the time now; a test may fix it with setClock */
    public long now() {
        return clock >= 0 ? clock : System.currentTimeMillis();
    }

    public void setClock(long millis) {
        clock = millis;
    }

    public String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public String randomToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private void seedDrivers() {
        String[] names = {"张师傅", "李师傅", "王师傅", "陈师傅", "林师傅", "黄师傅"};
        String[] brands = {"大众朗逸", "丰田凯美瑞", "别克GL8", "比亚迪秦", "本田雅阁", "奥迪A6L"};
        String[] colors = {"白色", "黑色", "银色", "蓝色", "灰色", "黑色"};
        long now = System.currentTimeMillis();
        int n = 0;
        for (Catalog.City c : catalog.cities) {
            for (int i = 0; i < names.length; i++) {
                n++;
                // around the city centre, 0.5 to 3 km away in six directions
                double angle = Math.toRadians(60 * i);
                double km = 0.5 + 0.5 * i;
                double lat = c.lat + km / 111.0 * Math.cos(angle);
                double lng = c.lng + km / (111.0 * Math.cos(Math.toRadians(c.lat))) * Math.sin(angle);
                String plate = (c.adcode.startsWith("3502") ? "闽D" : c.adcode.startsWith("3501") ? "闽A" : "闽C")
                        + String.format("%05d", 10000 + n * 137);
                Driver d = new Driver(String.format("DRIVER1%s%018d", c.adcode, n), names[i], "1390000" + String.format("%04d", n),
                        plate, brands[i], colors[i], c, lat, lng, now - (200L + 37 * n) * 24 * 3600 * 1000);
                d.score = 4.6 + (i % 4) * 0.1;
                d.orderCount = 300 + 57 * n;
                d.locTime = now;
                for (Catalog.Business b : c.businesses) {
                    for (Catalog.CarLevel l : b.levels) {
                        // drivers 0-2 drive the fast/taxi/airport cars, 3-5 the special car levels
                        boolean special = b.type == 2;
                        if ((i >= 3) == special || b.type == 3) {
                            d.levels.add(l.uuid);
                        }
                    }
                }
                drivers.put(d.uuid, d);
            }
        }
    }

    // ---------------------------------------------------------------- users and sessions

    public User userByMobile(String mobile) {
        String uuid = userByMobile.get(mobile);
        return uuid == null ? null : users.get(uuid);
    }

    public User createUser(String mobile) {
        User u = new User(newId("PASS"), mobile, now());
        users.put(u.uuid, u);
        userByMobile.put(mobile, u.uuid);
        return u;
    }

    public User userByToken(String token) {
        if (token == null) {
            return null;
        }
        String uuid = tokens.get(token);
        return uuid == null ? null : users.get(uuid);
    }

    /** issues a fresh session token for the passenger; earlier ones of the same passenger end */
    public String issueToken(User u) {
        tokens.values().removeIf(v -> v.equals(u.uuid));
        String token = randomToken();
        tokens.put(token, u.uuid);
        return token;
    }

    public String tokenOf(User u) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(u.uuid)) {
                return e.getKey();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- pushes

    public void push(String passengerUuid, int operateCode, Object data) {
        PushSink sink = pushSink;
        if (sink != null && passengerUuid != null) {
            sink.push(passengerUuid, operateCode, data instanceof String ? (String) data : JSONObject.toJSONString(data));
        }
    }

    /** a push data of the order kind: {orderUuid, ...} */
    public static JSONObject orderPush(Order o) {
        JSONObject d = new JSONObject(true);
        d.put("orderUuid", o.uuid);
        d.put("mainStatus", o.mainStatus);
        d.put("subStatus", o.subStatus);
        return d;
    }

    // ---------------------------------------------------------------- json views

    public JSONObject passengerJson(User u, String token) {
        JSONObject o = new JSONObject(true);
        o.put("uuid", u.uuid);
        o.put("token", token);
        o.put("mobile", u.mobile);
        o.put("nickname", u.nickname);
        o.put("avatar", u.avatar);
        o.put("sex", u.sex);
        o.put("age", u.age);
        o.put("actualName", u.actualName);
        o.put("idcard", u.idcard);
        o.put("certStatus", u.certStatus);
        o.put("balance", Geo.money(u.balance));
        o.put("invoiceBalance", invoiceBalance(u));
        o.put("recharge", u.recharged > 0 ? String.valueOf(Geo.money(u.recharged)) : null);
        return o;
    }

    /** what the passenger paid online and has not yet asked an invoice for */
    public double invoiceBalance(User u) {
        double sum = 0;
        for (Order o : orders.values()) {
            if (o.passengerUuid.equals(u.uuid) && o.payStatus == 100 && o.invoiceUuid == null) {
                sum += o.actualFare;
            }
        }
        for (JSONObject inv : u.invoices) {
            if (inv.getIntValue("type") == 2) {
                sum -= inv.getDoubleValue("money");
            }
        }
        return Geo.money(Math.max(0, sum));
    }

    public JSONObject driverJson(Driver d) {
        JSONObject o = new JSONObject(true);
        o.put("uuid", d.uuid);
        o.put("name", d.name);
        o.put("avatar", baseUrl + "/standin/files/driver-" + d.uuid + ".png");
        o.put("mobile", d.mobile);
        o.put("plateNumber", d.plateNumber);
        o.put("carBrand", d.carBrand);
        o.put("carColor", d.carColor);
        o.put("score", Math.round(d.score * 10) / 10.0);
        o.put("orderCount", d.orderCount);
        o.put("lat", d.lat);
        o.put("lng", d.lng);
        return o;
    }

    public JSONObject orderJson(Order o) {
        JSONObject j = new JSONObject(true);
        j.put("uuid", o.uuid);
        j.put("mainStatus", o.mainStatus);
        j.put("subStatus", o.subStatus);
        j.put("payStatus", o.payStatus);
        j.put("payType", o.payType);
        j.put("typeTime", o.typeTime);
        j.put("typeTrip", o.typeTrip);
        j.put("typeSelf", o.typeSelf);
        j.put("remark", o.remark);
        j.put("label", o.label);
        j.put("originAddress", o.originTitle != null ? o.originTitle : o.originAddress);
        j.put("originAddressDetail", o.originAddress);
        j.put("destAddress", o.destTitle != null ? o.destTitle : o.destAddress);
        j.put("destAddressDetail", o.destAddress);
        j.put("originLat", o.originLat);
        j.put("originLng", o.originLng);
        j.put("destLat", o.destLat);
        j.put("destLng", o.destLng);
        j.put("originNaviLat", o.originNaviLat);
        j.put("originNaviLng", o.originNaviLng);
        j.put("destNaviLat", o.destNaviLat);
        j.put("destNaviLng", o.destNaviLng);
        Driver d = o.driverUuid == null ? null : drivers.get(o.driverUuid);
        j.put("driver", d == null ? null : driverJson(d));
        User u = users.get(o.passengerUuid);
        JSONObject p = u == null ? null : passengerJson(u, null);
        if (p != null && o.typeSelf == 2) {
            p.put("actualName", o.actualName);
        }
        j.put("passenger", p);
        j.put("departTime", o.departTime);
        j.put("deparTime", o.departTime);
        j.put("totalFare", Geo.money(o.totalFare > 0 ? o.totalFare : o.planFare));
        j.put("originalFare", Geo.money(o.totalFare > 0 ? o.totalFare : o.planFare));
        j.put("actualFare", o.payStatus == 0 ? null : Geo.money(o.actualFare));
        j.put("serviceFare", o.tip);
        // an order waiting to be paid comes with the usable coupon that takes the most off
        double fare = o.mainStatus == 90 ? o.cancelFare : o.totalFare;
        JSONObject offered = o.couponUuid == null && o.payStatus == 200 ? Fares.bestCoupon(u, fare, now()) : null;
        String couponUuid = offered != null ? offered.getString("uuid") : o.couponUuid;
        double couponFare = offered != null ? Fares.couponOff(offered, fare, now()) : o.couponFare;
        j.put("couponFare", couponUuid == null ? null : Geo.money(couponFare));
        j.put("couponUuid", couponUuid);
        j.put("couponRemark", couponUuid == null ? null : "优惠券抵扣" + Geo.money(couponFare) + "元");
        j.put("cancelReason", o.cancelReason);
        j.put("cancelDescription", o.cancelDescription);
        j.put("cancelObject", o.cancelObject);
        j.put("cancelFare", Geo.money(o.cancelFare));
        j.put("orderRate", o.rate);
        j.put("carImgUrl", null);
        j.put("waitDuration", waitMinutes(o));
        j.put("busiUuid", o.busiUuid);
        j.put("entBusiUuid", o.entBusiUuid);
        j.put("isDenominated", 2);
        j.put("closeReason", o.closeReason);
        j.put("countdown", o.mainStatus == 10 ? now() - o.createTime : null);
        // the virtual number stays valid for 30 minutes after the trip ends
        boolean over = o.endTime > 0 && now() - o.endTime > 30 * 60 * 1000L;
        j.put("overTime", over ? 1 : 0);
        j.put("isVrPhoneNum", d == null ? 0 : 1);
        j.put("vrPhoneExprTime", 30);
        return j;
    }

    /** minutes the driver has waited at the pick-up point (until the trip started, or now) */
    public int waitMinutes(Order o) {
        if (o.arriveTime == 0) {
            return 0;
        }
        long until = o.startTime > 0 ? o.startTime : (o.mainStatus == 20 ? now() : o.arriveTime);
        return (int) ((until - o.arriveTime) / 60000);
    }

    public List<Order> ordersOf(String passengerUuid) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.passengerUuid.equals(passengerUuid)) {
                list.add(0, o);
            }
        }
        return list;
    }

    /** the page (from 1, size 10) of a list */
    public static <T> List<T> page(List<T> list, int page) {
        int size = 10;
        int from = Math.min(list.size(), (page - 1) * size);
        int to = Math.min(list.size(), from + size);
        return new ArrayList<>(list.subList(from, to));
    }

    public static JSONArray array(List<?> list) {
        JSONArray a = new JSONArray();
        a.addAll(list);
        return a;
    }
}
