/*
 * Stand-in for the logging library KLog (com.socks.library is served by no registry): writes
 * through android.util.Log. The tag is the simple name of the calling class unless one is given;
 * a Throwable is logged with its stack trace. a(String) is the library's JSON call under the
 * shortened name that its callers use: it logs the text indented when it is a JSON object or
 * array, and as it is otherwise.
 */
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KLog {

    private static final int JSON_INDENT = 4;

    public static void e(Object msg) {
        String tag = callerTag();
        if (msg instanceof Throwable) {
            Log.e(tag, String.valueOf(msg), (Throwable) msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object... msgs) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < msgs.length; i++) {
            text.append(i == 0 ? "" : "\n").append(msgs[i]);
        }
        Log.e(tag, text.toString());
    }

    public static void d(Object msg) {
        Log.d(callerTag(), String.valueOf(msg));
    }

    public static void a(String json) {
        String text = String.valueOf(json);
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(JSON_INDENT);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // Not valid JSON: logged as it is.
        }
        Log.d(callerTag(), text);
    }

    /** Simple name of the class that called into KLog. */
    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String className = stack.length > 2 ? stack[2].getClassName() : KLog.class.getName();
        String simple = className.substring(className.lastIndexOf('.') + 1);
        int inner = simple.indexOf('$');
        return inner > 0 ? simple.substring(0, inner) : simple;
    }
}
