// Stand-in for the passenger service's servers, run as a process of its own: starts the HTTPS
// passenger API (standin.server.StandInServer) and the push socket (standin.push.PushServer) that
// the app's settings app_config_host and app_config_websocket name, and runs until stopped.
// Arguments (or system properties): --api-port / standin.port (18443), --push-port /
// standin.push.port (18444), --keystore / standin.keystore (target/stub-server.p12),
// --keystore-password / standin.keystore.password (standin).
package standin;

import standin.push.PushServer;
import standin.server.StandInServer;

public final class StandInMain {

    private StandInMain() {
    }

    public static void main(String[] args) throws Exception {
        int apiPort = Integer.getInteger("standin.port", StandInServer.DEFAULT_PORT);
        int pushPort = Integer.getInteger("standin.push.port", PushServer.DEFAULT_PORT);
        String keyStore = System.getProperty("standin.keystore", StandInServer.DEFAULT_KEYSTORE);
        String password = System.getProperty("standin.keystore.password", StandInServer.DEFAULT_KEYSTORE_PASSWORD);
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--api-port":
                    apiPort = Integer.parseInt(args[i + 1]);
                    break;
                case "--push-port":
                    pushPort = Integer.parseInt(args[i + 1]);
                    break;
                case "--keystore":
                    keyStore = args[i + 1];
                    break;
                case "--keystore-password":
                    password = args[i + 1];
                    break;
                default:
                    throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        StandInServer api = StandInServer.start(apiPort, keyStore, password);
        PushServer push = PushServer.start(api, pushPort);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            push.stop();
            api.stop();
        }));
        System.out.println("stand-in passenger API on https://localhost:" + apiPort + "/api/pass/, push socket on localhost:"
                + pushPort + " (Ctrl-C stops)");
        Thread.currentThread().join();
    }
}
