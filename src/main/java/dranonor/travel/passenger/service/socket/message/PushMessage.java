package dranonor.travel.passenger.service.socket.message;

import dranonor.travel.passenger.service.socket.message.base.Message;

/**
 * A push: content is the JSON text of a SocketPushContent.
 */
public class PushMessage extends Message {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
