/*
 * Holds a level's uuid and name with a getter and setter each, and implements Serializable without
 * a serialVersionUID, so the JVM derives one from the class shape.
 */
package dranonor.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * A vehicle level of a business.
 */
public class VehLvsBean implements Serializable {

    private String uuid;
    private String name;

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
}
