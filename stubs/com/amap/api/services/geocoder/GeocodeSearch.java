// Stand-in for the search SDK's GeocodeSearch (search is a server): reverse geocoding answered from
// the stand-in's place file (com.amap.api.services.core.StubPlaces). The province, city, district
// and district code are those of the nearest place; the formatted address is the nearest place's
// address when it lies within the query radius, otherwise province + city + district; the POIs are
// the places within the radius, nearest first. The result reaches the listener on the main Looper,
// as the SDK's asynchronous call does, with code AMapException.CODE_AMAP_SUCCESS.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, describe(query));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress describe(RegeocodeQuery query) {
        List<PoiItem> places = StubPlaces.all();
        for (PoiItem place : places) {
            place.setDistance(Math.round(StubPlaces.distance(query.getPoint(), place.getLatLonPoint())));
        }
        Collections.sort(places, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Integer.compare(a.getDistance(), b.getDistance());
            }
        });
        List<PoiItem> around = new ArrayList<>();
        for (PoiItem place : places) {
            if (place.getDistance() <= query.getRadius()) {
                around.add(place);
            }
        }
        if (places.isEmpty()) {
            return new RegeocodeAddress("", "", "", "", "", around);
        }
        PoiItem nearest = places.get(0);
        String formatAddress = around.isEmpty()
                ? nearest.getProvinceName() + nearest.getCityName() + nearest.getAdName()
                : nearest.getSnippet();
        return new RegeocodeAddress(formatAddress, nearest.getProvinceName(), nearest.getCityName(),
                nearest.getAdName(), nearest.getAdCode(), around);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }
}
