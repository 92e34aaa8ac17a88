// Stand-in for the map SDK's Circle (the map SDK's engine is native and does not load on a JVM):
// keeps its options and radius; nothing is drawn.
package com.amap.api.maps.model;

public final class Circle {
    private final CircleOptions options;
    private boolean removed;

    /** Made by AMap.addCircle. */
    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public void setRadius(double radius) {
        options.radius(radius);
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
