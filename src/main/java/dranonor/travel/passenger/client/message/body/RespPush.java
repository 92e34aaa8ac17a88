package dranonor.travel.passenger.client.message.body;

import dranonor.travel.passenger.client.message.Body;

/**
 * The body of the acknowledgement of a push: the id of the push received.
 */
public class RespPush implements Body {

    private String pushUuid;

    public RespPush() {
    }

    public RespPush(String pushUuid) {
        this.pushUuid = pushUuid;
    }

    public String getPushUuid() {
        return pushUuid;
    }

    public void setPushUuid(String pushUuid) {
        this.pushUuid = pushUuid;
    }
}
