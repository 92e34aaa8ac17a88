// Stand-in for the passenger API server (part of the stand-in under standin.server): the paths
// under /standin/ that are no part of the passenger API. page/ and files/ serve what the API's
// answers link to (agreement and rule pages, pictures, invoices, uploaded files, a published app
// package); the rest lets a try, from outside the JVM, do what a test does through Java methods:
// read an SMS code, act as the driver, confirm an outside payment, and switch the back office's
// settings. Answers use the API's envelope.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

class Admin {

    /** files uploaded to or published on the server, by name */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private final Store store;
    private final DriverSide driver;
    private final StandInServer server;

    Admin(Store store, DriverSide driver, StandInServer server) {
        this.store = store;
        this.driver = driver;
        this.server = server;
    }

    void handle(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("page/")) {
            page(ex, path.substring(5));
            return;
        }
        if (path.startsWith("files/")) {
            file(ex, path.substring(6));
            return;
        }
        Map<String, String> q = StandInServer.parseQuery(ex.getRequestURI().getRawQuery());
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            q.putAll(StandInServer.parseQuery(new String(StandInServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        }
        int code = 200;
        String msg = "成功";
        Object data;
        try {
            data = act(path, q);
        } catch (ApiError e) {
            code = e.getCode();
            msg = e.getMessage();
            data = e.getData();
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("returnCode", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        StandInServer.send(ex, 200, "application/json; charset=UTF-8",
                JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue, SerializerFeature.PrettyFormat,
                        SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static String need(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) {
            throw ApiError.business("缺少参数 " + key);
        }
        return v;
    }

    private Store.User user(Map<String, String> q) {
        synchronized (store) {
            Store.User u = store.userByMobile(need(q, "mobile"));
            if (u == null) {
                throw ApiError.business("乘客不存在: " + q.get("mobile"));
            }
            return u;
        }
    }

    private Object act(String path, Map<String, String> q) {
        switch (path) {
            case "sms": {
                JSONObject o = new JSONObject(true);
                o.put("mobile", need(q, "mobile"));
                o.put("code", server.smsCode(q.get("mobile")));
                return o;
            }
            case "driver/accept":
                return q.containsKey("driver") ? driver.accept(need(q, "order"), q.get("driver")) : driver.accept(need(q, "order"));
            case "driver/setoff":
                return driver.setOff(need(q, "order"));
            case "driver/arrive":
                return driver.arrive(need(q, "order"));
            case "driver/start":
                return driver.start(need(q, "order"));
            case "driver/move":
                if (q.containsKey("order")) {
                    return driver.move(q.get("order"), Double.parseDouble(need(q, "lat")), Double.parseDouble(need(q, "lng")));
                }
                driver.moveDriver(need(q, "driver"), Double.parseDouble(need(q, "lat")), Double.parseDouble(need(q, "lng")));
                return null;
            case "driver/position":
                return driver.position(need(q, "order"));
            case "driver/end":
                return q.containsKey("km") ? driver.end(need(q, "order"), Double.parseDouble(q.get("km"))) : driver.end(need(q, "order"));
            case "driver/cancel":
                return driver.cancel(need(q, "order"), q.getOrDefault("reason", "司机有事无法接单"));
            case "order/close":
                return driver.close(need(q, "order"), q.getOrDefault("reason", "客服关闭订单"));
            case "order":
                synchronized (store) {
                    Store.Order o = store.orders.get(need(q, "order"));
                    if (o == null) {
                        throw ApiError.business("订单不存在");
                    }
                    return store.orderJson(o);
                }
            case "orders":
                synchronized (store) {
                    JSONArray a = new JSONArray();
                    for (Store.Order o : store.ordersOf(user(q).uuid)) {
                        a.add(store.orderJson(o));
                    }
                    return a;
                }
            case "notice":
                return driver.notice(user(q).uuid, q.getOrDefault("title", "系统通知"), need(q, "content"), q.get("order"));
            case "pay/confirm":
                return server.confirmPayment(q.containsKey("payment") ? q.get("payment") : need(q, "order"),
                        !"false".equals(q.get("success")));
            case "passenger/block":
                synchronized (store) {
                    Store.User u = user(q);
                    u.blocked = !"false".equals(q.get("blocked"));
                    if (u.blocked) {
                        store.tokens.values().removeIf(v -> v.equals(u.uuid));
                    }
                    return store.passengerJson(u, null);
                }
            case "version":
                synchronized (store) {
                    store.latestVersion = need(q, "name");
                    store.latestForced = "true".equals(q.get("forced"));
                    store.latestNotes = q.getOrDefault("notes", "");
                    return null;
                }
            case "settings":
                synchronized (store) {
                    if (q.containsKey("wallet")) {
                        store.walletOn = "1".equals(q.get("wallet"));
                    }
                    if (q.containsKey("logUpload")) {
                        store.logUploadOn = "1".equals(q.get("logUpload"));
                    }
                    if (q.containsKey("safeWarn")) {
                        if ("1".equals(q.get("safeWarn"))) {
                            JSONObject w = new JSONObject(true);
                            w.put("warnType", 1);
                            w.put("warnName", q.getOrDefault("warnName", "安全出行提示"));
                            w.put("warnPic", store.baseUrl + "/standin/files/safewarn.png");
                            w.put("warnLink", store.baseUrl + "/standin/page/safeWarn");
                            store.safeWarn = w;
                        } else {
                            store.safeWarn = null;
                        }
                    }
                    if (q.containsKey("redeemCode")) {
                        store.redeemCodes.put(q.get("redeemCode").toUpperCase(), Integer.parseInt(need(q, "value")));
                    }
                    JSONObject o = new JSONObject(true);
                    o.put("wallet", store.walletOn);
                    o.put("logUpload", store.logUploadOn);
                    o.put("safeWarn", store.safeWarn != null);
                    o.put("redeemCodes", store.redeemCodes);
                    return o;
                }
            case "feedback/reply":
                synchronized (store) {
                    String uuid = need(q, "uuid");
                    for (Store.User u : store.users.values()) {
                        for (JSONObject f : u.feedback) {
                            if (f.getString("uuid").equals(uuid)) {
                                f.put("result", need(q, "result"));
                                f.put("status", 2); // answered
                                WalletEndpoints.message(store, u, 2, "意见反馈回复", q.get("result"), null);
                                return f;
                            }
                        }
                    }
                    throw ApiError.business("反馈不存在");
                }
            default:
                throw new ApiError(ApiError.NOT_FOUND, "无此操作: " + path);
        }
    }

    private void page(HttpExchange ex, String name) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1><p>示例页面：" + name + "</p></body></html>";
        StandInServer.send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] b = FILES.get(name);
        if (b == null && name.endsWith(".png")) {
            b = picture(name);
        }
        if (b == null) {
            StandInServer.send(ex, 404, "text/plain; charset=UTF-8", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        StandInServer.send(ex, 200, type, b);
    }

    /** a picture for a name the server gave out (an invoice, a driver, a car, a bank, an ad):
     *  a plain image whose colour follows from the name */
    private static byte[] picture(String name) throws IOException {
        boolean invoice = name.startsWith("invoice-");
        BufferedImage img = new BufferedImage(invoice ? 600 : 120, invoice ? 400 : 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(10, 10, img.getWidth() - 20, img.getHeight() - 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
