package dranonor.travel.passenger.ALS.bean;

/**
 * A point of the route the driver follows.
 */
public class ALSRouteLocation {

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
