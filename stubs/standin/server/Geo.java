// Stand-in for the passenger API server (part of the stand-in under standin.server): distances
// on the earth's surface, and points along a straight path, for fares, fences and driver moves.
package standin.server;

public final class Geo {

    private static final double EARTH_RADIUS_M = 6371000.0;

    /** how much longer a road trip is than the straight line between its ends */
    public static final double ROAD_FACTOR = 1.3;

    private Geo() {
    }

    /** straight-line distance in metres */
    public static double distanceM(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = Math.toRadians(lat2 - lat1);
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** estimated road distance in km between two points */
    public static double roadKm(double lat1, double lng1, double lat2, double lng2) {
        return distanceM(lat1, lng1, lat2, lng2) * ROAD_FACTOR / 1000.0;
    }

    /** the point at fraction f (0..1) of the straight way from a to b: {lat, lng} */
    public static double[] along(double lat1, double lng1, double lat2, double lng2, double f) {
        return new double[]{lat1 + (lat2 - lat1) * f, lng1 + (lng2 - lng1) * f};
    }

    /** rounds money to cents */
    public static double money(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
