/*
 * Draws a planned drive route on an AMap and takes it off again. addToMap joins the start, every
 * point of every step's polyline and the end into one line, then adds a marker for each through
 * point. It keeps the line and the markers so that removeFromMap deletes exactly what it added.
 */
package dranonor.travel.passenger.util;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A planned drive route on the map: one line from the start through every step of the path to
 * the end, and a marker on each through point.
 */
public class RouteOverlay {

    private static final float ROUTE_WIDTH = 20f;
    private static final int ROUTE_COLOR = Color.parseColor("#537EDC");

    private final AMap map;
    private final DrivePath path;
    private final LatLng start;
    private final LatLng end;
    private final List<LatLonPoint> throughPoints;

    private Polyline polyline;
    /**
     * Filled by addToMap and emptied by removeFromMap; it holds only markers this overlay added.
     */
    private final List<Marker> throughMarkers = new ArrayList<>();

    public RouteOverlay(AMap map, DrivePath path, LatLng start, LatLng end, List<LatLonPoint> throughPoints) {
        this.map = map;
        this.path = path;
        this.start = start;
        this.end = end;
        this.throughPoints = throughPoints;
    }

    /**
     * Line options in the route style for the given points.
     */
    public static PolylineOptions buildPolylineOptions(List<LatLng> points) {
        return new PolylineOptions().addAll(points).width(ROUTE_WIDTH).color(ROUTE_COLOR);
    }

    public void addToMap() {
        // Clears any earlier drawing first, so calling addToMap twice leaves one line and one set
        // of markers, not two.
        removeFromMap();
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        // A path with no steps, or a step without a polyline, still gives a straight segment from
        // start to end.
        if (path.getSteps() != null) {
            for (DriveStep step : path.getSteps()) {
                if (step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    points.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
            }
        }
        points.add(end);
        polyline = map.addPolyline(buildPolylineOptions(points));
        // Null through points means no markers are added.
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                throughMarkers.add(map.addMarker(new MarkerOptions()
                        .position(new LatLng(point.getLatitude(), point.getLongitude()))));
            }
        }
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            // Set to null so a second removeFromMap does not remove the line again.
            polyline = null;
        }
        for (Marker marker : throughMarkers) {
            marker.remove();
        }
        throughMarkers.clear();
    }
}
