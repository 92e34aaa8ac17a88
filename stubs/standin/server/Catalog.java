// Stand-in for the passenger API server (part of the stand-in under standin.server): the
// operator's reference data that the real server keeps in its database and the app only reads:
// open cities with their operating areas, the service lines (businesses) and car levels of each
// city with their fare rules, airports and flights, bus routes, tags, ads, recharge tiers, FAQ
// entries and bank card ranges. Endpoints select from it by what the request names.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Builds all reference data in its constructor. There are three cities, each with five businesses
 * whose uuids come from the city adcode and a running number, and car levels with fare parameters.
 * It also holds airports by terminal, flights, four bus lines with daily departure minutes, tags,
 * and FAQ and ad entries linked under the given base. Recharge tiers and card number prefixes
 * complete the set. Each lookup scans these lists and returns the first match or null. cityOf
 * matches on an adcode's first four digits, and cityAt on a point within a city's radius. dayStart
 * gives Asia/Shanghai midnight of the day holding a time.
 */
public final class Catalog {

    public static final String FAST = "ENTBUSINESS100000000000000000001";
    public static final String SPECIAL = "ENTBUSINESS100000000000000000002";
    public static final String AIRPORT = "ENTBUSINESS100000000000000000003";
    public static final String BUS = "ENTBUSINESS100000000000000000004";
    public static final String TAXI = "ENTBUSINESS100000000000000000005";

    public static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    /** an open city and the circle it operates in */
    public static final class City {
        public final String name;
        public final String adcode;
        public final String province;
        public final double lat;
        public final double lng;
        public final double radiusKm;
        public final List<Business> businesses = new ArrayList<>();
        public final List<JSONObject> airports = new ArrayList<>();

        City(String name, String adcode, String province, double lat, double lng, double radiusKm) {
            this.name = name;
            this.adcode = adcode;
            this.province = province;
            this.lat = lat;
            this.lng = lng;
            this.radiusKm = radiusKm;
        }

        public boolean covers(double lat, double lng) {
            return Geo.distanceM(this.lat, this.lng, lat, lng) <= radiusKm * 1000;
        }
    }

    /** a service line of one city (the app's BusinessEntity) */
    public static final class Business {
        public final String uuid;
        public final String entBusiUuid;
        public final String label;
        public final int type;
        public final City city;
        public final int status;
        public final List<CarLevel> levels = new ArrayList<>();

        Business(String uuid, String entBusiUuid, String label, int type, City city, int status) {
            this.uuid = uuid;
            this.entBusiUuid = entBusiUuid;
            this.label = label;
            this.type = type;
            this.city = city;
            this.status = status;
        }
    }

    /** a car level (vehLv) and its fare rule */
    public static final class CarLevel {
        public final String uuid;
        public final String name;
        public final Business business;
        /** fare for the first startKm km and startMin minutes */
        public final double startFare;
        public final double startKm;
        public final double startMin;
        public final double perKm;
        public final double perMin;
        /** extra per km beyond longKm */
        public final double longKm;
        public final double longPerKm;
        /** free waiting minutes at the pick-up point, then perWaitMin */
        public final int freeWaitMin;
        public final double perWaitMin;
        /** cancel fee once the driver has come for longer than freeCancelMin */
        public final double cancelFee;
        public final int freeCancelMin;

        CarLevel(String uuid, String name, Business business, double startFare, double startKm, double startMin,
                 double perKm, double perMin, double longKm, double longPerKm, int freeWaitMin, double perWaitMin,
                 double cancelFee, int freeCancelMin) {
            this.uuid = uuid;
            this.name = name;
            this.business = business;
            this.startFare = startFare;
            this.startKm = startKm;
            this.startMin = startMin;
            this.perKm = perKm;
            this.perMin = perMin;
            this.longKm = longKm;
            this.longPerKm = longPerKm;
            this.freeWaitMin = freeWaitMin;
            this.perWaitMin = perWaitMin;
            this.cancelFee = cancelFee;
            this.freeCancelMin = freeCancelMin;
        }
    }

    /** an intercity bus line with its daily departures */
    public static final class BusLine {
        public final String uuid;
        public final String originCity;
        public final int originAdcode;
        public final String originStation;
        public final String destCity;
        public final int destAdcode;
        public final String destStation;
        public final double price;
        public final int seats;
        public final int minutes;
        public final int[] departures;
        public final String vehType;

        BusLine(String uuid, String originCity, int originAdcode, String originStation, String destCity, int destAdcode,
                String destStation, double price, int seats, int minutes, String vehType, int... departures) {
            this.uuid = uuid;
            this.originCity = originCity;
            this.originAdcode = originAdcode;
            this.originStation = originStation;
            this.destCity = destCity;
            this.destAdcode = destAdcode;
            this.destStation = destStation;
            this.price = price;
            this.seats = seats;
            this.minutes = minutes;
            this.vehType = vehType;
            this.departures = departures;
        }
    }

