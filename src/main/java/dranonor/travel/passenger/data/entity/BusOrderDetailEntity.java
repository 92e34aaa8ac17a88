/*
 * Holds one intercity bus ticket order: where it starts and ends, when it departs, the seat count,
 * the price, a status code and a refund notice. Every member is a plain field with a getter and a
 * setter and no checks. Because the class is Serializable, a whole order can be handed on as one
 * object.
 */
package dranonor.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * An intercity bus ticket order with its route, seats and price.
 */
public class BusOrderDetailEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so adding, removing or retyping a field changes the
     * computed one, and copies serialized before that change no longer read back.
     */
    private String uuid;
    private String originCity;
    private String originStation;
    private String destCity;
    private String destStation;
    /**
     * A long time value with no unit or zone checked here; it reads as 0 when it is never set.
     */
    private long departTime;
    /**
     * No total is stored, so one must be derived by parsing this text and multiplying it by
     * passSeat. For example, "35.5" with 2 seats gives 71.0, and a null or non-numeric price
     * cannot be parsed.
     */
    private String price; // unit price as text, like BusTransportRouteBean
    private int passSeat; // number of seats booked
    /**
     * A raw int code; no constants in this class name its values.
     */
    private int status;
    private String remark; // refund notice shown before a refund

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

    public int getPassSeat() {
        return passSeat;
    }

    public void setPassSeat(int passSeat) {
        this.passSeat = passSeat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
