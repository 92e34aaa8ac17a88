// Stand-in for the map SDK's BitmapDescriptor (the map SDK's engine is native and does not load on a
// JVM): the image of a marker, kept as a bitmap (made from a bitmap or a view; a drawable
// resource is not decoded, so its descriptor holds no bitmap).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Null for a descriptor made from a resource id, which is not decoded here. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** 0 when the size is not known (a resource that was not decoded). */
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
