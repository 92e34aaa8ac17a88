package dranonor.travel.passenger.client;

import com.alibaba.fastjson.JSON;

import java.net.URI;

import dranonor.travel.passenger.client.codec.JsonEncoder;
import dranonor.travel.passenger.client.codec.PushDecoder;
import dranonor.travel.passenger.client.constant.FrameConstants;
import dranonor.travel.passenger.client.constant.MessageType;
import dranonor.travel.passenger.client.message.AndaMessage;
import dranonor.travel.passenger.client.message.AndaMessageCommon;
import dranonor.travel.passenger.client.message.PushCommon;
import dranonor.travel.passenger.client.message.body.RespLogin;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.service.socket.SocketConnection;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.utils.Logger;
import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;

import org.greenrobot.eventbus.EventBus;

/**
 * The push connection over TCP. Each frame is the fastjson JSON of an AndaMessage followed by
 * FrameConstants.DELIMITER, both ways, at most FrameConstants.MAX_LENGTH bytes. Once connected it
 * asks SocketService to log in; it then answers pushes with an acknowledgement through
 * SocketService and hands them to PushDispatcher. Heartbeats are sent by SocketService.
 */
public class TcpConnection implements SocketConnection {

    private static final String TAG = "TcpConnection";
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final URI serverUri;
    private final SocketService socketService;

    private EventLoopGroup group;
    private volatile Channel channel;

    private long lastMessageTime;
    private int missedHeartbeats;

    public TcpConnection(URI serverUri, SocketService socketService) {
        this.serverUri = serverUri;
        this.socketService = socketService;
    }

    /**
     * Connects to the host and port of the server uri and waits until the connection is made
     * (true) or has failed (the failure is thrown). A connection closed before may be connected
     * again.
     */
    @Override
    public boolean connectBlocking() throws Exception {
        closeConnection();
        group = new NioEventLoopGroup(1);
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MS)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline()
                                .addLast(new DelimiterBasedFrameDecoder(FrameConstants.MAX_LENGTH,
                                        Unpooled.copiedBuffer(FrameConstants.DELIMITER.getBytes())))
                                .addLast(new PushDecoder())
                                .addLast(new JsonEncoder(FrameConstants.DELIMITER))
                                .addLast(new FrameHandler());
                    }
                });
        try {
            channel = bootstrap.connect(serverUri.getHost(), serverUri.getPort()).sync().channel();
        } catch (Exception e) {
            closeConnection();
            throw e;
        }
        return isConnected();
    }

    @Override
    public boolean isConnected() {
        return channel != null && channel.isActive();
    }

    /**
     * Alive while something came from the server within a heartbeat interval; after that, alive
     * for two more checks.
     */
    @Override
    public boolean isAlive() {
        if (System.currentTimeMillis() - lastMessageTime <= SocketService.HEARTBEAT_INTERVAL_MS) {
            return true;
        }
        return ++missedHeartbeats <= 2;
    }

    @Override
    public void closeConnection() {
        if (channel != null) {
            channel.close();
            channel = null;
        }
        if (group != null) {
            group.shutdownGracefully();
            group = null;
        }
    }

    /**
     * Sends a JSON text as one frame.
     */
    @Override
    public void sendText(String data) {
        channel.writeAndFlush(JSON.parse(data));
    }

    @Override
    public void sendMessage(AndaMessage message) {
        channel.writeAndFlush(message);
    }

    private void onOpen() {
        lastMessageTime = System.currentTimeMillis();
        missedHeartbeats = 0;
        Logger.info(TAG, "-----> 长连接已建立，正在登录");
        socketService.loadUserAndLogin();
    }

    private void onFrame(String frame) {
        lastMessageTime = System.currentTimeMillis();
        missedHeartbeats = 0;
        AndaMessageCommon message = JSON.parseObject(frame, AndaMessageCommon.class);
        switch (message.getHeader().getMessageType()) {
            case MessageType.LOGIN_ACK:
                RespLogin respLogin = JSON.parseObject(message.getBody(), RespLogin.class);
                Logger.info(TAG, "-----> 收到 登录反馈报文：isSocketLogin = " + respLogin.isSuccess());
                // a refused login while logged in: the session token is no longer valid (the
                // passenger logged in elsewhere), so the passenger is logged out
                if (!respLogin.isSuccess() && socketService.passengerRepository.isLoggedIn()) {
                    EventBus.getDefault().post(new BusEvent(3));
                }
                break;
            case MessageType.NEED_LOGIN:
                socketService.loadUserAndLogin();
                break;
            case MessageType.HEART_BEAT:
                Logger.debug(TAG, "-----> 收到 心跳反馈报文");
                break;
            case MessageType.MESSAGE_300:
                PushCommon push = JSON.parseObject(message.getBody(), PushCommon.class);
                Logger.info(TAG, "-----> 收到 推送报文：pushUuid = " + message.getHeader().getMessageId());
                socketService.sendPushAck(message.getHeader().getMessageId());
                PushDispatcher.dispatch(push);
                break;
            default:
                break;
        }
    }

    private class FrameHandler extends SimpleChannelInboundHandler<String> {

        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            super.channelActive(ctx);
            // Set here too: the login is sent from onOpen, possibly before connect() has returned.
            channel = ctx.channel();
            onOpen();
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String frame) {
            try {
                onFrame(frame);
            } catch (Exception e) {
                Logger.e(TAG, "-----> 解析推送消息 出现异常：" + e.getMessage());
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            Logger.info(TAG, "-----> 长连接被关闭");
            super.channelInactive(ctx);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            Logger.e(TAG, "-----> 长连接出现异常：" + cause.getMessage());
            ctx.close();
        }
    }
}
