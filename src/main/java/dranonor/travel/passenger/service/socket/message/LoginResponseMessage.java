/*
 * Holds the server's answer to a login as a Message with one flag, success, which stays false
 * until set.
 */
package dranonor.travel.passenger.service.socket.message;

import dranonor.travel.passenger.service.socket.message.base.Message;

/**
 * The server's answer to a login.
 */
public class LoginResponseMessage extends Message {

    private boolean success;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
