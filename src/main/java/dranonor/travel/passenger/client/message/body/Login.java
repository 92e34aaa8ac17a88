/*
 * A plain data holder that implements Body, so it can stand as the body type of an AndaMessage; it
 * carries no logic, and its six fields are set by the full constructor or one setter each, with
 * nothing validated.
 */
package dranonor.travel.passenger.client.message.body;

import dranonor.travel.passenger.client.message.Body;

/**
 * The body of the login frame: the kind of client (1 = passenger app), its token and the device
 * it runs on.
 */
public class Login implements Body {

    /**
     * The kind of client; only the class comment gives a value (1), and nothing here rejects any
     * other.
     */
    private int type;
    private String token;
    private String deviceId;
    private String deviceModel;
    private String osVersion;
    private String appVersion;

    /**
     * Leaves type at 0 and every string null, so the object can be built first and filled through
     * the setters.
     */
    public Login() {
    }

    public Login(int type, String token, String deviceId, String deviceModel, String osVersion, String appVersion) {
        this.type = type;
        this.token = token;
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
