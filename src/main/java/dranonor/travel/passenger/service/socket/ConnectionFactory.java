/*
 * Builds a SocketConnection for a protocol name: "webSocket" gives a WebSocketConnection and "tcp"
 * a TcpConnection, each bound to the given SocketService. Any other name yields null, and a
 * malformed uri string throws URISyntaxException before any connection exists.
 */
package dranonor.travel.passenger.service.socket;

import java.net.URI;
import java.net.URISyntaxException;

import dranonor.travel.passenger.client.TcpConnection;

public class ConnectionFactory {

    public static final String TYPE_WEBSOCKET = "webSocket";
    public static final String TYPE_TCP = "tcp";

    public static SocketConnection create(SocketService socketService, String uri, String protocol) throws URISyntaxException {
        switch (protocol) {
            case TYPE_WEBSOCKET:
                return new WebSocketConnection(new URI(uri), socketService);
            case TYPE_TCP:
                return new TcpConnection(new URI(uri), socketService);
            default:
                return null;

        }
    }
}
