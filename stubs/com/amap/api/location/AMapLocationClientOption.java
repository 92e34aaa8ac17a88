// Stand-in for the location SDK's AMapLocationClientOption (a fix needs the device and the vendor's
// location service): one fix or repeated fixes, and the time between repeated fixes.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;
    long interval = 2000;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** Milliseconds between fixes when not once. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
