/*
 * Holds the values of one coupon-style record: a name, an identifier, a type code, an expiry time
 * and four money-like doubles, each behind a plain getter and setter.
 */
package dranonor.travel.passenger.data.entity;

public class CustomUnreadEntity {

    private String actCpnName;
    /**
     * Primitive doubles and the int type code cannot be null, so a value never set reads as 0.0 or
     * 0 and looks the same as a real zero.
     */
    private double ceiling;
    private int cpnType;
    private double discount;
    /**
     * Primitive long, so an unset expiry time is 0.
     */
    private long expireTime;
    private double credit;
    private double astrict;
    private String uuid;

    public String getActCpnName() {
        return actCpnName;
    }

    public void setActCpnName(String actCpnName) {
        this.actCpnName = actCpnName;
    }

    public double getCeiling() {
        return ceiling;
    }

    public void setCeiling(double ceiling) {
        this.ceiling = ceiling;
    }

    public int getCpnType() {
        return cpnType;
    }

    public void setCpnType(int cpnType) {
        this.cpnType = cpnType;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public double getAstrict() {
        return astrict;
    }

    public void setAstrict(double astrict) {
        this.astrict = astrict;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
