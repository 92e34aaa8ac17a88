// Stand-in for the map SDK's Marker (the map SDK's engine is native and does not load on a JVM):
// keeps what the app sets (options, object, visibility, alpha, rotation, clickability, animation)
// and nothing is drawn. showInfoWindow() asks the map's InfoWindowAdapter for the window view, as
// the SDK does when it shows the window; remove() takes the marker off its map.
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public final class Marker extends BasePointOverlay {
    private final AMap map;
    private final MarkerOptions options;
    private Object object;
    private boolean clickable = true;
    private boolean visible = true;
    private float alpha = 1f;
    private float rotateAngle;
    private boolean infoWindowEnable = true;
    private View infoWindow;
    private boolean removed;
    private Animation animation;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    @Override
    public LatLng getPosition() {
        return options.getPosition();
    }

    @Override
    public void setPosition(LatLng position) {
        options.position(position);
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setTitle(String title) {
        options.title(title);
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public float getRotateAngle() {
        return rotateAngle;
    }

    @Override
    public void setRotateAngle(float angle) {
        this.rotateAngle = angle;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the animation set last; without one nothing happens. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        animation.startOn(this);
        return true;
    }

    /**
     * Builds the window through the map's adapter each time. It counts as shown only when the
     * adapter gives a view and the window is enabled.
     */
    public void showInfoWindow() {
        if (removed || !infoWindowEnable) {
            return;
        }
        infoWindow = map.buildInfoWindow(this);
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null;
    }

    /** Disabling also hides a window that is shown. */
    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) {
            hideInfoWindow();
        }
    }

    public void remove() {
        removed = true;
        hideInfoWindow();
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Removes the marker and lets go of its object and animation. */
    public void destroy() {
        remove();
        object = null;
        animation = null;
    }
}
