/*
 * Holds ten String fields with a getter and setter each and no other logic, so every value,
 * timestamp and money included, stays text and is neither parsed nor checked here.
 */
package dranonor.travel.passenger.data.entity;

/**
 * A chat-app payment: the parameters of the pay request, and the order and money it is for.
 */
public class WechatEntity {

    /**
     * appid through sign are carried as separate Strings; nothing here combines or checks them, so
     * code that builds the pay request reads each getter in turn.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String pkg;
    private String noncestr;
    /**
     * timestamp is a String, not a long, so any time arithmetic needs parsing first.
     */
    private String timestamp;
    /**
     * sign is stored as given; nothing here computes or verifies it.
     */
    private String sign;
    private String token;
    /**
     * money is a String, so an amount such as "12.50" must be parsed before any arithmetic.
     */
    private String money;
    private String orderId;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