    public final List<City> cities = new ArrayList<>();
    public final List<BusLine> busLines = new ArrayList<>();
    /** scheduled flights: flightNo, arrival airport code */
    public final List<String[]> flights = new ArrayList<>();
    public final List<JSONObject> cancelTags = new ArrayList<>();
    public final List<JSONObject> complainTags = new ArrayList<>();
    public final List<JSONObject> rateTags = new ArrayList<>();
    public final List<JSONObject> talkTags = new ArrayList<>();
    public final List<JSONObject> takeMsgTags = new ArrayList<>();
    public final List<JSONObject> problems = new ArrayList<>();
    public final List<JSONObject> ads = new ArrayList<>();
    public final List<JSONObject> rechargeTiers = new ArrayList<>();
    /** card number prefix, bank id, bank name, card type (1 credit, 2 debit, as the app reads it), single limit */
    public final List<String[]> bankRanges = new ArrayList<>();

    Catalog(String base) {
        City xm = city("厦门市", "350200", "福建省", 24.4798, 118.0894, 45);
        City fz = city("福州市", "350100", "福建省", 26.0745, 119.2965, 45);
        City qz = city("泉州市", "350500", "福建省", 24.8741, 118.6757, 40);
        int n = 0;
        for (City c : cities) {
            n++;
            Business fast = business(c, FAST, "快车", 1, 1, n * 10 + 1);
            level(fast, "快车", 10.0, 3, 10, 2.0, 0.4, 15, 1.0, 5, 0.5, 5.0, 2);
            Business special = business(c, SPECIAL, "专车", 2, 1, n * 10 + 2);
            level(special, "舒适型", 15.0, 3, 10, 3.0, 0.6, 15, 1.5, 5, 0.8, 8.0, 2);
            level(special, "商务型", 22.0, 3, 10, 4.2, 0.8, 15, 2.0, 5, 1.0, 10.0, 2);
            Business airport = business(c, AIRPORT, "接送机", 3, 1, n * 10 + 3);
            level(airport, "舒适型", 18.0, 3, 10, 3.0, 0.6, 15, 1.5, 30, 0.8, 10.0, 2);
            business(c, BUS, "客运专线", 4, 1, n * 10 + 4);
            Business taxi = business(c, TAXI, "出租车", 5, c == xm ? 1 : 2, n * 10 + 5);
            level(taxi, "出租车", 8.0, 3, 0, 2.2, 0.5, 10, 1.1, 5, 0.5, 0, 2);
        }
        airport(xm, "XMN", "厦门高崎国际机场", "湖里区翔云一路", "350206", 24.5440, 118.1277, "T3");
        airport(xm, "XMN", "厦门高崎国际机场", "湖里区翔云一路", "350206", 24.5362, 118.1393, "T4");
        airport(fz, "FOC", "福州长乐国际机场", "长乐区漳港街道", "350112", 25.9351, 119.6632, "T1");
        airport(qz, "JJN", "泉州晋江国际机场", "晋江市青阳街道", "350582", 24.7964, 118.5897, "T1");
        flights.add(new String[]{"MF8101", "XMN"});
        flights.add(new String[]{"MF8102", "FOC"});
        flights.add(new String[]{"CA1809", "XMN"});
        flights.add(new String[]{"CZ3827", "FOC"});
        flights.add(new String[]{"MU5527", "JJN"});
        flights.add(new String[]{"3U8895", "XMN"});

        busLines.add(new BusLine("ROUTE10000000000000000000000001", "厦门市", 350200, "厦门枋湖客运站", "泉州市", 350500,
                "泉州客运中心站", 35.0, 45, 100, "大巴", 7 * 60, 9 * 60 + 30, 13 * 60, 17 * 60 + 30));
        busLines.add(new BusLine("ROUTE10000000000000000000000002", "泉州市", 350500, "泉州客运中心站", "厦门市", 350200,
                "厦门枋湖客运站", 35.0, 45, 100, "大巴", 8 * 60, 12 * 60, 16 * 60, 19 * 60));
        busLines.add(new BusLine("ROUTE10000000000000000000000003", "厦门市", 350200, "厦门湖滨南长途汽车站", "福州市", 350100,
                "福州汽车北站", 95.0, 39, 200, "中巴", 8 * 60 + 30, 14 * 60));
        busLines.add(new BusLine("ROUTE10000000000000000000000004", "福州市", 350100, "福州汽车北站", "厦门市", 350200,
                "厦门湖滨南长途汽车站", 95.0, 39, 200, "中巴", 9 * 60, 15 * 60));

        // section 1: the passenger's own reasons, section 2: the driver's, section 3: the platform's (the app
        // shows the three sections by key, highest first: platform, driver, own)
        String[][] cancel = {{"1", "行程有变，暂时不需要用车"}, {"3", "平台派单太远"}, {"1", "其他原因"},
                {"2", "司机迟迟不来接我"}, {"2", "司机要求我取消订单"}, {"2", "司机位置太远"}, {"3", "预估价格过高"}};
        for (int i = 0; i < cancel.length; i++) {
            JSONObject t = tag("TAGCANCEL" + (i + 1), cancel[i][1], 0);
            t.put("section", Integer.parseInt(cancel[i][0]));
            cancelTags.add(t);
        }
        String[] complain = {"司机迟到", "司机绕路", "车内有异味", "司机态度差", "车辆与平台登记不符", "多收费用"};
        for (int i = 0; i < complain.length; i++) {
            complainTags.add(tag("TAGCOMPLAIN" + (i + 1), complain[i], 0));
        }
        String[][] rate = {
                {"1", "态度恶劣"}, {"1", "车内脏乱"}, {"1", "绕路"},
                {"3", "路线不熟"}, {"3", "车速过快"}, {"3", "接驾较慢"},
                {"5", "服务热情"}, {"5", "车内整洁"}, {"5", "驾驶平稳"}, {"5", "准时到达"}};
        for (int i = 0; i < rate.length; i++) {
            rateTags.add(tag("TAGRATE" + (i + 1), rate[i][1], Integer.parseInt(rate[i][0])));
        }
        String[] talk = {"我有大件行李", "我带了宠物", "有老人同行", "有儿童同行", "请提前联系我"};
        for (int i = 0; i < talk.length; i++) {
            talkTags.add(tag("TAGTALK" + (i + 1), talk[i], 0));
        }
        String[] take = {"我在路边等", "我在门口等", "请打电话给我", "马上到"};
        for (int i = 0; i < take.length; i++) {
            takeMsgTags.add(tag("TAGTAKE" + (i + 1), take[i], 0));
        }
        String[] faq = {"如何叫车", "如何取消订单", "费用有疑问怎么办", "如何开具发票", "物品遗失怎么办", "如何充值余额"};
        for (int i = 0; i < faq.length; i++) {
            JSONObject p = new JSONObject(true);
            p.put("uuid", "PROBLEM" + (i + 1));
            p.put("title", faq[i]);
            p.put("linkUrl", base + "/standin/page/faq" + (i + 1));
            problems.add(p);
        }
        ads.add(ad("AD1", 1, "新用户首单立减10元", base + "/standin/files/ad1.png", 2, 0, base + "/standin/page/ad1"));
        ads.add(ad("AD2", 2, "周末出行特惠", base + "/standin/files/ad2.png", 2, 0, base + "/standin/page/ad2"));
        ads.add(ad("AD3", 5, "邀请好友得优惠券", base + "/standin/files/ad3.png", 1, 1, null));
        ads.add(ad("AD4", 4, "客运专线上线", base + "/standin/files/ad4.png", 2, 0, base + "/standin/page/ad4"));
        double[][] tiers = {{50, 0, 50, 50}, {100, 5, 100, 100}, {200, 15, 200, 200}, {300, 25, 300, 300}, {500, 50, 500, 500}, {1000, 120, 1000, 1000}};
        for (double[] t : tiers) {
            JSONObject r = new JSONObject(true);
            r.put("moneyRchg", t[0]);
            r.put("moneyGift", (int) t[1]);
            r.put("limitLower", t[2]);
            r.put("limitUpper", t[3]);
            rechargeTiers.add(r);
        }
        bankRanges.add(new String[]{"622202", "ICBC", "中国工商银行", "2", "50000"});
        bankRanges.add(new String[]{"622700", "CCB", "中国建设银行", "2", "50000"});
        bankRanges.add(new String[]{"622848", "ABC", "中国农业银行", "2", "50000"});
        bankRanges.add(new String[]{"621661", "BOC", "中国银行", "2", "50000"});
        bankRanges.add(new String[]{"622588", "CMB", "招商银行", "2", "50000"});
        bankRanges.add(new String[]{"439225", "CMB", "招商银行", "1", "20000"});
        bankRanges.add(new String[]{"625965", "ICBC", "中国工商银行", "1", "20000"});
    }

