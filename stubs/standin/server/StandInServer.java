// Stand-in for the passenger API server that the app reaches over HTTPS at
// https://<app_config_host>/api/pass/... (api/ApiUrls and the Retrofit interfaces in api/). It
// answers each endpoint the app's jobs call from the request and the in-memory state in Store,
// in the envelope the app's converter reads ({"returnCode": 200 | error code, "msg", "data"}),
// after checking the request's sign as RequestInterceptor makes it and, for token/ paths, the
// session token that login issued. Besides the API it serves /standin/...: the pages and files the
// API's answers link to, and the driver's side and back-office actions for a try (the same actions
// as the Java methods of DriverSide and of this class, for tests).
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    /** one endpoint: computes the data of the answer, or throws ApiError */
    public interface Endpoint {
        Object handle(ApiRequest request);
    }

    public static final int DEFAULT_PORT = 18443;
    public static final String DEFAULT_KEYSTORE = "target/stub-server.p12";
    public static final String DEFAULT_KEYSTORE_PASSWORD = "standin";
    private static final String API_ROOT = "/api/pass/";

    private final Store store;
    private final DriverSide driverSide;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Admin admin;
    private final PayEndpoints payments;
    private HttpsServer server;
    private ExecutorService executor;
    private ScheduledExecutorService timer;
    private final int port;

    private StandInServer(int port) {
        this.port = port;
        this.store = new Store("https://localhost:" + port);
        this.driverSide = new DriverSide(store);
        new AccountEndpoints(store, this).register(routes);
        new InfoEndpoints(store).register(routes);
        new OrderEndpoints(store, driverSide).register(routes);
        this.payments = new PayEndpoints(store);
        payments.register(routes);
        new WalletEndpoints(store).register(routes);
        new SafetyEndpoints(store).register(routes);
        new BusEndpoints(store).register(routes);
        this.admin = new Admin(store, driverSide, this);
    }

    /**
     * Starts the server on the port (all interfaces' loopback), with the key and certificate of the
     * PKCS12 key store. Returns at once; stop() ends it.
     */
    public static StandInServer start(int port, String keyStorePath, String keyStorePassword) throws Exception {
        StandInServer s = new StandInServer(port);
        s.listen(keyStorePath, keyStorePassword);
        return s;
    }

    /** starts on the port and key store named by the system properties standin.port, standin.keystore
     *  and standin.keystore.password, or the defaults (18443, target/stub-server.p12, standin) */
    public static StandInServer start() throws Exception {
        return start(Integer.getInteger("standin.port", DEFAULT_PORT),
                System.getProperty("standin.keystore", DEFAULT_KEYSTORE),
                System.getProperty("standin.keystore.password", DEFAULT_KEYSTORE_PASSWORD));
    }

    private void listen(String keyStorePath, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-https");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "standin-timer");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleWithFixedDelay(() -> {
            synchronized (store) {
                driverSide.expireUnanswered();
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    public void stop() {
        if (timer != null) {
            timer.shutdownNow();
        }
        if (server != null) {
            server.stop(0);
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public int port() {
        return port;
    }

    public Store store() {
        return store;
    }

    /** the driver's side of every trip: accept, arrive, start, move, end, cancel */
    public DriverSide driver() {
        return driverSide;
    }

    /** sends pushes through the sink (the push socket) from now on */
    public void setPushSink(Store.PushSink sink) {
        synchronized (store) {
            store.pushSink = sink;
        }
    }

    /** the code the last SMS to the mobile carried (a sign-in code or a bank's), or null */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsLog.get(mobile);
        }
    }

    /** the passenger a session token belongs to (its uuid), or null; the push socket checks logins so */
    public String passengerOfToken(String token) {
        synchronized (store) {
            Store.User u = store.userByToken(token);
            return u == null ? null : u.uuid;
        }
    }

    /** the outside payment channel reports back on a pending payment (by its uuid, or the
     *  pending payment of an order): success settles it, failure closes it */
    public com.alibaba.fastjson.JSONObject confirmPayment(String paymentOrOrderUuid, boolean success) {
        synchronized (store) {
            return payments.confirm(paymentOrOrderUuid, success);
        }
    }

    /** publishes a newer app version (what common/version/check answers), with its package */
    public void publishVersion(String name, boolean forced, String notes, byte[] apk) {
        synchronized (store) {
            store.latestVersion = name;
            store.latestForced = forced;
            store.latestNotes = notes;
            if (apk != null) {
                Admin.FILES.put("passenger-" + name + ".apk", apk);
            }
        }
    }

    /** the key the app signs with (car.AppConfig.signKey, or the system property standin.signKey) */
    String signKey() {
        String k = System.getProperty("standin.signKey");
        return k != null ? k : dranonor.travel.passenger.car.AppConfig.signKey;
    }

    /** the app id the app sends (car.AppConfig.appId, or the system property standin.appId) */
    public static String appId() {
        String k = System.getProperty("standin.appId");
        return k != null ? k : dranonor.travel.passenger.car.AppConfig.appId;
    }

    // ---------------------------------------------------------------- http

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/standin/")) {
                admin.handle(ex, path.substring("/standin/".length()));
                return;
            }
            Object answer;
            int code = 200;
            String msg = "成功";
            Object data = null;
            try {
                if (!path.startsWith(API_ROOT)) {
                    throw new ApiError(ApiError.NOT_FOUND, "无此接口: " + path);
                }
                ApiRequest r = parse(ex, path.substring(API_ROOT.length()));
                Endpoint e = routes.get(r.path);
                if (e == null) {
                    throw new ApiError(ApiError.NOT_FOUND, "无此接口: " + path);
                }
                Signature.check(r, signKey(), appId());
                synchronized (store) {
                    if (r.path.startsWith("token/")) {
                        r.user = store.userByToken(r.params.get("token"));
                        if (r.user == null) {
                            throw new ApiError(ApiError.TOKEN_INVALID, "登录已失效，请重新登录");
                        }
                    }
                    data = e.handle(r);
                }
            } catch (ApiError err) {
                code = err.getCode();
                msg = err.getMessage();
                data = err.getData();
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("returnCode", code);
            envelope.put("msg", msg);
            envelope.put("data", data);
            answer = envelope;
            send(ex, 200, "application/json; charset=UTF-8",
                    JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
                            SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            k = decode(k);
            if (!m.containsKey(k)) {
                m.put(k, decode(v));
            }
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ApiRequest parse(HttpExchange ex, String path) throws IOException {
        ApiRequest r = new ApiRequest(ex.getRequestMethod(), path);
        r.query.putAll(parseQuery(ex.getRequestURI().getRawQuery()));
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            r.multipart = true;
            parseMultipart(r, body, boundary(type));
        } else if (body.length > 0 && (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded"))) {
            r.form.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
        }
        r.params.putAll(r.query);
        r.params.putAll(r.form);
        r.params.putAll(r.textParts);
        return r;
    }

    private static String boundary(String type) {
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new ApiError(ApiError.BUSINESS, "multipart 缺少 boundary");
    }

    private static void parseMultipart(ApiRequest r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = null;
            String fileName = null;
            String contentType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    r.files.add(new ApiRequest.FilePart(name, fileName, contentType, content));
                } else {
                    r.textParts.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
