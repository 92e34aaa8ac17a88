// Stand-in for the map SDK's MovingPointOverlay (the map SDK's engine is native and does not load on
// a JVM): moves the given point overlay along the points at an even speed over the total duration,
// in frames on the main Looper, facing the way it goes; each frame reports the metres left to the
// MoveListener, and getIndex tells the segment reached (its start point's index).
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class MovingPointOverlay {
    private final PointMover mover;
    private MoveListener moveListener;

    public MovingPointOverlay(AMap map, BasePointOverlay overlay) {
        mover = new PointMover(overlay);
        mover.setListener(new PointMover.Listener() {
            @Override
            public void onMoved(double remaining) {
                if (moveListener != null) {
                    moveListener.move(remaining);
                }
            }
        });
    }

    /** Puts the overlay on the first point. */
    public void setPoints(List<LatLng> points) {
        mover.setPoints(points);
    }

    public void setTotalDuration(int seconds) {
        mover.setTotalDuration(seconds);
    }

    public void startSmoothMove() {
        mover.start();
    }

    public void stopMove() {
        mover.stop();
    }

    public int getIndex() {
        return mover.getIndex();
    }

    public void resetIndex() {
        mover.resetIndex();
    }

    public LatLng getPosition() {
        return mover.getPosition();
    }

    public void setMoveListener(MoveListener listener) {
        this.moveListener = listener;
    }

    /** Stops and lets go of the overlay and the listener; the overlay stays on the map. */
    public void destroy() {
        mover.stop();
        mover.setOverlay(null);
        moveListener = null;
    }

    public interface MoveListener {
        /** distance: metres still ahead. */
        void move(double distance);
    }
}