    private City city(String name, String adcode, String province, double lat, double lng, double radiusKm) {
        City c = new City(name, adcode, province, lat, lng, radiusKm);
        cities.add(c);
        return c;
    }

    private Business business(City c, String ent, String label, int type, int status, int no) {
        Business b = new Business(String.format("ENTCITYBUSI1%s%014d", c.adcode, no), ent, label, type, c, status);
        c.businesses.add(b);
        return b;
    }

    private void level(Business b, String name, double startFare, double startKm, double startMin, double perKm,
                       double perMin, double longKm, double longPerKm, int freeWaitMin, double perWaitMin,
                       double cancelFee, int freeCancelMin) {
        String uuid = String.format("VEHLV1%s%02d%016d", b.city.adcode, b.type, b.levels.size() + 1);
        b.levels.add(new CarLevel(uuid, name, b, startFare, startKm, startMin, perKm, perMin, longKm, longPerKm,
                freeWaitMin, perWaitMin, cancelFee, freeCancelMin));
    }

    private void airport(City c, String code, String name, String address, String adcode, double lat, double lng,
                         String terminal) {
        JSONObject a = new JSONObject(true);
        a.put("uuid", "AIRPORT" + code + terminal);
        a.put("name", name + terminal);
        a.put("address", address);
        a.put("city", c.name);
        a.put("adcode", adcode);
        a.put("airportCode", code);
        a.put("terminal", terminal);
        a.put("lat", lat);
        a.put("lng", lng);
        c.airports.add(a);
    }

