// Stand-in for the push server that the app's SocketService keeps a long connection to, over the
// TCP transport (client.TcpConnection) at <app_config_websocket> (host:port). It speaks the app's
// frame format: each frame is the JSON of an AndaMessage {header: {messageType, appid, clientId,
// messageId}, body} followed by the delimiter "_$_" (client/constant/FrameConstants), either way.
// From the app it takes login (type 200, body Login with the session token the API issued; the
// answer is 201 with RespLogin {success, msg}), heartbeats (100, answered with 100), push
// acknowledgements (301, body RespPush {pushUuid}), route-sync requests (700, body SyncDataBody;
// answered with a push 40302) and the raw GetDriverLocationMessage (answered with a push 40301).
// A frame other than login on a connection not logged in is answered with 202 (NEED_LOGIN). It
// pushes (type 300, body Push {operateCode, data: JSON text}, header.messageId the push uuid) what
// the API server hands it; a push not yet acknowledged is sent again when the passenger logs in.
package standin.push;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

import standin.server.ApiError;
import standin.server.StandInServer;
import standin.server.Store;

public class PushServer implements Store.PushSink {

    public static final int DEFAULT_PORT = 18444;
    public static final String DELIMITER = "_$_";
    public static final int MAX_FRAME = 0xffff;

    public static final int HEART_BEAT = 100;
    public static final int LOGIN = 200;
    public static final int LOGIN_ACK = 201;
    public static final int NEED_LOGIN = 202;
    public static final int PUSH = 300;
    public static final int PUSH_ACK = 301;
    public static final int ROUTE_SYNC = 700;
    public static final int PUSH_ROUTE_SYNC = 40302;

    /** route-sync data longer than this is sent gzipped, as hex */
    static final int ZIP_OVER = 1024;

    private final StandInServer api;
    private final ServerSocket serverSocket;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    /** passenger uuid -> push uuid -> frame, until acknowledged */
    private final Map<String, Map<String, String>> unacknowledged = new LinkedHashMap<>();
    /** passenger uuid -> heartbeats received from the passenger's connections */
    private final Map<String, Integer> heartbeats = new ConcurrentHashMap<>();
    private volatile boolean running = true;

