/*
 * Stand-in for the push SDK's JPushInterface (the push SDK is served by no registry and there is
 * no push service here). init and setDebugMode do nothing; setAlias and setTags report a failure
 * code to their callback at once, with the alias or tags that were asked for; no registration id
 * and no message ever arrive.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    /** Result code given to every callback: the push service is not available. */
    private static final int SERVICE_NOT_AVAILABLE = -1;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(SERVICE_NOT_AVAILABLE, alias, null);
        }
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(SERVICE_NOT_AVAILABLE, null, tags);
        }
    }
}
