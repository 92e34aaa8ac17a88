/*
 * Holds one emergency contact with a uuid, name, mobile number and a select flag. It is
 * Serializable, so a whole contact can be passed on as one object.
 */
package dranonor.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * An emergency contact of the passenger.
 */
public class EmergencyContractsEntity implements Serializable {

    /**
     * Every field is a String or an int, so default serialization covers the whole object without
     * extra code.
     */
    private String uuid;
    private String name;
    private String mobile;
    /**
     * Reads as 0 when it is never set, so such a contact does not match the value 1.
     */
    private int selectStatus; // 1 = trips are shared with this contact

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
