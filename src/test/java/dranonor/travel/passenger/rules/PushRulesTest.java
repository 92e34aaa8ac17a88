package dranonor.travel.passenger.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;

import dranonor.travel.passenger.ALS.bean.ALSSyncData;
import dranonor.travel.passenger.client.PushDispatcher;
import dranonor.travel.passenger.client.TcpConnection;
import dranonor.travel.passenger.client.message.PushCommon;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.support.Screens;

/**
 * The push socket's frames (JSON followed by "_$_", at most 64 KiB) as TCP hands them over, and the pushes that the
 * dispatcher turns into the app's events.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {

    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final List<Object> data = new CopyOnWriteArrayList<>();

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBusEvent(BusEvent event) {
        heard.add(event.code + " " + event.data);
        data.add(event.data);
    }

    /** Frames cut anywhere (inside a character too) or sent together come out whole, once each and in order. */
    @Test
    public void framesSplitOrJoinedOnTheWayArriveWhole() throws Exception {
        try (Server server = new Server()) {
            byte[] one = accepted("订单一");
            byte[] two = accepted("O2");
            byte[] three = accepted("订单三");
            int cut = indexOf(one, "订".getBytes(StandardCharsets.UTF_8)) + 1;
            server.send(Arrays.copyOfRange(one, 0, cut));
            server.send(Arrays.copyOfRange(one, cut, one.length), two, Arrays.copyOfRange(three, 0, three.length - 1));
            server.send(Arrays.copyOfRange(three, three.length - 1, three.length));
            Screens.until("three pushes", () -> accepted().size() == 3, 3000);
            assertEquals(Arrays.asList("101 订单一", "101 O2", "101 订单三"), accepted());
        }
    }

    /** A frame within the maximum length arrives; one beyond it closes the connection. */
    @Test
    public void framesBeyondTheMaximumLengthCloseTheConnection() throws Exception {
        try (Server server = new Server()) {
            String big = new String(new char[64000]).replace('\0', 'x');
            server.send(accepted(big));
            Screens.until("the big push", () -> heard.contains("101 " + big), 3000);
            String tooBig = big + big.substring(0, 2000);
            server.send(accepted(tooBig));
            Screens.until("the connection closed", () -> !server.connection.isConnected(), 3000);
            assertFalse(heard.contains("101 " + tooBig));
        }
    }

    /** Route sync data comes gzipped as hex or plain; both give the same route and order. */
    @Test
    public void routeSyncIsReadZippedOrPlain() throws IOException {
        String sync = "{\"order\":{\"orderUuid\":\"订单九\",\"leftTime\":300},\"route\":{\"routeId\":\"R9\",\"currentPointIndex\":2}}";
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write(sync.getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : zipped.toByteArray()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        for (Object[] body : new Object[][]{{hex.toString(), true}, {sync, false}}) {
            JSONObject b = new JSONObject();
            b.put("data", body[0]);
            b.put("zip", body[1]);
            b.put("orderUuid", "订单九");
            dispatch(40302, b.toJSONString());
        }
        assertEquals(2, data.size());
        for (Object d : data) {
            ALSSyncData s = (ALSSyncData) d;
            assertEquals("订单九 300 R9 2", s.getOrder().getOrderUuid() + " " + s.getOrder().getLeftTime() + " "
                    + s.getRoute().getRouteId() + " " + s.getRoute().getCurrentPointIndex());
        }
    }

    /** A finished trip's push carries the order; a fare change also asks for the pay panel anew; unknown codes are dropped. */
    @Test
    public void operateCodesBecomeTheirEvents() {
        dispatch(40201, "{\"orderUuid\":\"O7\"}");
        dispatch(10301, "{\"orderUuid\":\"O7\"}");
        dispatch(10299, "{\"orderUuid\":\"O7\"}");
        assertEquals(Arrays.asList("900 O7", "102 true"), heard);
    }

    /** the accepted-order events heard (a timer of the app may post others meanwhile) */
    private List<String> accepted() {
        return heard.stream().filter(h -> h.startsWith("101 ")).collect(Collectors.toList());
    }

    private static void dispatch(int operateCode, String data) {
        JSONObject push = new JSONObject();
        push.put("operateCode", operateCode);
        push.put("data", data);
        PushDispatcher.dispatch(JSON.parseObject(push.toJSONString(), PushCommon.class));
    }

    /** a push frame (type 300) telling that a driver took the order, as the push server sends it */
    private static byte[] accepted(String orderUuid) {
        JSONObject body = new JSONObject(true);
        body.put("operateCode", 10201);
        body.put("data", "{\"orderUuid\":\"" + orderUuid + "\"}");
        JSONObject header = new JSONObject(true);
        header.put("messageType", 300);
        header.put("messageId", "P" + orderUuid.hashCode());
        JSONObject frame = new JSONObject(true);
        frame.put("header", header);
        frame.put("body", body);
        return (frame.toJSONString() + "_$_").getBytes(StandardCharsets.UTF_8);
    }

    private static int indexOf(byte[] in, byte[] part) {
        for (int i = 0; i + part.length <= in.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(in, i, i + part.length), part)) {
                return i;
            }
        }
        throw new AssertionError("not found");
    }

    /** a push server on this machine with the app's TCP connection to it (of a service started as the OS starts it) */
    private static final class Server implements AutoCloseable {
        final ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
        final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final TcpConnection connection = new TcpConnection(URI.create("http://127.0.0.1:" + socket.getLocalPort()), service.get());
        final Socket app;

        Server() throws Exception {
            connection.connectBlocking();
            app = socket.accept();
            app.setTcpNoDelay(true);
        }

        /** writes the parts in one go, then gives the app time to read them */
        void send(byte[]... parts) throws IOException, InterruptedException {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] p : parts) {
                all.write(p);
            }
            OutputStream out = app.getOutputStream();
            out.write(all.toByteArray());
            out.flush();
            Thread.sleep(100);
        }

        @Override
        public void close() throws IOException {
            connection.closeConnection();
            app.close();
            socket.close();
            service.destroy();
        }
    }
}
