// Stand-in for the search SDK's DriveStep (search is a server): one leg of a drive path, its line,
// its traffic sections, its length in metres and time in seconds.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline;
    private final List<TMC> tmcs;
    private final float distance;
    private final float duration;

    DriveStep(List<LatLonPoint> polyline, List<TMC> tmcs, float distance, float duration) {
        this.polyline = polyline;
        this.tmcs = tmcs;
        this.distance = distance;
        this.duration = duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public List<TMC> getTMCs() {
        return tmcs;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
