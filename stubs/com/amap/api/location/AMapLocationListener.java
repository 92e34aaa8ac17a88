// Stand-in for the location SDK's AMapLocationListener (a fix needs the device and the vendor's
// location service): receives each location AMapLocationClient reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
