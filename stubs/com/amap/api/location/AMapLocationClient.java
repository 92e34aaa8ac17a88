// Stand-in for the location SDK's AMapLocationClient (a fix needs the device and the vendor's
// location service): reports a location taken from Java system properties, read afresh for every
// fix, on the main Looper (the first right after startLocation, then one per interval unless the
// option asks for one fix only). Keys and defaults (a point in Xiamen, Huli district):
//   amap.location.latitude   24.490474
//   amap.location.longitude  118.110221
//   amap.location.province   福建省
//   amap.location.city       厦门市
//   amap.location.adcode     350206
//   amap.location.address    福建省厦门市湖里区
//   amap.location.poiname    湖里区
//   amap.location.errorcode  0 (LOCATION_SUCCESS); any other code gives a location with that error
//                            code and no position, as when the device cannot locate.
// A latitude, longitude or error code that is not a number gives ERROR_CODE_INVALID_PARAMETER.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String PROVIDER = "lbs";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Does nothing while already started. */
    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    /** Stops and forgets the listener. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation(PROVIDER);
        location.setTime(System.currentTimeMillis());
        try {
            int errorCode = Integer.parseInt(System.getProperty("amap.location.errorcode", "0").trim());
            if (errorCode != AMapLocation.LOCATION_SUCCESS) {
                location.setErrorCode(errorCode);
                location.setErrorInfo("location failed (amap.location.errorcode=" + errorCode + ")");
                return location;
            }
            location.setLatitude(Double.parseDouble(System.getProperty("amap.location.latitude", "24.490474").trim()));
            location.setLongitude(Double.parseDouble(System.getProperty("amap.location.longitude", "118.110221").trim()));
        } catch (NumberFormatException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_INVALID_PARAMETER);
            location.setErrorInfo("invalid location setting: " + e.getMessage());
            return location;
        }
        location.setProvince(System.getProperty("amap.location.province", "福建省"));
        location.setCity(System.getProperty("amap.location.city", "厦门市"));
        location.setAdCode(System.getProperty("amap.location.adcode", "350206"));
        location.setAddress(System.getProperty("amap.location.address", "福建省厦门市湖里区"));
        location.setPoiName(System.getProperty("amap.location.poiname", "湖里区"));
        return location;
    }
}
