// Stand-in for the map SDK's BasePointOverlay (the map SDK's engine is native and does not load on
// a JVM): a point on the map that can be moved and turned, which MovingPointOverlay moves.
package com.amap.api.maps.model;

public abstract class BasePointOverlay {
    public abstract LatLng getPosition();

    public abstract void setPosition(LatLng position);

    /** Degrees, counter-clockwise from north. */
    public abstract void setRotateAngle(float angle);

    public abstract float getRotateAngle();
}
