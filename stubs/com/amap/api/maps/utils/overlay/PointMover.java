// Part of the stand-in for the map SDK's smooth-move overlays (the map SDK's engine is native and
// does not load on a JVM): moves a point overlay along a list of points at an even speed over a total
// duration, in frames on the main Looper, turning it to face the way it goes. Shared by
// SmoothMoveMarker and MovingPointOverlay.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

final class PointMover implements Runnable {
    private static final long FRAME_MS = 40;
    private static final long DEFAULT_DURATION_MS = 10000;

    interface Listener {
        /** Called once per frame with the metres still ahead. */
        void onMoved(double remaining);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BasePointOverlay overlay;
    private final List<LatLng> points = new ArrayList<>();
    /** Metres from the first point to each point. */
    private double[] along = new double[0];
    private long durationMs = DEFAULT_DURATION_MS;
    private long startTime;
    private int index;
    private Listener listener;

    PointMover(BasePointOverlay overlay) {
        this.overlay = overlay;
    }

    void setOverlay(BasePointOverlay overlay) {
        this.overlay = overlay;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Puts the overlay on the first point; a running move stops. */
    void setPoints(List<LatLng> newPoints) {
        stop();
        points.clear();
        points.addAll(newPoints);
        along = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            along[i] = along[i - 1] + AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        index = 0;
        if (overlay != null && !points.isEmpty()) {
            overlay.setPosition(points.get(0));
        }
    }

    void setTotalDuration(int seconds) {
        this.durationMs = seconds * 1000L;
    }

    /** Starts from the first point; with fewer than two points there is nowhere to go. */
    void start() {
        stop();
        if (overlay == null || points.size() < 2) {
            return;
        }
        startTime = SystemClock.uptimeMillis();
        handler.post(this);
    }

    void stop() {
        handler.removeCallbacks(this);
    }

    int getIndex() {
        return index;
    }

    void resetIndex() {
        index = 0;
    }

    LatLng getPosition() {
        return overlay == null ? null : overlay.getPosition();
    }

    @Override
    public void run() {
        if (overlay == null || (overlay instanceof Marker && ((Marker) overlay).isRemoved())) {
            return;
        }
        double total = along[along.length - 1];
        long elapsed = SystemClock.uptimeMillis() - startTime;
        double fraction = durationMs <= 0 ? 1 : Math.min(1, elapsed / (double) durationMs);
        double travelled = total * fraction;
        int segment = 0;
        while (segment < points.size() - 2 && along[segment + 1] <= travelled) {
            segment++;
        }
        LatLng from = points.get(segment);
        LatLng to = points.get(segment + 1);
        double length = along[segment + 1] - along[segment];
        double t = length <= 0 ? 1 : Math.min(1, (travelled - along[segment]) / length);
        overlay.setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * t,
                from.longitude + (to.longitude - from.longitude) * t));
        if (length > 0) {
            overlay.setRotateAngle((360 - bearing(from, to)) % 360);
        }
        index = segment;
        if (listener != null) {
            listener.onMoved(total - travelled);
        }
        if (fraction < 1) {
            handler.postDelayed(this, FRAME_MS);
        }
    }

    /** Degrees clockwise from north, from one point towards the other. */
    private static float bearing(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }
}
