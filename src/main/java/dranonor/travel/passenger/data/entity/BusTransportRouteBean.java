/*
 * Describes one bus route offering as a serializable bean. It holds origin and destination city,
 * adcode and station, departure and creation times, price, a remaining-ticket count, planned time
 * and vehicle type. Every field is read and written only through its own getter and setter, with
 * no checks or derived values.
 */
package dranonor.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java serialization computes one from the class shape; adding or
 * removing fields makes earlier serialized instances fail to deserialize.
 */
public class BusTransportRouteBean implements Serializable {

    private String uuid;
    private String originCity;
    /**
     * Boxed Integer, unlike the primitive long times, so an absent adcode stays null rather than
     * 0, and callers must check for null before unboxing it.
     */
    private Integer originAdcode;
    private String originStation;
    private String destCity;
    private Integer destAdcode;
    private String destStation;
    /**
     * Primitive long, so an unset departure time reads as 0.
     */
    private long departTime;
    /**
     * The price is held as text, so any arithmetic needs parsing by the caller.
     */
    private String price;
    /**
     * Boxed like the adcodes, so it can be null when not set.
     */
    private Integer remindTicket;
    private String planTime;
    private long createTime;
    private String vehType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public Integer getOriginAdcode() {
        return originAdcode;
    }

    public void setOriginAdcode(Integer originAdcode) {
        this.originAdcode = originAdcode;
    }

    public String getOriginStation() {
        return originStation;
    }

    public void setOriginStation(String originStation) {
        this.originStation = originStation;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public Integer getDestAdcode() {
        return destAdcode;
    }

    public void setDestAdcode(Integer destAdcode) {
        this.destAdcode = destAdcode;
    }

    public String getDestStation() {
        return destStation;
    }

    public void setDestStation(String destStation) {
        this.destStation = destStation;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getRemindTicket() {
        return remindTicket;
    }

    public void setRemindTicket(Integer remindTicket) {
        this.remindTicket = remindTicket;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }
}
