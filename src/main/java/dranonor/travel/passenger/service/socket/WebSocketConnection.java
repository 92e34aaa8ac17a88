/*
 * WebSocket implementation of SocketConnection, built on the Java-WebSocket client. On open it
 * asks the owning SocketService to load credentials and log in. Every incoming text frame records
 * the current time, resets the miss counter and is parsed by its type into a login reply, a push
 * or a heartbeat reply. Pushes are acknowledged through the service and then handed to
 * PushDispatcher. isAlive combines the last-message time with the miss counter, so the service's
 * heartbeat task knows when to reconnect.
 */
package dranonor.travel.passenger.service.socket;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.net.URI;

import dranonor.travel.passenger.client.message.AndaMessage;
import dranonor.travel.passenger.service.socket.message.LoginResponseMessage;
import dranonor.travel.passenger.service.socket.message.PushMessage;
import dranonor.travel.passenger.service.socket.message.base.Message;

import org.java_websocket.handshake.ServerHandshake;

public class WebSocketConnection extends org.java_websocket.client.WebSocketClient implements SocketConnection {

    /**
     * Wall-clock millis of the last frame received. It is 0 until the first frame, so any isAlive
     * call before that counts a miss.
     */
    private long lastMessageTime;
    /**
     * Counts heartbeat checks that found no frame within the interval. Each received frame zeroes
     * it.
     */
    private int missedHeartbeats;
    /**
     * Reset on each open and then set from the login reply's success flag.
     */
    private boolean loggedIn;

    private SocketService socketService;

    /**
     * The login flag is cleared before the service sends a new login, so a previous session's
     * result never carries over.
     */
    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        loggedIn = false;
        socketService.loadUserAndLogin();
        com.socks.library.KLog.d("-----> 正在启动长连接");
    }

    @Override
    public void onMessage(String message) {
        lastMessageTime = System.currentTimeMillis();
        missedHeartbeats = 0;
        com.socks.library.KLog.d("-----> 收到 长连接推送消息");
        logRawPush(message);
        dispatchMessage(message);

    }

    /**
     * Any exception from logging is caught here, so it cannot stop dispatchMessage from running
     * afterwards.
     */
    private void logRawPush(String message) {
        try {
            com.socks.library.KLog.a(message);
        } catch (Exception e) {
            e.printStackTrace();
            com.socks.library.KLog.e("-----> 收到的推送消息 不是json格式");
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        socketService = null;
        com.socks.library.KLog.d("-----> 长连接被关闭");
        com.socks.library.KLog.d("----->\n" +
                "code = " + code +
                "\nreason = " + reason +
                "\nremote = " + remote);
    }

    @Override
    public void onError(Exception ex) {
        com.socks.library.KLog.d("-----> 长连接出现异常");
        logError(ex);
    }

    /**
     * Falls back to the cause's message when the exception's own message is empty. Nothing is
     * logged if ex is null or both messages are empty.
     */
    private void logError(Exception ex) {
        if (ex == null) {
            return;
        }
        String errorMessage = ex.getMessage();
        if (TextUtils.isEmpty(errorMessage) && ex.getCause() != null) {
            errorMessage = ex.getCause().getMessage();
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            com.socks.library.KLog.e("-----> 异常原因：" + errorMessage);
        }
    }

    /**
     * Alive when a frame arrived within one heartbeat interval. Otherwise each call counts a miss,
     * and the link still counts as alive up to the second miss. Example with 15 s ticks: the stale
     * ticks at 20 s and 35 s give misses 1 and 2 and return true. The tick at 50 s gives miss 3
     * and returns false, so the service reconnects.
     */
    @Override
    public boolean isAlive() {
        if (elapsedSinceLastMessage() <= SocketService.HEARTBEAT_INTERVAL_MS) return true;

        return ++missedHeartbeats <= 2;
    }

    private long elapsedSinceLastMessage() {
        return System.currentTimeMillis() - lastMessageTime;
    }

    /**
     * Parses the frame once as the base Message to read its type, then again as the concrete
     * class. For PUSH, the content field is itself a JSON string and is parsed a third time.
     * Unknown types fall through. Any parse failure or null is caught and only logged.
     */
    private void dispatchMessage(String messageJson) {
        try {
            Message message = JSON.parseObject(messageJson, Message.class);

            switch (message.getType()) {
                case LOGIN_RESPONSE:
                    LoginResponseMessage loginResponseMessage = JSON.parseObject(messageJson, LoginResponseMessage.class);
                    loggedIn = loginResponseMessage.getSuccess();
                    com.socks.library.KLog.d("-----> 收到 登录反馈报文：" + "isSocketLogin ＝ " + loggedIn);
                    break;

                case PUSH:
                    PushMessage pushMessage = JSON.parseObject(messageJson, PushMessage.class);

                    SocketPushContent pushContent = JSON.parseObject(pushMessage.getContent(), SocketPushContent.class);
                    com.socks.library.KLog.d("-----> 收到 推送报文：" + "pushUuid = " + pushContent.getPushUuid());
                    // The ack goes out before dispatch, so a push is acknowledged even if
                    // dispatching it then throws.
                    socketService.sendPushAck(pushContent.getPushUuid());
                    PushDispatcher.dispatchPush(pushContent);
                    break;
                case HEART_BEAT:
                    com.socks.library.KLog.d("-----> 收到 心跳反馈报文");
                    break;
            }

        } catch (Exception e) {
            com.socks.library.KLog.d("-----> 解析推送消息 出现异常");
            e.printStackTrace();
        }
    }

    /**
     * The socket URI this client tries to connect.
     *
     * @param serverUri
     */
    public WebSocketConnection(URI serverUri, SocketService socketService) {
        super(serverUri);
        this.socketService = socketService;
    }

    @Override
    public boolean isConnected() {
        return super.isOpen();
    }

    /**
     * Blocks the calling thread until the handshake finishes or fails. SocketService calls it from
     * its own worker thread.
     */
    @Override
    public boolean connectBlocking() throws InterruptedException {
        return super.connectBlocking();
    }

    @Override
    public void closeConnection() {
        super.close();
    }

    @Override
    public void sendText(String data) {
        super.send(data);
    }

    /**
     * Each message is sent as one text frame holding the fastjson serialisation of the whole
     * AndaMessage.
     */
    @Override
    public void sendMessage(AndaMessage message) {
        sendText(JSON.toJSONString(message));
    }
}
