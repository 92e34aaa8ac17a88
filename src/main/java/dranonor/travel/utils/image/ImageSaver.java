/*
 * Inserts a new row into MediaStore's external images collection, then writes the bitmap into it
 * as PNG. If the row can't be created, false comes straight back; if writing fails, the row is
 * deleted so no empty entry stays.
 */
package dranonor.travel.utils.image;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 把图片保存到系统相册
 */
public class ImageSaver {

    private ImageSaver() {
    }

    /**
     * 以当前时间命名, 保存为 PNG; 保存失败时删除插入的相册记录并返回 false
     */
    public static boolean saveImage(Bitmap bitmap, Context context) {
        ContentValues values = new ContentValues();
        // Names come from milliseconds, so two saves in the same millisecond get the same display
        // name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // The quality of 100 is ignored for lossless PNG. A close failure after a successful
            // compress still lands in the catch, which deletes the row and returns false.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        context.getContentResolver().delete(uri, null, null);
        return false;
    }
}
