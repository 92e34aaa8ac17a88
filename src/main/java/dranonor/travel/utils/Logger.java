/*
 * Prints to Android's log at verbose, debug, info or error level, but only while one static debug
 * flag is on. The flag starts false, so every call does nothing until setDebug(true). The
 * one-argument forms use the fixed tag "Logger". The debug, log, info and error aliases only route
 * to d, i or e, so those four methods are the only ones that call android.util.Log.
 */
package dranonor.travel.utils;

import android.util.Log;

/**
 * 日志输出, 只在 debug 时打印
 */
public class Logger {

    private static final String TAG = "Logger";

    /**
     * Shared by every method and false by default; error-level messages are gated by it as well.
     */
    private static boolean debug;

    private Logger() {
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void v(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void info(String msg) {
        i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
