/*
 * Mutable holder for a route sync body: the payload, client and order ids, a time, a type code and
 * the zip flag. The empty constructor and setters let a mapper fill it by reflection, and the full
 * constructor builds one in a single step.
 */
package dranonor.travel.passenger.ALS.bean;

import dranonor.travel.passenger.client.message.Body;

/**
 * Body of a route sync frame: data is the JSON text of an ALSSyncData, or, when zip is set, that
 * text gzipped and written as hex.
 */
public class SyncDataBody implements Body {

    /**
     * Typed Object, so whoever reads it must convert the value and first check zip to know how it
     * is encoded.
     */
    private Object data;
    private String clientId;
    private String orderUuid;
    private long time;
    private int type;
    /**
     * False means data is the JSON text as it is.
     */
    private boolean zip;

    public SyncDataBody() {
    }

    public SyncDataBody(Object data, String clientId, String orderUuid, long time, int type, boolean zip) {
        this.data = data;
        this.clientId = clientId;
        this.orderUuid = orderUuid;
        this.time = time;
        this.type = type;
        this.zip = zip;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isZip() {
        return zip;
    }

    public void setZip(boolean zip) {
        this.zip = zip;
    }
}
