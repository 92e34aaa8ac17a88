// Stand-in for the map SDK's AMap (native engine, not loadable on a JVM): keeps the markers,
// circles, polylines, style and camera the app sets, and draws nothing. Camera changes report to the
// OnCameraChangeListener on the main Looper: moveCamera once (change, then finish), animateCamera
// in frames over its duration (change per frame, then finish and the callback's onFinish),
// stopAnimation ends a running animation where it is (the callback's onCancel). Screen positions use
// the Web Mercator projection (256 px tiles) around the camera target, which sits at the view's
// centre or at the point given to setPointToCenter; with it a drag on the map view moves the camera
// and a tap on a clickable marker reaches the OnMarkerClickListener (without one, or when it
// returns false, the marker's info window is shown). Every touch goes to the OnMapTouchListener
// first.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    /** The SDK's camera before anything is set. */
    private static final CameraPosition DEFAULT_CAMERA =
            CameraPosition.fromLatLngZoom(new LatLng(39.90923, 116.397428), 10);
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;
    private static final long DEFAULT_ANIMATION_MS = 250;
    private static final long FRAME_MS = 16;
    private static final double TILE_SIZE = 256;
    private static final double MAX_LATITUDE = 85.05112878;
    /** Side in dp of the box tapped for a marker whose icon size is not known. */
    private static final int DEFAULT_ICON_DP = 40;

    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera;
    private CustomMapStyleOptions customMapStyle;
    private int centerX = -1;
    private int centerY = -1;

    private OnCameraChangeListener cameraChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapTouchListener mapTouchListener;

    private CameraAnimation animation;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    AMap(TextureMapView view, AMapOptions options) {
        this.view = view;
        this.camera = options.camera != null ? options.camera : DEFAULT_CAMERA;
        uiSettings.zoomControlsEnabled = options.zoomControlsEnabled;
        uiSettings.rotateGesturesEnabled = options.rotateGesturesEnabled;
        uiSettings.tiltGesturesEnabled = options.tiltGesturesEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        this.customMapStyle = options;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.removeIf(Marker::isRemoved);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.removeIf(Circle::isRemoved);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.removeIf(Polyline::isRemoved);
        polylines.add(polyline);
        return polyline;
    }

    /** Markers on the map whose position lies inside the view (all of them before layout). */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> result = new ArrayList<>();
        int width = view.getWidth();
        int height = view.getHeight();
        for (Marker marker : liveMarkers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            if (width <= 0 || height <= 0) {
                result.add(marker);
                continue;
            }
            double[] point = toScreen(marker.getPosition(), camera);
            if (point[0] >= 0 && point[0] <= width && point[1] >= 0 && point[1] <= height) {
                result.add(marker);
            }
        }
        return result;
    }

    /** Removes every marker, circle and line. */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Circle circle : circles) {
            circle.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    /** Screen point (in pixels of the map view) where the camera target is shown. */
    public void setPointToCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }

    public void moveCamera(CameraUpdate update) {
        stopAnimation();
        camera = resolve(update, camera);
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(moved);
                    cameraChangeListener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    /** durationMs is in milliseconds. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        stopAnimation();
        animation = new CameraAnimation(camera, resolve(update, camera), durationMs, callback);
        handler.post(animation);
    }

    /** Leaves the camera where the running animation has brought it. */
    public void stopAnimation() {
        CameraAnimation running = animation;
        if (running == null) {
            return;
        }
        animation = null;
        handler.removeCallbacks(running);
        if (running.callback != null) {
            running.callback.onCancel();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    /** Kept only: no window is drawn, so none can be tapped. */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    /**
     * Called by Marker.showInfoWindow: the adapter's window, else its contents, else none (also
     * when no adapter is set).
     */
    public View buildInfoWindow(Marker marker) {
        if (infoWindowAdapter == null) {
            return null;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        return window != null ? window : infoWindowAdapter.getInfoContents(marker);
    }

    /** Touches on the map view: first to the touch listener, then a drag moves the camera and a tap clicks a marker. */
    boolean onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && uiSettings.scrollGesturesEnabled
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop()) {
                    dragging = true;
                    stopAnimation();
                }
                if (dragging) {
                    panBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChangeFinish(camera);
                    }
                } else if (Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop()) {
                    clickMarkerAt(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChangeFinish(camera);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Called by TextureMapView.onDestroy: stops the camera and removes everything. */
    void destroy() {
        stopAnimation();
        handler.removeCallbacksAndMessages(null);
        clear();
    }

    private void panBy(float dx, float dy) {
        double scale = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude) - dx / scale;
        double y = worldY(camera.target.latitude) - dy / scale;
        camera = new CameraPosition(new LatLng(latitudeOf(y), longitudeOf(x)),
                camera.zoom, camera.tilt, camera.bearing);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }

    /** The topmost (highest z-index, then latest) clickable, visible marker under the point. */
    private void clickMarkerAt(float x, float y) {
        Marker hit = null;
        float density = view.getResources().getDisplayMetrics().density;
        for (Marker marker : liveMarkers()) {
            if (!marker.isVisible() || !marker.isClickable() || marker.getPosition() == null) {
                continue;
            }
            MarkerOptions options = marker.getOptions();
            BitmapDescriptor icon = options.getIcon();
            int width = icon != null && icon.getWidth() > 0 ? icon.getWidth() : Math.round(DEFAULT_ICON_DP * density);
            int height = icon != null && icon.getHeight() > 0 ? icon.getHeight() : Math.round(DEFAULT_ICON_DP * density);
            double[] point = toScreen(marker.getPosition(), camera);
            double left = point[0] - options.getAnchorU() * width;
            double top = point[1] - options.getAnchorV() * height;
            if (x >= left && x <= left + width && y >= top && y <= top + height
                    && (hit == null || marker.getZIndex() >= hit.getZIndex())) {
                hit = marker;
            }
        }
        if (hit == null) {
            return;
        }
        if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
            hit.showInfoWindow();
        }
    }

    private List<Marker> liveMarkers() {
        markers.removeIf(Marker::isRemoved);
        return new ArrayList<>(markers);
    }

    private float touchSlop() {
        return ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /** The camera after the update, starting from current. */
    private CameraPosition resolve(CameraUpdate update, CameraPosition current) {
        if (update.position != null) {
            return new CameraPosition(update.position.target, clampZoom(update.position.zoom),
                    update.position.tilt, update.position.bearing);
        }
        if (update.zoom != null) {
            return new CameraPosition(current.target, clampZoom(update.zoom), current.tilt, current.bearing);
        }
        // Bounds: the zoom that fits them into the padded rectangle, and the target that puts the
        // centre of the bounds in the middle of that rectangle. Before layout only the target moves.
        double west = worldX(update.bounds.southwest.longitude);
        double east = worldX(update.bounds.northeast.longitude);
        double north = worldY(update.bounds.northeast.latitude);
        double south = worldY(update.bounds.southwest.latitude);
        double midX = (west + east) / 2;
        double midY = (north + south) / 2;
        int availableWidth = view.getWidth() - update.paddingLeft - update.paddingRight;
        int availableHeight = view.getHeight() - update.paddingTop - update.paddingBottom;
        if (availableWidth <= 0 || availableHeight <= 0) {
            return new CameraPosition(new LatLng(latitudeOf(midY), longitudeOf(midX)),
                    current.zoom, current.tilt, current.bearing);
        }
        double zoomX = east > west ? log2(availableWidth / ((east - west) * TILE_SIZE)) : MAX_ZOOM;
        double zoomY = south > north ? log2(availableHeight / ((south - north) * TILE_SIZE)) : MAX_ZOOM;
        float zoom = clampZoom((float) Math.min(zoomX, zoomY));
        double scale = worldSize(zoom);
        double rectCenterX = update.paddingLeft + availableWidth / 2.0;
        double rectCenterY = update.paddingTop + availableHeight / 2.0;
        double targetX = midX + (centerX() - rectCenterX) / scale;
        double targetY = midY + (centerY() - rectCenterY) / scale;
        return new CameraPosition(new LatLng(latitudeOf(targetY), longitudeOf(targetX)),
                zoom, current.tilt, current.bearing);
    }

    private double[] toScreen(LatLng point, CameraPosition at) {
        double scale = worldSize(at.zoom);
        double x = (worldX(point.longitude) - worldX(at.target.longitude)) * scale + centerX();
        double y = (worldY(point.latitude) - worldY(at.target.latitude)) * scale + centerY();
        return new double[]{x, y};
    }

    private int centerX() {
        return centerX >= 0 ? centerX : view.getWidth() / 2;
    }

    private int centerY() {
        return centerY >= 0 ? centerY : view.getHeight() / 2;
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static double worldSize(float zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    /** 0 at longitude -180, 1 at 180. */
    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** 0 at the north edge of the Mercator square, 1 at the south edge. */
    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitudeOf(double x) {
        return x * 360 - 180;
    }

    private static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /** One camera animation: frames on the main Looper until its duration has passed. */
    private final class CameraAnimation implements Runnable {
        private final CameraPosition from;
        private final CameraPosition to;
        private final long duration;
        private final long start = SystemClock.uptimeMillis();
        final CancelableCallback callback;

        CameraAnimation(CameraPosition from, CameraPosition to, long duration, CancelableCallback callback) {
            this.from = from;
            this.to = to;
            this.duration = duration;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (animation != this) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - start;
            float f = duration <= 0 ? 1f : Math.min(1f, elapsed / (float) duration);
            camera = f < 1f ? new CameraPosition(
                    new LatLng(from.target.latitude + (to.target.latitude - from.target.latitude) * f,
                            from.target.longitude + (to.target.longitude - from.target.longitude) * f),
                    from.zoom + (to.zoom - from.zoom) * f,
                    from.tilt + (to.tilt - from.tilt) * f,
                    from.bearing + (to.bearing - from.bearing) * f) : to;
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(camera);
            }
            if (f < 1f) {
                handler.postDelayed(this, FRAME_MS);
                return;
            }
            animation = null;
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChangeFinish(camera);
            }
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
