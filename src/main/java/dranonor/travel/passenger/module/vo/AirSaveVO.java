/*
 * A serializable holder for a flight pickup: where and when to pick up, a display time and a
 * flight identifier. It only stores and returns values and has no logic of its own.
 */
package dranonor.travel.passenger.module.vo;

import java.io.Serializable;

public class AirSaveVO implements Serializable {
    /**
     * All four values are kept as plain strings, so times are neither parsed nor checked here.
     */
    private String pickPlace;
    private String pickTime;
    private String showTime;
    private String flightUuid;


    public String getPickPlace() {
        return pickPlace;
    }

    public void setPickPlace(String pickPlace) {
        this.pickPlace = pickPlace;
    }

    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getFlightUuid() {
        return flightUuid;
    }

    public void setFlightUuid(String flightUuid) {
        this.flightUuid = flightUuid;
    }
}
