// Stand-in for the passenger API server (part of the stand-in under standin.server): what the
// app reads about the service: the app configuration, open cities and their operating areas, the
// service lines and car levels of a city, cars near a point, airports and flights, tags, ads,
// the operator's settings, the safety warning and suggested destinations.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class InfoEndpoints {

    /** how far around a point the map shows free cars */
    static final double NEARBY_KM = 5.0;

    private final Store store;

    InfoEndpoints(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Endpoint> routes) {
        routes.put("config/android", r -> appConfig());
        routes.put("common/auth/city/list", r -> cities());
        routes.put("common/auth/city/isInOperatingFence", this::fence);
        routes.put("common/auth/busi/list", this::businesses);
        routes.put("order/vehLv/list", this::carLevels);
        routes.put("common/map/around", this::around);
        routes.put("common/airport/lsit", this::airportsOfBusiness);
        routes.put("token/order/getAirportCity", r -> airportCities());
        routes.put("token/order/getAirport", this::airportsOfCity);
        routes.put("token/order/getFlight", this::flights);
        routes.put("common/tag/cancel/list", r -> cancelTags());
        routes.put("common/tag/complain/list", r -> Store.array(store.catalog.complainTags));
        routes.put("common/tag/rate/list", r -> Store.array(store.catalog.rateTags));
        routes.put("common/tag/talk/list", r -> Store.array(store.catalog.talkTags));
        routes.put("tag/takemsg", r -> Store.array(store.catalog.takeMsgTags));
        routes.put("common/tag/problem/list", r -> Store.array(store.catalog.problems));
        routes.put("common/ad/list", r -> Store.array(store.catalog.ads));
        routes.put("common/sysConfig", r -> sysConfig());
        routes.put("safeWarn/query", this::safeWarn);
        routes.put("common/default/dest/lsit", this::defaultDestinations);
        routes.put("common/activity/dest/lsit", this::popularDestinations);
    }

    /** the links and keys the app keeps as its configuration (UserInfo) */
    private Object appConfig() {
        String page = store.baseUrl + "/standin/page/";
        JSONObject o = new JSONObject(true);
        o.put("userAgreementUrl", page + "userAgreement");
        o.put("privacyPolicyUrl", page + "privacyPolicy");
        o.put("aboutUsUrl", page + "aboutUs");
        o.put("legalProvisionsUrl", page + "legalProvisions");
        o.put("shareUrl", page + "share");
        o.put("orderShareUrl", page + "orderShare");
        o.put("cancelRuleUrl", page + "cancelRule");
        o.put("pricingRuleUrl", page + "pricingRule");
        o.put("invoiceRuleUrl", page + "invoiceRule");
        o.put("realNameUrl", page + "realName");
        o.put("aboutBankCardUrl", page + "aboutBankCard");
        o.put("bankCardAgreementUrl", page + "bankCardAgreement");
        o.put("aboutFamilyAccountUrl", page + "aboutFamilyAccount");
        o.put("familyAccountAgreementUrl", page + "familyAccountAgreement");
        o.put("appId", StandInServer.appId());
        o.put("appSecret", null);
        o.put("certSwitch", "true");
        o.put("stepCount", 3);
        return o;
    }

    private Object cities() {
        JSONArray a = new JSONArray();
        for (Catalog.City c : store.catalog.cities) {
            JSONObject o = new JSONObject(true);
            o.put("cityName", c.name);
            o.put("city", c.name);
            o.put("adcode", c.adcode);
            o.put("sortLetters", pinyinInitial(c.name));
            a.add(o);
        }
        return a;
    }

    static String pinyinInitial(String cityName) {
        switch (cityName.charAt(0)) {
            case '厦':
                return "X";
            case '福':
                return "F";
            case '泉':
                return "Q";
            default:
                return "#";
        }
    }

    private Object fence(ApiRequest r) {
        Catalog.City c = store.catalog.cityOf(r.str("adcode"));
        double lat = r.dbl("lat", 0);
        double lng = r.dbl("lng", 0);
        JSONObject o = new JSONObject(true);
        o.put("inOperatingFence", c != null && c.covers(lat, lng));
        return o;
    }

    private Object businesses(ApiRequest r) {
        Catalog.City c = store.catalog.cityOf(r.str("adcode"));
        JSONArray a = new JSONArray();
        if (c != null) {
            for (Catalog.Business b : c.businesses) {
                a.add(Catalog.businessJson(b, StandInServer.appId()));
            }
        }
        return a;
    }

    private Catalog.Business business(ApiRequest r) {
        Catalog.Business b = store.catalog.businessByUuid(r.required("busiUuid"));
        if (b == null) {
            throw ApiError.business("业务不存在");
        }
        return b;
    }

    private Object carLevels(ApiRequest r) {
        Catalog.Business b = business(r);
        JSONArray a = new JSONArray();
        for (Catalog.CarLevel l : b.levels) {
            JSONObject o = new JSONObject(true);
            o.put("uuid", l.uuid);
            o.put("name", l.name);
            o.put("pic", store.baseUrl + "/standin/files/car-" + l.uuid + ".png");
            a.add(o);
        }
        return a;
    }

    /** free cars of the business within NEARBY_KM of the point, nearest first */
    private Object around(ApiRequest r) {
        Catalog.Business b = business(r);
        double lat = r.dbl("lat", 0);
        double lng = r.dbl("lng", 0);
        List<Store.Driver> near = new ArrayList<>();
        for (Store.Driver d : store.drivers.values()) {
            if (d.busyOrder == null && servesBusiness(d, b)
                    && Geo.distanceM(lat, lng, d.lat, d.lng) <= NEARBY_KM * 1000) {
                near.add(d);
            }
        }
        near.sort((x, y) -> Double.compare(Geo.distanceM(lat, lng, x.lat, x.lng), Geo.distanceM(lat, lng, y.lat, y.lng)));
        JSONArray a = new JSONArray();
        for (Store.Driver d : near) {
            JSONObject o = new JSONObject(true);
            o.put("driverUuid", d.uuid);
            o.put("type", b.type);
            JSONObject c = new JSONObject(true);
            c.put("lat", d.lat);
            c.put("lng", d.lng);
            o.put("coordinate", c);
            a.add(o);
        }
        return a;
    }

    static boolean servesBusiness(Store.Driver d, Catalog.Business b) {
        for (Catalog.CarLevel l : b.levels) {
            if (d.levels.contains(l.uuid)) {
                return true;
            }
        }
        return false;
    }

    private Object airportsOfBusiness(ApiRequest r) {
        Catalog.Business b = business(r);
        return Store.array(b.city.airports);
    }

    private Object airportCities() {
        JSONArray a = new JSONArray();
        for (Catalog.City c : store.catalog.cities) {
            for (JSONObject ap : c.airports) {
                a.add(cityAirport(ap));
            }
        }
        return a;
    }

    private static JSONObject cityAirport(JSONObject ap) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"uuid", "name", "city", "airportCode", "terminal", "lat", "lng"}) {
            o.put(k, ap.get(k));
        }
        return o;
    }

    private Object airportsOfCity(ApiRequest r) {
        String city = r.required("city");
        Catalog.City c = store.catalog.cityNamed(city);
        if (c == null) {
            c = store.catalog.cityOf(city);
        }
        JSONArray a = new JSONArray();
        if (c != null) {
            for (JSONObject ap : c.airports) {
                a.add(cityAirport(ap));
            }
        }
        return a;
    }

    /** the flights of that number on the date (every scheduled flight flies daily) */
    private Object flights(ApiRequest r) {
        String no = r.required("flightNo").trim().toUpperCase();
        JSONArray a = new JSONArray();
        for (String[] f : store.catalog.flights) {
            if (!f[0].equals(no)) {
                continue;
            }
            for (Catalog.City c : store.catalog.cities) {
                for (JSONObject ap : c.airports) {
                    if (ap.getString("airportCode").equals(f[1])) {
                        JSONObject o = new JSONObject(true);
                        o.put("flightNo", no);
                        JSONObject arr = new JSONObject(true);
                        for (String k : new String[]{"uuid", "name", "address", "city", "adcode", "lat", "lng"}) {
                            arr.put(k, ap.get(k));
                        }
                        o.put("arrOrderAirport", arr);
                        a.add(o);
                    }
                }
            }
        }
        return a;
    }

    /** cancel reasons by section: 1 the passenger's own, 2 the driver's, 3 the platform's */
    private Object cancelTags() {
        Map<String, JSONArray> sections = new LinkedHashMap<>();
        for (JSONObject t : store.catalog.cancelTags) {
            String key = String.valueOf(t.getIntValue("section"));
            JSONArray list = sections.get(key);
            if (list == null) {
                list = new JSONArray();
                sections.put(key, list);
            }
            JSONObject o = new JSONObject(true);
            o.put("uuid", t.get("uuid"));
            o.put("tagName", t.get("tagName"));
            list.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.putAll(sections);
        return o;
    }

    private Object sysConfig() {
        JSONObject o = new JSONObject(true);
        o.put("serverPhone", "4000000000");
        o.put("copyright", "Copyright © " + Calendar.getInstance(Catalog.ZONE).get(Calendar.YEAR));
        o.put("introduction", "出行服务平台，提供快车、专车、接送机、客运专线与出租车服务。");
        o.put("freeShippingAmount", 200.0);
        o.put("lowestAmount", 100.0);
        o.put("rchgInlet", store.walletOn ? 1 : 0);
        return o;
    }

    private Object safeWarn(ApiRequest r) {
        JSONObject w = store.safeWarn;
        JSONObject o = new JSONObject(true);
        boolean on = w != null && w.getIntValue("warnType") == r.intVal("warnType", 1);
        o.put("warnStatus", on ? 1 : 0);
        o.put("warnName", on ? w.getString("warnName") : null);
        o.put("warnPic", on ? w.getString("warnPic") : null);
        o.put("warnLink", on ? w.getString("warnLink") : null);
        return o;
    }

    static JSONObject address(String title, String address, Catalog.City c, String adcode, double lat, double lng, String tag) {
        JSONObject o = new JSONObject(true);
        o.put("title", title);
        o.put("addressTitle", title);
        o.put("address", address);
        o.put("province", c == null ? null : c.province);
        o.put("city", c == null ? null : c.name);
        o.put("adCode", adcode);
        o.put("poiId", null);
        o.put("lat", lat);
        o.put("lng", lng);
        o.put("entryLat", lat);
        o.put("entryLng", lng);
        o.put("type", 0);
        o.put("tag", tag);
        return o;
    }

    private Catalog.City cityParam(ApiRequest r) {
        String city = r.str("city");
        Catalog.City c = store.catalog.cityOf(city);
        return c != null ? c : store.catalog.cityNamed(city);
    }

    /** the city's airports and coach stations */
    private Object defaultDestinations(ApiRequest r) {
        Catalog.City c = cityParam(r);
        JSONArray a = new JSONArray();
        if (c == null) {
            return a;
        }
        for (JSONObject ap : c.airports) {
            a.add(address(ap.getString("name"), ap.getString("address"), c, ap.getString("adcode"),
                    ap.getDoubleValue("lat"), ap.getDoubleValue("lng"), "机场"));
        }
        return a;
    }

    /** where the city's passengers went most often, most frequent first */
    private Object popularDestinations(ApiRequest r) {
        Catalog.City c = cityParam(r);
        JSONArray a = new JSONArray();
        if (c == null) {
            return a;
        }
        Map<String, Object[]> count = new LinkedHashMap<>();
        for (Store.Order o : store.orders.values()) {
            if (o.mainStatus == 40 && c.covers(o.destLat, o.destLng) && o.destTitle != null) {
                Object[] e = count.get(o.destTitle);
                if (e == null) {
                    count.put(o.destTitle, new Object[]{o, 1});
                } else {
                    e[1] = (Integer) e[1] + 1;
                }
            }
        }
        List<Object[]> list = new ArrayList<>(count.values());
        list.sort((x, y) -> (Integer) y[1] - (Integer) x[1]);
        for (Object[] e : list.subList(0, Math.min(10, list.size()))) {
            Store.Order o = (Store.Order) e[0];
            a.add(address(o.destTitle, o.destAddress, c, o.destAdcode, o.destLat, o.destLng, "热门"));
        }
        return a;
    }
}