    private static JSONObject tag(String uuid, String name, int star) {
        JSONObject t = new JSONObject(true);
        t.put("uuid", uuid);
        t.put("tagName", name);
        t.put("star", star);
        return t;
    }

    private static JSONObject ad(String uuid, int type, String title, String img, int jumpType, int pageType, String href) {
        JSONObject a = new JSONObject(true);
        a.put("uuid", uuid);
        a.put("type", type);
        a.put("title", title);
        a.put("imgUrl", img);
        a.put("jumpType", jumpType);
        a.put("pageType", pageType);
        a.put("href", href);
        return a;
    }

    /** the city of an adcode (a district's first four digits name its city), or null */
    public City cityOf(String adcode) {
        if (adcode == null || adcode.length() < 4) {
            return null;
        }
        String prefix = adcode.substring(0, 4);
        for (City c : cities) {
            if (c.adcode.startsWith(prefix)) {
                return c;
            }
        }
        return null;
    }

    /** the city by its name ("厦门市" or "厦门"), or null */
    public City cityNamed(String name) {
        if (name == null) {
            return null;
        }
        for (City c : cities) {
            if (c.name.equals(name) || c.name.equals(name + "市") || c.adcode.equals(name)) {
                return c;
            }
        }
        return null;
    }

    /** the open city whose area holds the point, or null */
    public City cityAt(double lat, double lng) {
        for (City c : cities) {
            if (c.covers(lat, lng)) {
                return c;
            }
        }
        return null;
    }

    public Business businessByUuid(String uuid) {
        for (City c : cities) {
            for (Business b : c.businesses) {
                if (b.uuid.equals(uuid)) {
                    return b;
                }
            }
        }
        return null;
    }

    public CarLevel levelByUuid(String uuid) {
        for (City c : cities) {
            for (Business b : c.businesses) {
                for (CarLevel l : b.levels) {
                    if (l.uuid.equals(uuid)) {
                        return l;
                    }
                }
            }
        }
        return null;
    }

    public JSONObject airportByUuid(String uuid) {
        for (City c : cities) {
            for (JSONObject a : c.airports) {
                if (a.getString("uuid").equals(uuid)) {
                    return a;
                }
            }
        }
        return null;
    }

    public BusLine busLine(String uuid) {
        for (BusLine l : busLines) {
            if (l.uuid.equals(uuid)) {
                return l;
            }
        }
        return null;
    }

    /** the app's BusinessEntity of a business */
    public static JSONObject businessJson(Business b, String appId) {
        JSONObject o = new JSONObject(true);
        o.put("uuid", b.uuid);
        o.put("entBusiUuid", b.entBusiUuid);
        o.put("label", b.label);
        o.put("type", b.type);
        o.put("isDefault", false); // only the app's own placeholder of a city not yet open is "default"
        o.put("status", b.status);
        o.put("typeTime", 3);
        o.put("typeFare", 2);
        o.put("typeTip", 1);
        o.put("typePassChange", 1);
        o.put("typeRemark", 1);
        o.put("typeService", 2);
        o.put("adcode", b.city.adcode);
        o.put("carImgUrl", null);
        o.put("appid", appId);
        JSONArray levels = new JSONArray();
        for (CarLevel l : b.levels) {
            JSONObject v = new JSONObject(true);
            v.put("uuid", l.uuid);
            v.put("name", l.name);
            levels.add(v);
        }
        o.put("vehLvs", levels);
        return o;
    }

    /** midnight (Asia/Shanghai) of the day that holds time */
    public static long dayStart(long time) {
        Calendar c = Calendar.getInstance(ZONE);
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