    private PushServer(StandInServer api, int port) throws IOException {
        this.api = api;
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** starts listening on the port and becomes the API server's push sink */
    public static PushServer start(StandInServer api, int port) throws IOException {
        PushServer s = new PushServer(api, port);
        Thread t = new Thread(s::acceptLoop, "standin-push-accept");
        t.setDaemon(true);
        t.start();
        api.setPushSink(s);
        return s;
    }

    public void stop() {
        running = false;
        api.setPushSink(null);
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Connection c : connections) {
            c.close();
        }
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** whether a connection of the passenger is logged in */
    public boolean isLoggedIn(String passengerUuid) {
        for (Connection c : connections) {
            if (passengerUuid.equals(c.passengerUuid)) {
                return true;
            }
        }
        return false;
    }

    /** how many heartbeats the passenger's logged-in connections have sent */
    public int heartbeats(String passengerUuid) {
        return heartbeats.getOrDefault(passengerUuid, 0);
    }

    /** the pushes sent to the passenger and not yet acknowledged, as frames (JSON) */
    public synchronized List<String> unacknowledged(String passengerUuid) {
        Map<String, String> m = unacknowledged.get(passengerUuid);
        return m == null ? new ArrayList<String>() : new ArrayList<>(m.values());
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = serverSocket.accept();
                s.setTcpNoDelay(true);
                Connection c = new Connection(s);
                connections.add(c);
                Thread t = new Thread(c::readLoop, "standin-push-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    static JSONObject header(int type, String clientId, String messageId) {
        JSONObject h = new JSONObject(true);
        h.put("messageType", type);
        h.put("appid", StandInServer.appId());
        h.put("clientId", clientId);
        h.put("messageId", messageId);
        return h;
    }

    static String frame(JSONObject header, Object body) {
        JSONObject m = new JSONObject(true);
        m.put("header", header);
        m.put("body", body);
        return m.toJSONString();
    }

    @Override
    public void push(String passengerUuid, int operateCode, String data) {
        String pushUuid = UUID.randomUUID().toString().replace("-", "");
        JSONObject body = new JSONObject(true);
        body.put("operateCode", operateCode);
        body.put("data", data);
        String frame = frame(header(PUSH, passengerUuid, pushUuid), body);
        synchronized (this) {
            Map<String, String> m = unacknowledged.get(passengerUuid);
            if (m == null) {
                m = new LinkedHashMap<>();
                unacknowledged.put(passengerUuid, m);
            }
            m.put(pushUuid, frame);
        }
        for (Connection c : connections) {
            if (passengerUuid.equals(c.passengerUuid)) {
                c.send(frame);
            }
        }
    }

    private synchronized void acknowledge(String passengerUuid, String pushUuid) {
        Map<String, String> m = unacknowledged.get(passengerUuid);
        if (m != null) {
            m.remove(pushUuid);
        }
    }

    static String gzipHex(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** one app connection */
    private final class Connection {
        private final Socket socket;
        private final OutputStream out;
        volatile String passengerUuid;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void send(String frame) {
            byte[] b = (frame + DELIMITER).getBytes(StandardCharsets.UTF_8);
            synchronized (out) {
                try {
                    out.write(b);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }

        void readLoop() {
            byte[] delim = DELIMITER.getBytes(StandardCharsets.UTF_8);
            byte[] a = new byte[MAX_FRAME + delim.length];
            int len = 0;
            byte[] chunk = new byte[4096];
            try (InputStream in = socket.getInputStream()) {
                int n;
                while ((n = in.read(chunk)) > 0) {
                    for (int i = 0; i < n; i++) {
                        if (len == a.length) {
                            return; // a frame too long: the app's decoder would fail the same way
                        }
                        a[len++] = chunk[i];
                        if (len >= delim.length && endsWith(a, len, delim)) {
                            String frame = new String(a, 0, len - delim.length, StandardCharsets.UTF_8);
                            len = 0;
                            if (!frame.trim().isEmpty()) {
                                onFrame(frame);
                            }
                        }
                    }
                }
            } catch (SocketException e) {
                // the app closed the connection
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                close();
            }
        }

        private boolean endsWith(byte[] a, int len, byte[] tail) {
            for (int i = 0; i < tail.length; i++) {
                if (a[len - tail.length + i] != tail[i]) {
                    return false;
                }
            }
            return true;
        }

        private void onFrame(String text) {
            JSONObject m;
            try {
                m = JSON.parseObject(text);
            } catch (RuntimeException e) {
                return;
            }
            JSONObject header = m.getJSONObject("header");
            if (header == null) {
                onRaw(m);
                return;
            }
            int type = header.getIntValue("messageType");
            String clientId = header.getString("clientId");
            JSONObject body = m.get("body") instanceof String ? JSON.parseObject(m.getString("body")) : m.getJSONObject("body");
            if (type == LOGIN) {
                login(clientId, body);
                return;
            }
            if (passengerUuid == null) {
                send(frame(header(NEED_LOGIN, clientId, header.getString("messageId")), null));
                return;
            }
            switch (type) {
                case HEART_BEAT:
                    heartbeats.merge(passengerUuid, 1, Integer::sum);
                    send(frame(header(HEART_BEAT, passengerUuid, header.getString("messageId")), new JSONObject()));
                    break;
                case PUSH_ACK:
                    if (body != null) {
                        acknowledge(passengerUuid, body.getString("pushUuid"));
                    }
                    break;
                case ROUTE_SYNC:
                    routeSync(body);
                    break;
                default:
                    break;
            }
        }

        private void login(String clientId, JSONObject body) {
            String token = body == null ? null : body.getString("token");
            String passenger = api.passengerOfToken(token);
            JSONObject resp = new JSONObject(true);
            if (passenger == null || (clientId != null && !clientId.isEmpty() && !clientId.equals(passenger))) {
                resp.put("success", false);
                resp.put("msg", "登录已失效，请重新登录");
                send(frame(header(LOGIN_ACK, clientId, null), resp));
                return;
            }
            for (Connection c : connections) {
                if (c != this && passenger.equals(c.passengerUuid)) {
                    c.close();
                }
            }
            passengerUuid = passenger;
            resp.put("success", true);
            resp.put("msg", "登录成功");
            send(frame(header(LOGIN_ACK, passenger, null), resp));
            for (String pending : unacknowledged(passenger)) {
                send(pending);
            }
        }

        private void routeSync(JSONObject body) {
            String orderUuid = body == null ? null : body.getString("orderUuid");
            if (orderUuid == null) {
                return;
            }
            try {
                String data = api.driver().routeSync(orderUuid).toJSONString();
                boolean zip = data.length() > ZIP_OVER;
                JSONObject sync = new JSONObject(true);
                sync.put("data", zip ? gzipHex(data) : data);
                sync.put("clientId", passengerUuid);
                sync.put("orderUuid", orderUuid);
                sync.put("time", System.currentTimeMillis());
                sync.put("type", body.getIntValue("type"));
                sync.put("zip", zip);
                push(passengerUuid, PUSH_ROUTE_SYNC, sync.toJSONString());
            } catch (ApiError | IOException e) {
                // no such order: nothing to sync
            }
        }

        /** a message without a header: the driver-location request */
        private void onRaw(JSONObject m) {
            if (passengerUuid == null || !"GET_DRIVER_LOCATION".equals(m.getString("type"))) {
                return;
            }
            try {
                api.driver().position(m.getString("orderUuid"));
            } catch (ApiError e) {
                // no driver yet: nothing to tell
            }
        }
    }
}
