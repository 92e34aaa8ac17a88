// Stand-in for the map SDK's TextureMapView (native engine, not loadable on a JVM): a plain
// FrameLayout with no children that owns one AMap and passes its touches to it. The life-cycle calls
// keep the camera across a saved instance state and release the map on destroy; nothing is drawn.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class TextureMapView extends FrameLayout {
    private static final String KEY_CAMERA = "com.amap.api.maps.TextureMapView.camera";

    private final AMap map;

    public TextureMapView(Context context) {
        this(context, new AMapOptions());
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this, new AMapOptions());
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new AMap(this, new AMapOptions());
    }

    public TextureMapView(Context context, AMapOptions options) {
        super(context);
        map = new AMap(this, options);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState, if the bundle holds one. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null || !savedInstanceState.containsKey(KEY_CAMERA)) {
            return;
        }
        double[] saved = savedInstanceState.getDoubleArray(KEY_CAMERA);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(saved[0], saved[1]), (float) saved[2], (float) saved[3], (float) saved[4])));
    }

    /** Nothing is drawn, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is drawn, so there is nothing to pause. */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA, new double[]{camera.target.latitude, camera.target.longitude,
                camera.zoom, camera.tilt, camera.bearing});
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouch(event);
    }
}
