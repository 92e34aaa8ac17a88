package dranonor.travel.passenger.support;

import org.robolectric.RuntimeEnvironment;

import dranonor.travel.passenger.R;
import standin.push.PushServer;
import standin.server.StandInServer;

/**
 * The stand-in API server and push socket of stubs/standin, started once for the test JVM on the ports that the
 * app's settings app_config_host and app_config_websocket name.
 */
public final class StandIns {

    private static StandInServer api;
    private static PushServer push;

    private StandIns() {
    }

    public static synchronized StandInServer api() {
        start();
        return api;
    }

    public static synchronized PushServer push() {
        start();
        return push;
    }

    private static void start() {
        if (api != null) {
            return;
        }
        try {
            api = StandInServer.start(port(R.string.app_config_host), StandInServer.DEFAULT_KEYSTORE,
                    StandInServer.DEFAULT_KEYSTORE_PASSWORD);
            push = PushServer.start(api, port(R.string.app_config_websocket));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
    }

    private static int port(int setting) {
        String address = RuntimeEnvironment.getApplication().getString(setting);
        return Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
    }
}
