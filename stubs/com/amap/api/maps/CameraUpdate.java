// Stand-in for the map SDK's CameraUpdate (the map SDK's engine is native and does not load on a
// JVM): one change of the camera (a new position, a new zoom, or bounds to fit with padding), which
// AMap applies to its camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final CameraPosition position;
    final Float zoom;
    final LatLngBounds bounds;
    final int paddingLeft;
    final int paddingRight;
    final int paddingTop;
    final int paddingBottom;

    CameraUpdate(CameraPosition position, Float zoom, LatLngBounds bounds,
                 int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        this.position = position;
        this.zoom = zoom;
        this.bounds = bounds;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }
}
