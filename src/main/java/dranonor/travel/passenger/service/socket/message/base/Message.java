package dranonor.travel.passenger.service.socket.message.base;

/**
 * The common part of the WebSocket messages: their type, and the client and app they come from.
 */
public class Message {

    public enum Type {
        LOGIN_RESPONSE, HEART_BEAT, PUSH, GET_DRIVER_LOCATION
    }

    private Type type;
    private String clientUuid;
    private String appid;

    public Message() {
    }

    public Message(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getClientUuid() {
        return clientUuid;
    }

    public void setClientUuid(String clientUuid) {
        this.clientUuid = clientUuid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
