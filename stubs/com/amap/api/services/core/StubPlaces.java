// Part of the stand-in for the search SDK (search is a server; this class is not in the SDK): the
// places that geocode and POI search answer from, read once from the class path file
// /com/amap/api/services/places.txt (see its header for the format), with the great-circle
// distance and the city match those searches use.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class StubPlaces {
    private static final String FILE = "/com/amap/api/services/places.txt";

    private static List<String[]> rows;

    private StubPlaces() {
    }

    /** Every place, as new PoiItems in file order. */
    public static List<PoiItem> all() {
        List<PoiItem> items = new ArrayList<>();
        List<String[]> places = rows();
        for (int i = 0; i < places.size(); i++) {
            String[] row = places.get(i);
            PoiItem item = new PoiItem(String.format(Locale.ROOT, "P%04d", i + 1),
                    new LatLonPoint(Double.parseDouble(row[6]), Double.parseDouble(row[7])), row[0], row[1]);
            item.setProvinceName(row[2]);
            item.setCityName(row[3]);
            item.setAdName(row[4]);
            item.setAdCode(row[5]);
            items.add(item);
        }
        return items;
    }

    /**
     * Whether the place lies in the city given as a name ("厦门市", "厦门"), a district name, or a
     * district or city code ("350203", "350200"). An empty city matches every place.
     */
    public static boolean inCity(PoiItem item, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String query = city.trim();
        String code = item.getAdCode();
        if (query.equals(code) || (code.length() == 6 && query.equals(code.substring(0, 4) + "00"))) {
            return true;
        }
        return item.getCityName().startsWith(query) || query.equals(item.getAdName());
    }

    /** Metres along the earth's surface, as the map SDK measures them. */
    public static float distance(LatLonPoint from, LatLonPoint to) {
        return AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
    }

    private static synchronized List<String[]> rows() {
        if (rows != null) {
            return rows;
        }
        List<String[]> read = new ArrayList<>();
        try (InputStream in = StubPlaces.class.getResourceAsStream(FILE)) {
            if (in == null) {
                throw new IllegalStateException(FILE + " is not on the class path");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] row = line.split("\t");
                if (row.length != 8) {
                    throw new IllegalStateException(FILE + ": expected 8 tab-separated fields in: " + line);
                }
                read.add(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + FILE, e);
        }
        rows = Collections.unmodifiableList(read);
        return rows;
    }
}
