package dranonor.travel.passenger.ALS.bean;

/**
 * A driver position of the route sync, matched onto the road.
 */
public class ALSLocation {

    private double matchedLat;
    private double matchedLng;

    public double getMatchedLat() {
        return matchedLat;
    }

    public void setMatchedLat(double matchedLat) {
        this.matchedLat = matchedLat;
    }

    public double getMatchedLng() {
        return matchedLng;
    }

    public void setMatchedLng(double matchedLng) {
        this.matchedLng = matchedLng;
    }
}
