/*
 * Gathers what is held for one driver: a collect flag, two driver records, a rated-order count,
 * statistics and two tag lists. The statistics and rate-tag shapes are declared as inner classes
 * that hold their numbers as strings.
 */
package dranonor.travel.passenger.data.entity;

import java.util.List;

public class DriverDetailEntity {

    /**
     * Primitive int that is 0 until set; this class reads no meaning into its values.
     */
    private int isCollect;
    /**
     * Two DriverEntity references are kept separately, userInfo and driver, each with its own
     * accessor pair; nothing here links or copies one to the other.
     */
    private DriverEntity userInfo;
    private DriverEntity driver;
    private int rateOrders;
    private DriverStatistics driverStatistics;
    private List<TagEntity> evaluateCount;
    private List<TagEntity> driverRateTags;

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public DriverEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DriverEntity userInfo) {
        this.userInfo = userInfo;
    }

    public List<TagEntity> getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(List<TagEntity> evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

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

    public List<TagEntity> getDriverRateTags() {
        return driverRateTags;
    }

    public void setDriverRateTags(List<TagEntity> driverRateTags) {
        this.driverRateTags = driverRateTags;
    }

    /**
     * Non-static inner class: every instance holds a reference to an enclosing DriverDetailEntity
     * and can only be created through one, as in outer.new DriverRateTags().
     */
    public class DriverRateTags {

        private String tagName;
        private String finishOrders;
        /**
         * Scores and counts are strings here, so numeric use needs parsing.
         */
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
     * Also a non-static inner class, so creating one needs an enclosing DriverDetailEntity. It is
     * a distinct type from DriverInfoEntity.DriverStatistics even though the fields match.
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
