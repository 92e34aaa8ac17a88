package dranonor.travel.passenger.data.entity;

/**
 * A city where the service is open, kept as JSON in the preferences at launch.
 */
public class OpenListEntity {

    private String city;
    private String adcode;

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
}
