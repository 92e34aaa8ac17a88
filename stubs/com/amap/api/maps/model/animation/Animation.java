// Stand-in for the map SDK's marker Animation (the map SDK's engine is native and does not load on a
// JVM): runs on the main Looper in frames over its duration, changing the marker it was started on,
// and reports start and end to its listener (read when each is reported, so a listener set right
// after the start still hears both).
package com.amap.api.maps.model.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.model.Marker;

public abstract class Animation {
    private static final long FRAME_MS = 16;

    private long duration = 250;
    private AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Sets the marker to the state at fraction (0 at the start, 1 at the end). */
    abstract void apply(Marker marker, float fraction);

    /** Called by Marker.startAnimation. */
    public void startOn(final Marker marker) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final long start = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            private boolean started;

            @Override
            public void run() {
                if (!started) {
                    started = true;
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                long elapsed = SystemClock.uptimeMillis() - start;
                float fraction = duration <= 0 ? 1f : Math.min(1f, elapsed / (float) duration);
                apply(marker, fraction);
                if (fraction < 1f) {
                    handler.postDelayed(this, FRAME_MS);
                } else if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
