/*
 * Derives a compass heading from the latest accelerometer and magnetometer vectors and rotates an
 * AMap marker to match. Each event stores its vector. Once both vectors and a marker exist, the
 * heading comes from the rotation matrix and orientation angles, corrected for display rotation
 * and folded into 0–360. The last angle and last update time are changed only when the marker
 * actually turns.
 */
package dranonor.travel.passenger.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Surface;

import com.amap.api.maps.model.Marker;

/**
 * Turns the my-location marker to the direction the phone points, from the accelerometer and the
 * magnetic sensor. Listens between start and stop; turns of less than 3 degrees, or within 100 ms
 * of the last turn, are left out.
 */
public class CompassSensor implements SensorEventListener {

    private static final long MIN_INTERVAL_MS = 100;
    private static final float MIN_ANGLE_CHANGE = 3f;

    private final Activity activity;
    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final Sensor magnetometer;

    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    private Marker marker;
    private float angle;
    private long lastUpdate;

    public CompassSensor(Activity activity) {
        this.activity = activity;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Either sensor is null when the device lacks it or there is no SensorManager, and start
        // then registers nothing.
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void start() {
        if (accelerometer == null || magnetometer == null) {
            return;
        }
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        // No heading can be computed until each sensor has reported at least once.
        if (!hasGravity || !hasGeomagnetic || marker == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // lastUpdate starts at 0, so the first computed heading passes this check.
        if (now - lastUpdate < MIN_INTERVAL_MS) {
            return;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings are unusable, for example in free
        // fall, and then the marker does not turn.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // Azimuth: degrees clockwise from north, corrected for the screen's rotation.
        float azimuth = (float) Math.toDegrees(orientation[0]) + screenRotation();
        // Java's % keeps the sign, so this folds any value into 0–360: −30 becomes (−30 % 360 +
        // 360) % 360 = 330.
        azimuth = (azimuth % 360 + 360) % 360;
        float change = Math.abs(azimuth - angle);
        // Measures the shorter way round the circle. From 359 to 1 the raw change is 358, but the
        // real turn is 2, which is below the threshold.
        if (Math.min(change, 360 - change) < MIN_ANGLE_CHANGE) {
            return;
        }
        angle = azimuth;
        lastUpdate = now;
        // The marker's angle runs counter-clockwise.
        marker.setRotateAngle(360 - angle);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int screenRotation() {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                // −90 here and 270 give the same heading once the value is folded into 0–360.
                return -90;
            default:
                return 0;
        }
    }
}
