/*
 * Fields only, filled from outside; AddressEntity.createFrom turns one into an address by copying
 * name to title, uuid to poiId, adcode to adCode, and address, city, lat and lng as they are.
 */
package dranonor.travel.passenger.data.entity;

/**
 * An airport, or one terminal of it, that can be picked as the airport end of a trip.
 */
public class AirportEntity {

    private String uuid;
    private String name;
    private String address;
    private String city;
    /**
     * Spelled adcode here and adCode in AddressEntity; createFrom maps one to the other.
     */
    private String adcode;
    /**
     * No entrance point is kept, so the address built from it has entryLat and entryLng at 0 and
     * falls back to lat/lng.
     */
    private double lat;
    private double lng;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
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
