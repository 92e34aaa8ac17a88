package dranonor.travel.passenger.ALS.bean;

import java.util.List;

/**
 * The route the driver follows: its id, its points (sent when asked for) and the index of the
 * point the driver has reached.
 */
public class ALSRoute {

    private String routeId;
    private List<ALSRouteLocation> routePoints;
    private int currentPointIndex;

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public List<ALSRouteLocation> getRoutePoints() {
        return routePoints;
    }

    public void setRoutePoints(List<ALSRouteLocation> routePoints) {
        this.routePoints = routePoints;
    }

    public int getCurrentPointIndex() {
        return currentPointIndex;
    }

    public void setCurrentPointIndex(int currentPointIndex) {
        this.currentPointIndex = currentPointIndex;
    }
}
