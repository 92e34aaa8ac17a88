/*
 * Builds round avatar markers for the map: a white disc of fixed dp size with the avatar clipped
 * to a circle inside it.
 */
package dranonor.travel.passenger.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmaps for map markers.
 */
public final class BitmapUtils {

    private static final float MARKER_SIZE_DP = 36f;
    private static final float BORDER_DP = 2f;

    private BitmapUtils() {
    }

    /**
     * The avatar as a round marker: the picture scaled into a circle of 36 dp with a white rim.
     */
    public static Bitmap createMarkerBitmap(Context context, Bitmap avatar) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes scale with screen density. At density 3 the marker is round(36×3) = 108 px and the
        // rim is 6 px, which leaves a 96 px inner circle.
        int size = Math.round(MARKER_SIZE_DP * density);
        float border = BORDER_DP * density;
        Bitmap marker = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(marker);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);

        // The picture is drawn only inside the inner circle.
        int layer = canvas.saveLayer(0, 0, size, size, null, Canvas.ALL_SAVE_FLAG);
        RectF inner = new RectF(border, border, size - border, size - border);
        paint.setColor(Color.BLACK);
        canvas.drawOval(inner, paint);
        // SRC_IN keeps the avatar's pixels only where the black oval lies in this layer, which
        // clips the picture to the circle without cutting into the white disc.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The whole source rect is stretched into the inner square, so a non-square avatar is
        // distorted, not cropped.
        canvas.drawBitmap(avatar, new Rect(0, 0, avatar.getWidth(), avatar.getHeight()), inner, paint);
        // The mode is reset before restoreToCount composites the clipped picture onto the disc.
        paint.setXfermode(null);
        canvas.restoreToCount(layer);
        return marker;
    }
}
