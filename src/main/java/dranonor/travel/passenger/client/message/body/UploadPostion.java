package dranonor.travel.passenger.client.message.body;

/**
 * A position sent to the server; isPresent marks the current one.
 */
public class UploadPostion {

    public boolean isPresent;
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
