/*
 * Holds the data of a driver position push as one nested bean with the driver's uuid, position and
 * fare so far.
 */
package dranonor.travel.passenger.service.socket.message;

/**
 * The data of a driver position push: where the driver is and what the trip costs so far.
 */
public class PushDriverPositionBean {

    /**
     * Stays null until setDriverPositionBean is called, so readers must check it before use.
     */
    private DriverPositionBean driverPositionBean;

    public DriverPositionBean getDriverPositionBean() {
        return driverPositionBean;
    }

    public void setDriverPositionBean(DriverPositionBean driverPositionBean) {
        this.driverPositionBean = driverPositionBean;
    }

    /**
     * The nested class is static, so it can be built without an outer instance. Its numbers are
     * primitive doubles, so an unset lat, lng or fare reads as 0.
     */
    public static class DriverPositionBean {

        private String driverUuid;
        private double lat;
        private double lng;
        private double fare;

        public String getDriverUuid() {
            return driverUuid;
        }

        public void setDriverUuid(String driverUuid) {
            this.driverUuid = driverUuid;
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

        public double getFare() {
            return fare;
        }

        public void setFare(double fare) {
            this.fare = fare;
        }
    }
}
