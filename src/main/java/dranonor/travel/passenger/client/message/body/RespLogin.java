package dranonor.travel.passenger.client.message.body;

import dranonor.travel.passenger.client.message.Body;

/**
 * The body of the answer to a login: whether it succeeded and, if not, why.
 */
public class RespLogin implements Body {

    private boolean success;
    private String msg;

    public RespLogin() {
    }

    public RespLogin(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
