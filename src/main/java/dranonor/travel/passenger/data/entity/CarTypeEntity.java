/*
 * Describes one car class that can be ordered by its uuid, display name and picture. All three are
 * plain text fields with no checks.
 */
package dranonor.travel.passenger.data.entity;

/**
 * A car class (vehicle level) that can be ordered.
 */
public class CarTypeEntity {

    private String uuid;
    private String name;
    /**
     * Stored as text only; this class neither loads it nor checks it.
     */
    private String pic;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
