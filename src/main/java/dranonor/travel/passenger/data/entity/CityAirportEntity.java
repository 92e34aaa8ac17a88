/*
 * Holds one airport of a city with its name, code, terminals and position. The class only stores
 * values through plain getters and setters; nothing is parsed or checked.
 */
package dranonor.travel.passenger.data.entity;

/**
 * An airport of a city; terminal holds the terminal names separated by commas.
 */
public class CityAirportEntity {

    private String uuid;
    private String name;
    private String city;
    private String airportCode;
    /**
     * Stays one string. Splitting it on "," gives the terminal list, so "T1,T2" yields T1 and T2,
     * while splitting an empty string yields one empty name rather than none, and null must be
     * checked first.
     */
    private String terminal;
    /**
     * lat and lng default to 0.0 when they are never set, which is a real point on the map, not a
     * marker for a missing position.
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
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
