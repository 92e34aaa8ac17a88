package dranonor.travel.passenger.util;

import android.content.Context;

import com.amap.api.maps.model.CustomMapStyleOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import dranonor.travel.utils.Logger;

/**
 * The app's custom map style, read from the two style files in assets that the map vendor's
 * style editor exports. Without the style file the style stays off and the map keeps its
 * standard look.
 */
public final class MapStyleLoader {

    private static final String TAG = "MapStyleLoader";
    private static final String STYLE_FILE = "map_style.data";
    private static final String STYLE_EXTRA_FILE = "map_style_extra.data";

    private MapStyleLoader() {
    }

    public static CustomMapStyleOptions load(Context context) {
        byte[] style = readAsset(context, STYLE_FILE);
        byte[] styleExtra = readAsset(context, STYLE_EXTRA_FILE);
        return new CustomMapStyleOptions()
                .setEnable(style != null)
                .setStyleData(style)
                .setStyleExtraData(styleExtra);
    }

    private static byte[] readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Logger.e(TAG, "no map style " + name + ": " + e);
            return null;
        }
    }
}
