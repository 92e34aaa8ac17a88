package dranonor.travel.passenger.rules;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dranonor.travel.network.RetrofitUtil;
import dranonor.travel.passenger.api.PassengerApi;
import dranonor.travel.passenger.common.Application;

/**
 * A session cookie the server sets goes with every later request, of this client and of the clients the app builds
 * after (it is kept with the app's settings). The stand-in server sets no cookie, so a plain local server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionCookieRuleTest {

    @Test
    public void serverCookieGoesWithLaterRequests() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        String[] setCookie = {"SESSION=a1; Path=/; HttpOnly"};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            sent.add(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
            if (setCookie[0] != null) {
                ex.getResponseHeaders().add("Set-Cookie", setCookie[0]);
            }
            byte[] body = "{\"returnCode\":200,\"msg\":\"成功\",\"data\":{\"uploadLogStatus\":0}}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            PassengerApi api = client(server);
            api.getUploadLogConfig().toBlocking().first();
            setCookie[0] = "SESSION=b2; Path=/";
            api.getUploadLogConfig().toBlocking().first();
            setCookie[0] = null;
            client(server).getUploadLogConfig().toBlocking().first();
            assertEquals(Arrays.asList("null", "SESSION=a1", "SESSION=b2"), sent);
        } finally {
            server.stop(0);
        }
    }

    /** the app's passenger service, built as the app's module builds it, against the local server */
    private static PassengerApi client(HttpServer server) {
        return RetrofitUtil.getService(RuntimeEnvironment.getApplication(), PassengerApi.class,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/", Application.initLogging().getHelper(), false);
    }
}
