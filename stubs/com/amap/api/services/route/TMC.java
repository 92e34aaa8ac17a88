// Stand-in for the search SDK's TMC (search is a server): a traffic section of a drive step, its
// line, length in metres and traffic status (the stand-in knows no traffic: always "畅通", clear).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TMC {
    private final List<LatLonPoint> polyline;
    private final int distance;
    private final String status;

    TMC(List<LatLonPoint> polyline, int distance, String status) {
        this.polyline = polyline;
        this.distance = distance;
        this.status = status;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public int getDistance() {
        return distance;
    }

    public String getStatus() {
        return status;
    }
}
