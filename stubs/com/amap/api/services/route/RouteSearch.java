// Stand-in for the search SDK's RouteSearch (search is a server): a drive route computed from the
// points given. The path goes straight from the start through each passed-by point to the end, one
// step per leg; each step's line has a point at least every 100 m (at most 100 pieces) and one
// traffic section covering it. Lengths are great-circle distances; times come from a fixed speed of
// 30 km/h (e.g. 12.5 km take 1500 s). The mode and the areas and road to avoid are not used. The
// result reaches the listener on the main Looper, as the SDK's asynchronous call does, with code
// AMapException.CODE_AMAP_SUCCESS.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int DRIVING_SINGLE_DEFAULT = 0;

    /** 30 km/h in metres per second. */
    private static final double SPEED = 30 / 3.6;
    private static final double MAX_PIECE = 100;
    private static final int MAX_PIECES = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result = drive(query);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static DriveRouteResult drive(DriveRouteQuery query) {
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(query.getFromAndTo().getFrom());
        if (query.getPassedByPoints() != null) {
            stops.addAll(query.getPassedByPoints());
        }
        stops.add(query.getFromAndTo().getTo());
        List<DriveStep> steps = new ArrayList<>();
        float total = 0;
        for (int i = 1; i < stops.size(); i++) {
            LatLonPoint from = stops.get(i - 1);
            LatLonPoint to = stops.get(i);
            float length = StubPlaces.distance(from, to);
            int pieces = (int) Math.max(1, Math.min(MAX_PIECES, Math.ceil(length / MAX_PIECE)));
            List<LatLonPoint> line = new ArrayList<>();
            for (int k = 0; k <= pieces; k++) {
                double f = k / (double) pieces;
                line.add(new LatLonPoint(from.getLatitude() + (to.getLatitude() - from.getLatitude()) * f,
                        from.getLongitude() + (to.getLongitude() - from.getLongitude()) * f));
            }
            List<TMC> tmcs = Collections.singletonList(new TMC(line, Math.round(length), "畅通"));
            steps.add(new DriveStep(line, tmcs, length, (float) (length / SPEED)));
            total += length;
        }
        DrivePath path = new DrivePath(total, Math.round(total / SPEED), steps);
        return new DriveRouteResult(query.getFromAndTo().getFrom(), query.getFromAndTo().getTo(),
                Collections.singletonList(path));
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public List<List<LatLonPoint>> getAvoidpolygons() {
            return avoidPolygons;
        }

        public String getAvoidRoad() {
            return avoidRoad;
        }
    }

    public interface OnRouteSearchListener {
        void onDriveRouteSearched(DriveRouteResult result, int rCode);
    }
}
