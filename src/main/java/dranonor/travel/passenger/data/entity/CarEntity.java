/*
 * Holds a car near the passenger: the driver's uuid, an int type code and a nested Coordinate
 * holding latitude and longitude. The nested class is static, so a Coordinate can be built and set
 * without reference to any CarEntity.
 */
package dranonor.travel.passenger.data.entity;

/**
 * A car near the passenger, with its position and car type.
 */
public class CarEntity {

    private String driverUuid;
    private int type; // CarType code
    /**
     * Stays null until it is set, so getCoordinate().getLat() needs a null check first.
     */
    private Coordinate coordinate;

    /**
     * The position of a car.
     */
    public static class Coordinate {

        /**
         * Both coordinates default to 0.0, which is a real point on the map, so 0.0 does not mark
         * a missing position.
         */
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

    public String getDriverUuid() {
        return driverUuid;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }
}
