/*
 * Bundles a driver record with a rated-order count, statistics and rate tags, using its own inner
 * classes for the last two. Unlike DriverDetailEntity, driverRateTags here is a single
 * DriverRateTags instance, not a list.
 */
package dranonor.travel.passenger.data.entity;

public class DriverInfoEntity {

    private DriverEntity driver;
    private int rateOrders;
    private DriverStatistics driverStatistics;
    /**
     * Typed as this file's inner DriverRateTags, so values of DriverDetailEntity's class with the
     * same name cannot be assigned here without conversion.
     */
    private DriverRateTags driverRateTags;


    public DriverEntity getDriver() {
        return driver;
    }

    public void setDriver(DriverEntity driver) {
        this.driver = driver;
    }

    public int getRateOrders() {
        return rateOrders;
    }

    public void setRateOrders(int rateOrders) {
        this.rateOrders = rateOrders;
    }

    public DriverStatistics getDriverStatistics() {
        return driverStatistics;
    }

    public void setDriverStatistics(DriverStatistics driverStatistics) {
        this.driverStatistics = driverStatistics;
    }

    public DriverRateTags getDriverRateTags() {
        return driverRateTags;
    }

    public void setDriverRateTags(DriverRateTags driverRateTags) {
        this.driverRateTags = driverRateTags;
    }

    /**
     * Non-static inner class, so each instance carries a reference to an enclosing
     * DriverInfoEntity and needs one to be created.
     */
    public class DriverRateTags {

        private String tagName;
        private String finishOrders;
        private String orderScore;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getFinishOrders() {
            return finishOrders;
        }

        public void setFinishOrders(String finishOrders) {
            this.finishOrders = finishOrders;
        }

        public String getOrderScore() {
            return orderScore;
        }

        public void setOrderScore(String orderScore) {
            this.orderScore = orderScore;
        }
    }


    /**
     * Same fields as DriverDetailEntity.DriverStatistics but a separate type; its counts and
     * scores are strings, so callers parse them before any arithmetic.
     */
    public class DriverStatistics {

        private String finishOrders;
        private String orderScore;
        private String workDays;

        public String getWorkDays() {
            return workDays;
        }

        public void setWorkDays(String workDays) {
            this.workDays = workDays;
        }

        public String getFinishOrders() {
            return finishOrders;
        }

        public void setFinishOrders(String finishOrders) {
            this.finishOrders = finishOrders;
        }

        public String getOrderScore() {
            return orderScore;
        }

        public void setOrderScore(String orderScore) {
            this.orderScore = orderScore;
        }
    }
}
