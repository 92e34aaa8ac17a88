/*
 * Stand-in for the share SDK tools' R helper (com.mob.tools is served by no registry): getCachePath
 * gives a cache folder of the app for a category (the cache root for null), created if missing,
 * as a path ending in "/" so that callers can append a file name.
 */
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {

    public static String getCachePath(Context context, String category) {
        File dir = category == null ? context.getCacheDir() : new File(context.getCacheDir(), category);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
