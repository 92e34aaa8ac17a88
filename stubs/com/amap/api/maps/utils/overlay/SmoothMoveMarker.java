// Stand-in for the map SDK's SmoothMoveMarker (the map SDK's engine is native and does not load on a
// JVM): a marker on the given map, made at the first setPosition or setPoints, that startSmoothMove
// moves along the points at an even speed over the total duration (in frames on the main Looper),
// facing the way it goes.
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.List;

public class SmoothMoveMarker {
    private final AMap map;
    private final PointMover mover = new PointMover(null);
    private BitmapDescriptor descriptor;
    private Marker marker;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    /** Null until a position or points are set. */
    public Marker getMarker() {
        return marker;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    public void setPosition(LatLng position) {
        ensureMarker(position);
        mover.stop();
        marker.setPosition(position);
    }

    /** Puts the marker on the first point. */
    public void setPoints(List<LatLng> points) {
        if (!points.isEmpty()) {
            ensureMarker(points.get(0));
        }
        mover.setPoints(points);
    }

    public void setTotalDuration(int seconds) {
        mover.setTotalDuration(seconds);
    }

    /** Without points set there is nothing to move along. */
    public void startSmoothMove() {
        mover.start();
    }

    public LatLng getPosition() {
        return marker == null ? null : marker.getPosition();
    }

    private void ensureMarker(LatLng position) {
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().icon(descriptor).position(position).anchor(0.5f, 0.5f));
            mover.setOverlay(marker);
        }
    }
}
