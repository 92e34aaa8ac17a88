// Stand-in for the search SDK's PoiSearch (search is a server): place search answered from the
// stand-in's place file (com.amap.api.services.core.StubPlaces). A place matches when the keyword
// is empty or its name or address contains the keyword (ignoring case); the type is not used.
// Without a bound the places of the query's city (name, district or code; every city when empty)
// come in file order; with a bound the places within its radius come nearest first, each with its
// distance, whatever the city. The result reaches the listener on the main Looper, as the SDK's
// asynchronous call does, with code AMapException.CODE_AMAP_SUCCESS.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        String keyword = query.getQueryString() == null ? "" : query.getQueryString().trim().toLowerCase(Locale.ROOT);
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem place : StubPlaces.all()) {
            boolean named = keyword.isEmpty()
                    || place.getTitle().toLowerCase(Locale.ROOT).contains(keyword)
                    || place.getSnippet().toLowerCase(Locale.ROOT).contains(keyword);
            if (!named) {
                continue;
            }
            if (bound == null) {
                if (StubPlaces.inCity(place, query.getCity())) {
                    found.add(place);
                }
                continue;
            }
            int distance = Math.round(StubPlaces.distance(bound.getCenter(), place.getLatLonPoint()));
            if (distance <= bound.getRange()) {
                place.setDistance(distance);
                found.add(place);
            }
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        return found;
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }
    }

    /** A circle to search in: centre and radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }
}
