/*
 * Static helpers that read required header fields from an AndaMessage and build outgoing messages
 * of fixed types. The getters treat a missing value as an error and throw NullPointerException
 * named after the field. Each builder creates a Header with a fixed MessageType, attaches a body
 * and returns the message without checking its arguments.
 */
package dranonor.travel.passenger.client.message;

import android.text.TextUtils;

import dranonor.travel.passenger.client.constant.MessageType;
import dranonor.travel.passenger.client.message.body.HeartBeat;
import dranonor.travel.passenger.client.message.body.Push;
import dranonor.travel.passenger.client.message.body.RespLogin;

public class MessageUtil {


    public static String getClientId(AndaMessage message) {
        // A null or empty client id counts as missing via TextUtils.isEmpty; a null header also
        // throws here, from the getHeader() call.
        if (TextUtils.isEmpty(message.getHeader().getClientId())) {
            throw new NullPointerException("clientId");
        }
        return message.getHeader().getClientId();
    }


    public static String getMessageId(AndaMessage message) {
        if (TextUtils.isEmpty(message.getHeader().getMessageId())) {
            throw new NullPointerException("messageId");
        }
        return message.getHeader().getMessageId();
    }


    public static int getMessageType(AndaMessage message) {
        // A type of 0 counts as unset, so no real message type may be 0; negative or unlisted
        // values pass.
        if (message.getHeader().getMessageType() == 0) {
            throw new NullPointerException("messageType");
        }
        return message.getHeader().getMessageType();
    }


    /**
     * Unlike the other getters, the appid is returned unchecked and may be null or empty.
     */
    public static String getAppid(AndaMessage message) {
        return message.getHeader().getAppid();
    }


    public static AndaMessage<HeartBeat> buildHeartBeart(String clientId, String messageId) {
        Header header = new Header(MessageType.HEART_BEAT, clientId, messageId);
        AndaMessage<HeartBeat> message = new AndaMessage<>();
        message.setHeader(header);
        message.setBody(new HeartBeat());
        return message;
    }

    /**
     * Builds a heartbeat with null client and message ids; getClientId and getMessageId would
     * throw on such a message.
     */
    public static AndaMessage<HeartBeat> buildHeartBeart() {
        return buildHeartBeart(null, null);
    }

    public static AndaMessage<RespLogin> buildRespLogin(String clientId, String messageId, boolean succ, String errMsg) {
        Header header = new Header(MessageType.LOGIN_ACK, clientId, messageId);
        AndaMessage<RespLogin> message = new AndaMessage<>();
        message.setHeader(header);
        message.setBody(new RespLogin(succ, errMsg));
        return message;
    }


    /**
     * The code argument is not stored anywhere; the message carries only the NEED_LOGIN header and
     * a null body.
     */
    public static AndaMessage<Object> buildNeedLogin(String clientId, String messageId, int code) {
        Header header = new Header(MessageType.NEED_LOGIN, clientId, messageId);
        AndaMessage<Object> message = new AndaMessage<>();
        message.setHeader(header);
        message.setBody(null);
        return message;
    }


    /**
     * Gives the same shape as PushMessageFactory.createPushMessage, but fills the Push through
     * setters instead of its two-argument constructor.
     */
    public static <D> AndaMessage<Push<D>> buildPush(String clientId, String messageId, int operateCode, D data) {
        Header header = new Header(MessageType.MESSAGE_300, clientId, messageId);
        AndaMessage<Push<D>> pushAndaMessage = new AndaMessage<>();
        pushAndaMessage.setHeader(header);
        Push<D> push = new Push<>();
        push.setOperateCode(operateCode);
        push.setData(data);
        pushAndaMessage.setBody(push);
        return pushAndaMessage;
    }


}
