/*
 * Holds adCode, lat and lng; AMapManager fills it from each successful fix, saves it under
 * KEY_USER_LOCATION, and reads it back through getSavedLocation and getUserLocation.
 */
package dranonor.travel.passenger.data.entity;

/**
 * The passenger's last located position.
 */
public class UserLocationEntity {

    private String adCode;
    /**
     * Primitive doubles, so an entity never filled reads 0.0, 0.0.
     */
    private double lat;
    private double lng;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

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
