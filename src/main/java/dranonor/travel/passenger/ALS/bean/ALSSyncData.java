package dranonor.travel.passenger.ALS.bean;

import java.util.ArrayList;

/**
 * Route sync of a running order, pushed over the socket: the route, the driver's latest
 * positions and the time and distance left. Sent the other way, needRoutePoints asks for the
 * route's points.
 */
public class ALSSyncData {

    private ALSRoute route;
    private ArrayList<ALSLocation> locations;
    private Order order;
    private boolean needRoutePoints;

    public ALSRoute getRoute() {
        return route;
    }

    public void setRoute(ALSRoute route) {
        this.route = route;
    }

    public ArrayList<ALSLocation> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<ALSLocation> locations) {
        this.locations = locations;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public boolean isNeedRoutePoints() {
        return needRoutePoints;
    }

    public void setNeedRoutePoints(boolean needRoutePoints) {
        this.needRoutePoints = needRoutePoints;
    }

    /**
     * The order the sync belongs to, with the time (seconds) and distance (metres) left.
     */
    public static class Order {

        private String orderUuid;
        private long leftTime;
        private float leftDistance;

        public String getOrderUuid() {
            return orderUuid;
        }

        public void setOrderUuid(String orderUuid) {
            this.orderUuid = orderUuid;
        }

        public long getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(long leftTime) {
            this.leftTime = leftTime;
        }

        public float getLeftDistance() {
            return leftDistance;
        }

        public void setLeftDistance(float leftDistance) {
            this.leftDistance = leftDistance;
        }
    }
}
