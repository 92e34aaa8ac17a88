/*
 * The transport contract that SocketService drives: send plain text or an AndaMessage, connect
 * while blocking, close, and report whether the link is open and still alive.
 */
package dranonor.travel.passenger.service.socket;

import dranonor.travel.passenger.client.message.AndaMessage;

public interface SocketConnection {
    void sendText(String data);


    void sendMessage(AndaMessage message);

    boolean isConnected();

    boolean connectBlocking() throws Exception;

    void closeConnection();

    boolean isAlive();

}
