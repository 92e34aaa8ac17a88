package dranonor.travel.passenger.data.entity;

/**
 * A point of the track the car really drove.
 */
public class RealPointEntity {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
