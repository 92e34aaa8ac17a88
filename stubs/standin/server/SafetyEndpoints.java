// Stand-in for the passenger API server (part of the stand-in under standin.server): what the
// passenger keeps on the server for safety and convenience: emergency contacts, the automatic
// trip-share schedule, one-button alarms, the home and company addresses, and feedback with its
// pictures (and the back office's reply).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class SafetyEndpoints {

    static final int MAX_CONTACTS = 5;

    private final Store store;

    SafetyEndpoints(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Endpoint> routes) {
        routes.put("token/urgentContact/list", this::contacts);
        routes.put("token/urgentContact/deal", this::saveContact);
        routes.put("token/urgentContact/del", this::deleteContact);
        routes.put("token/travelShare/list", r -> r.user().travelShare.clone());
        routes.put("token/travelShare/deal", this::share);
        routes.put("token/alarm/deal", this::alarm);
        routes.put("token/user/address/add", this::saveAddress);
        routes.put("token/user/address/list", r -> Store.array(r.user().addresses));
        routes.put("token/user/address/detail", this::address);
        routes.put("token/user/feedback/add", this::addFeedback);
        routes.put("token/user/feedback/list", r -> Store.array(Store.page(r.user().feedback, r.page())));
    }

    private Object contacts(ApiRequest r) {
        JSONObject o = new JSONObject(true);
        o.put("passUrgentList", Store.array(r.user().contacts));
        return o;
    }

    /** adds a contact, or changes the one contactUuid names; selectStatus 1 shares trips with the contact
     *  automatically, 2 doesn't (a new contact shares unless told otherwise) */
    private Object saveContact(ApiRequest r) {
        Store.User u = r.user();
        String name = r.required("contactName");
        String mobile = r.required("contactMobile");
        JSONObject c = null;
        String uuid = r.str("contactUuid");
        if (uuid != null) {
            for (JSONObject x : u.contacts) {
                if (x.getString("uuid").equals(uuid)) {
                    c = x;
                }
            }
            if (c == null) {
                throw ApiError.business("联系人不存在");
            }
        } else {
            if (u.contacts.size() >= MAX_CONTACTS) {
                throw ApiError.business("紧急联系人最多" + MAX_CONTACTS + "个");
            }
            c = new JSONObject(true);
            c.put("uuid", store.newId("CONTACT"));
            c.put("selectStatus", 1);
            u.contacts.add(c);
        }
        c.put("name", name);
        c.put("mobile", mobile);
        if (r.has("selectStatus")) {
            c.put("selectStatus", r.intVal("selectStatus", 1));
        }
        return u.travelShare.clone();
    }

    private Object deleteContact(ApiRequest r) {
        String uuid = r.required("contactUuid");
        if (!r.user().contacts.removeIf(c -> c.getString("uuid").equals(uuid))) {
            throw ApiError.business("联系人不存在");
        }
        return "删除成功";
    }

    /** isShare switches automatic sharing; startPeriod/endPeriod set the daily window */
    private Object share(ApiRequest r) {
        JSONObject s = r.user().travelShare;
        if (r.has("isShare")) {
            s.put("isShare", r.intVal("isShare", 0));
        }
        if (r.has("startPeriod")) {
            s.put("startPeriod", r.longVal("startPeriod", 0));
        }
        if (r.has("endPeriod")) {
            s.put("endPeriod", r.longVal("endPeriod", 0));
        }
        if (s.getIntValue("isShare") == 1 && r.user().contacts.isEmpty()) {
            s.put("isShare", 0);
            throw ApiError.business("请先添加紧急联系人");
        }
        return s.clone();
    }

    /** records the alarm with the place and the orders under way; the contacts are told */
    private Object alarm(ApiRequest r) {
        Store.User u = r.user();
        JSONObject a = new JSONObject(true);
        a.put("orderUuid", r.str("orderUuid"));
        a.put("alarmAddress", r.str("alarmAddress"));
        a.put("adcode", r.str("adcode"));
        a.put("lat", r.str("lat"));
        a.put("lng", r.str("lng"));
        a.put("time", store.now());
        JSONArray told = new JSONArray();
        for (JSONObject c : u.contacts) {
            told.add(c.getString("mobile"));
        }
        a.put("contactsTold", told);
        u.alarms.add(a);
        if (r.has("orderUuid")) {
            Store.Order o = store.orders.get(r.str("orderUuid"));
            if (o != null && o.passengerUuid.equals(u.uuid)) {
                o.alarms.add(a);
            }
        }
        return "报警信息已发送";
    }

    /** type 1 home, 2 company: one address each, replaced by the next one saved */
    private Object saveAddress(ApiRequest r) {
        Store.User u = r.user();
        int type = r.intVal("type", 0);
        if (type != 1 && type != 2) {
            throw ApiError.business("地址类型不正确");
        }
        Catalog.City c = store.catalog.cityOf(r.str("adcode"));
        JSONObject a = InfoEndpoints.address(r.str("addressTitle"), r.str("address"), c, r.str("adcode"),
                r.dbl("lat", 0), r.dbl("lng", 0), type == 1 ? "家" : "公司");
        a.put("province", r.str("province", c == null ? null : c.province));
        a.put("city", r.str("city", c == null ? null : c.name));
        a.put("poiId", r.str("poiId"));
        a.put("type", type);
        a.put("updateTime", store.now());
        u.addresses.removeIf(x -> x.getIntValue("type") == type);
        u.addresses.add(a);
        u.addresses.sort((x, y) -> x.getIntValue("type") - y.getIntValue("type"));
        return a;
    }

    private Object address(ApiRequest r) {
        int type = r.intVal("type", 1);
        for (JSONObject a : r.user().addresses) {
            if (a.getIntValue("type") == type) {
                return a;
            }
        }
        return null;
    }

    private Object addFeedback(ApiRequest r) {
        Store.User u = r.user();
        String content = r.required("content");
        JSONObject f = new JSONObject(true);
        f.put("uuid", store.newId("FEEDBACK"));
        f.put("title", r.str("title"));
        f.put("content", content);
        f.put("result", null);
        f.put("status", 1); // not answered yet
        f.put("createTime", store.now());
        JSONArray pics = new JSONArray();
        for (ApiRequest.FilePart p : r.files()) {
            String name = "feedback-" + f.getString("uuid") + "-" + pics.size() + "-" + p.fileName;
            Admin.FILES.put(name, p.bytes);
            pics.add(store.baseUrl + "/standin/files/" + name);
        }
        f.put("pictures", pics);
        u.feedback.add(0, f);
        return "提交成功";
    }
}
