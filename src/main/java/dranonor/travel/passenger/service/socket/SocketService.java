/*
 * Android service that owns the passenger's long-lived socket connection. A static instance and a
 * ready listener let callers start the service and reach it. onCreate registers it on the
 * EventBus, injects its repositories and schedules a heartbeat task every 15 seconds. Bus events
 * 1, 2, 3, 301 and 9001 connect, disconnect, force a logout, request a driver location or send a
 * sync request. Connection implementations call back loadUserAndLogin and sendPushAck;
 * WebSocketConnection does so on open and on each push. The heartbeat task reconnects when the
 * link is down or stale and closes it once the passenger logs out.
 */
package dranonor.travel.passenger.service.socket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.ALS.bean.ALSSyncData;
import dranonor.travel.passenger.ALS.bean.SyncDataBody;
import dranonor.travel.passenger.car.AppConfig;
import dranonor.travel.passenger.client.message.AndaMessage;
import dranonor.travel.passenger.client.message.Header;
import dranonor.travel.passenger.client.message.body.HeartBeat;
import dranonor.travel.passenger.client.message.body.Login;
import dranonor.travel.passenger.client.message.body.RespPush;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.event.ForceLogoutEvent;
import dranonor.travel.passenger.jpush.PushAliasHelper;
import dranonor.travel.passenger.service.socket.message.GetDriverLocationMessage;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.DeviceUtils;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.NetworkUtils;
import dranonor.travel.utils.RxSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocketService extends Service {

    public static final String TAG = "SocketService";

    /**
     * Connections are always created as tcp, so ConnectionFactory returns a TcpConnection here.
     */
    private static final String PROTOCOL_TCP = ConnectionFactory.TYPE_TCP;
    private static final String WS_PREFIX = "ws://";
    /**
     * Prefixed to serverAddress in connect to build the URI handed to ConnectionFactory.
     */
    private static final String HTTP_PREFIX = "http://";

    /**
     * Period of heartbeatTask. It is also the silence that WebSocketConnection.isAlive tolerates
     * before it starts counting missed beats.
     */
    public static final int HEARTBEAT_INTERVAL_MS = 15 * 1000;

    private String token;
    private String clientUuid;

    /**
     * Static, so it can be set before the service exists. connect reads it only when it creates a
     * connection, and that connection is then reused. A changed address therefore takes effect
     * only after onDestroy has dropped the old connection.
     */
    private static String serverAddress = "";

    public static void setServerAddress(String serverAddress) {

        SocketService.serverAddress = serverAddress;
    }

    /**
     * These fields are filled by the inject call in onCreate and stay null until then. They are
     * not private, so SocketServiceMembersInjector can assign them.
     */
    @javax.inject.Inject
    public AccountRepository passengerRepository;
    @javax.inject.Inject
    OrderRepository orderRepository;
    @javax.inject.Inject
    AppUtils appContextHolder;

    /**
     * Created on the first connect and reused afterwards. disconnect closes it but keeps the
     * object; only onDestroy sets it to null.
     */
    private SocketConnection connection;
    // True while a connect runs on its own thread; a connect asked for meanwhile is skipped, so
    // that it does not close the attempt under way (the heartbeat retries a failed one).
    private volatile boolean connecting;

    /**
     * Created with the service, so it binds to the service's (main) thread. heartbeatTask runs
     * there.
     */
    private Handler handler = new Handler();

    /**
     * Stores the listener first. If the service already runs, the listener fires right away;
     * otherwise onCreate fires it. startService is still sent in the running case, and that does
     * not create the service a second time.
     */
    public static void start(Context context, OnReadyListener readyListener) {
        SocketService.readyListener = readyListener;
        if (isRunning() && readyListener != null) {
            readyListener.onReady();
        }
        start(context);
    }

    /**
     * Drops the static listener. Without this call, the listener would fire again each time the
     * service is created anew.
     */
    public static void clearReadyListener() {
        readyListener = null;
    }

    public static void start(Context context) {
        Logger.info(TAG + " 尝试开启！");
        // startService throws IllegalStateException when the app may not start a background
        // service. That exception is printed and swallowed, so the caller gets no signal.
        try {
            context.startService(new Intent(context, SocketService.class));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public static void startIfNotRunning(Context context) {
        if (isRunning()) {
            return;
        }
        start(context);
    }

    /**
     * Set in onCreate and cleared in onDestroy. Before creation or after destruction, isRunning
     * reports false and getInstance throws.
     */
    private static SocketService instance;
    private static OnReadyListener readyListener;

    public static boolean isRunning() {
        return instance != null;
    }

    /**
     * Fails with a RuntimeException rather than returning null when the service is not running.
     */
    public static SocketService getInstance() {
        if (!isRunning()) {
            throw new RuntimeException("SocketService还没有初始化！");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG + " 已启动！");
        // onReady below runs before register and inject, so at that moment the injected fields are
        // still null.
        instance = this;
        if (readyListener != null) {
            readyListener.onReady();
        }
        EventBus.getDefault().register(this);
        Application.initLogging().inject(this);
        // Starts the heartbeat cycle; the first tick comes 15 s after creation. The task reposts
        // itself, and removeCallbacks in onDestroy ends the cycle.
        handler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL_MS);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service is driven only through startService and the static
        // instance.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG + " 已销毁！");
        // Event delivery and heartbeats stop first, so neither can start a new connect during
        // teardown. Only then is the link closed and the static instance cleared.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(heartbeatTask);
        disconnect();
        connection = null;
        instance = null;
    }

    /**
     * Runs on the main thread, like heartbeatTask, so these two never call connect or disconnect
     * at the same time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(BusEvent busEvent) {
        Logger.info(TAG, "onSocketEvent: " + busEvent.type);
        switch (busEvent.type) {
            // Type 1: when already connected, the current passenger is reloaded, and checkToken
            // reconnects only if the token changed since the last login. When not connected,
            // connect runs directly.
            case 1:

                if (connection != null && connection.isConnected()) {
                    passengerRepository
                            .getCurrentPassenger()
                            .compose(RxSchedulers.mainThread())
                            .subscribe(entity ->
                                            checkToken(entity)
                                    , e -> logError(e));
                } else {
                    connect();
                }
                break;

            case 2:
                disconnect();
                break;

            // Type 3: clears the stored token, uuid and phone, resets the push alias, posts
            // ForceLogoutEvent(100) and only then closes the link.
            case 3:
                RetrofitRequestTool.saveToken(passengerRepository.getUtils(), null);
                RetrofitRequestTool.saveUuid(passengerRepository.getUtils(), null);
                RetrofitRequestTool.savePhone(passengerRepository.getUtils(), null);
                PushAliasHelper.registerAliasAndTags(this, "");
                EventBus.getDefault().post(new ForceLogoutEvent(100));
                disconnect();
                break;

            // Type 301 carries an order uuid in data. The request is dropped, not queued, while
            // disconnected.
            case 301:

                if (connection != null && connection.isConnected()) {
                    requestDriverLocation((String) busEvent.data);

                }
                break;
            // Type 9001 sends a 700 header with an ALSSyncData that asks for route points. The
            // ALSSyncData is serialised to JSON inside a SyncDataBody, along with the client id,
            // the order id taken from data, and the current time.
            case 9001: {

                Header header = buildHeader(700);
                ALSSyncData alsSyncData = new ALSSyncData();
                alsSyncData.setNeedRoutePoints(true);
                SyncDataBody body = new SyncDataBody(JSONObject.toJSONString(alsSyncData),

                        header.getClientId(), (String) busEvent.data, System.currentTimeMillis(), 8080,false);
                sendMessage(new AndaMessage(header, body));
                break;
            }
        }
    }

    /**
     * Compares against the token sent by the last loadUserAndLogin. That token is null before any
     * login, so the first check with a non-null entity token always reconnects.
     */
    private void checkToken(PassengerEntity entity) {
        String newToken = entity.getToken();
        if (!newToken.equals(token)) {
            connect();
        }
    }

    /**
     * Returns early while a connect is already running on its thread. Otherwise it closes the
     * current link, builds the connection once, and runs the blocking connect on a new thread, so
     * the main thread never waits.
     */
    private void connect() {
        if (connecting) {
            return;
        }
        disconnect();
        Logger.info("执行connect～");
        try {
            String uri = HTTP_PREFIX + serverAddress;
            if (connection == null) {
                connection = ConnectionFactory.create(this, uri, PROTOCOL_TCP);
            }
            // Captured into a final local, so the thread keeps this connection even if onDestroy
            // nulls the field.
            final SocketConnection target = connection;
            // Set before the thread starts and cleared in its finally block. A connect that throws
            // therefore still lets later attempts run.
            connecting = true;
            new Thread(() -> {
                try {
                    target.connectBlocking();
                } catch (Exception e) {
                    com.socks.library.KLog.e("启动长连接 出现异常！");
                    e.printStackTrace();
                } finally {
                    connecting = false;
                }
            }).start();
        } catch (Exception e) {
            com.socks.library.KLog.e("启动长连接 出现异常！");
            e.printStackTrace();
        }

    }

    /**
     * Closes the link but keeps the object, so the next connect reuses it. With no connection it
     * only logs.
     */
    private void disconnect() {
        Logger.info("执行disconnect～");

        try {
            if (connection != null) {
                connection.closeConnection();
            }
        } catch (Exception e) {
            com.socks.library.KLog.e("断开长连接 出现异常！");
            e.printStackTrace();
        }
    }

    /**
     * No null check here. A null connection raises an exception in the catch below, which is only
     * logged.
     */
    private void sendRaw(String data) {
        try {
            connection.sendText(data);
        } catch (Exception e) {
            com.socks.library.KLog.e("发送消息失败！");
            e.printStackTrace();
        }
    }

    /**
     * Silently skips the send when there is no connection, and logs any send failure. Callers get
     * no result either way.
     */
    private void sendMessage(AndaMessage message) {
        try {
            if (connection != null) {
                connection.sendMessage(message);
            }

        } catch (Exception e) {
            com.socks.library.KLog.e("发送消息失败！");
            e.printStackTrace();
        }
    }


    /**
     * Uses the token loaded by loadUserAndLogin. If called before that method, it sends a null
     * token.
     */
    public void sendLogin() {
        Header header = buildHeader(200);
        Login loginBody = new Login(
                1,
                token,
                DeviceUtils.getDeviceId(this),
                DeviceUtils.getDeviceModel(),
                DeviceUtils.getOsVersion(),
                DeviceUtils.getVersionName(this)
        );
        sendMessage(new AndaMessage(header, loginBody));
    }

    /**
     * A heartbeat is an opcode-100 header with a HeartBeat body built with no arguments.
     */
    private void sendHeartBeat() {
        Header header = buildHeader(100);
        HeartBeat heartBeat = new HeartBeat();
        sendMessage(new AndaMessage(header, heartBeat));

    }

    /**
     * Acknowledges a push by its uuid, with opcode 301 in the header. WebSocketConnection calls
     * this before it dispatches the push.
     */
    public void sendPushAck(String pushUuid) {
        Header header = buildHeader(301);
        RespPush respPushBody = new RespPush(pushUuid);
        sendMessage(new AndaMessage(header, respPushBody));
    }


    /**
     * Unlike the other sends, this one goes out as the raw JSON of a GetDriverLocationMessage,
     * stamped with clientUuid and the app id. It is not wrapped in an AndaMessage.
     */
    private void requestDriverLocation(String orderUuid) {
        GetDriverLocationMessage driverLocationMessage =
                new GetDriverLocationMessage(orderUuid);
        driverLocationMessage.setClientUuid(clientUuid);
        driverLocationMessage.setAppid(AppConfig.appId);

        String messageString = JSON.toJSONString(driverLocationMessage);
        Logger.debug("获取司机位置报文：" + messageString);

        sendRaw(messageString);
    }


    /**
     * Called by the connection once it opens. It refreshes token and client uuid from storage and
     * then sends the login, so the token that checkToken compares is always the one last sent.
     */
    public void loadUserAndLogin() {
        token = RetrofitRequestTool.getToken(appContextHolder);
        clientUuid = RetrofitRequestTool.getUuid(appContextHolder);

        Logger.debug("-----> 获取用户信息：" + "\nclientUuid = " + clientUuid);
        sendLogin();
    }


    // Periodic check: keeps the connection alive while logged in, closes it otherwise
    private Runnable heartbeatTask = new Runnable() {
        // Removing pending copies first means the repost at the end never leaves two timers
        // running. isAlive may count a missed beat as a side effect, so each tick calls it once.
        // When logged in but not connected, connect runs only if the network is available.
        public void run() {
            handler.removeCallbacks(heartbeatTask);
            com.socks.library.KLog.d("-----> 定时检测触发");
            if (passengerRepository.isLoggedIn()) {
                if (connection != null && connection.isConnected()) {
                    if (connection.isAlive()) {
                        sendHeartBeat();
                    } else {
                        connect();
                    }
                } else {
                    if (NetworkUtils.isNetworkAvailable(SocketService.this)) {
                        connect();
                    }
                }
            } else {
                if (connection != null) {
                    disconnect();
                }
            }
            handler.postDelayed(this, HEARTBEAT_INTERVAL_MS);
        }
    };

    /**
     * Fills clientUuid from storage when it is empty, so messages sent before any login still
     * carry the stored uuid.
     */
    public Header buildHeader(int opCode) {
        if (TextUtils.isEmpty(clientUuid)) {
            clientUuid = RetrofitRequestTool.getUuid(appContextHolder);
        }
        return new Header(opCode, AppConfig.appId, clientUuid);
    }

    private static void logError(Throwable throwable) {
        com.socks.library.KLog.e("获取当前用户信息失败！");
        throwable.printStackTrace();
    }

    /**
     * Fired once the service instance exists: at start if the service already runs, otherwise from
     * onCreate.
     */
    public interface OnReadyListener {
        void onReady();
    }
}
