/*
 * Holds one sub-place's id, title, subName, address and coordinates as plain fields with a getter
 * and setter each.
 */
package dranonor.travel.passenger.data.entity;

/**
 * A place inside a larger place (a gate, a terminal), offered under it in the address list.
 */
public class SubAddressEntity {

    private String poiId;
    private String title;
    /**
     * subName is a field of its own beside title; nothing here builds one from the other.
     */
    private String subName;
    private String address;
    /**
     * lat and lng are primitive doubles, so an unset position reads 0.0, 0.0 rather than null.
     */
    private double lat;
    private double lng;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
