package dranonor.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * A city with intercity bus lines.
 */
public class BusCityEntity implements Serializable {

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
