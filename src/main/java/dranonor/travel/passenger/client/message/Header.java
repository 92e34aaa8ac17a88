package dranonor.travel.passenger.client.message;

import java.util.UUID;

/**
 * The header of a frame: its messageType (MessageType codes), the app and the client it comes
 * from, and an id of its own. A new header gets a fresh random messageId; the app acknowledges a
 * push with the messageId of the pushed frame.
 */
public class Header {

    private int messageType;
    private String appid;
    private String clientId;
    private String messageId;

    public Header() {
    }

    public Header(int messageType, String appid, String clientId) {
        this.messageType = messageType;
        this.appid = appid;
        this.clientId = clientId;
        this.messageId = UUID.randomUUID().toString();
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
