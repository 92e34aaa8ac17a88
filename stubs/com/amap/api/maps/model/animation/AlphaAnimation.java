// Stand-in for the map SDK's AlphaAnimation (the map SDK's engine is native and does not load on a
// JVM): fades a marker's alpha from one value to another over the animation's duration.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public class AlphaAnimation extends Animation {
    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    void apply(Marker marker, float fraction) {
        marker.setAlpha(fromAlpha + (toAlpha - fromAlpha) * fraction);
    }
}
