/*
 * Stand-in for the share SDK's ShareSDK entry point (the share SDK is served by no registry and
 * no chat or QQ client is there to share through). initSDK and setPlatformDevInfo only keep what
 * they are given; getPlatform hands out a Platform of that name whose share always ends in
 * onError.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, HashMap<String, Object>> devInfo = new HashMap<>();

    public static void initSDK(Context context) {
    }

    public static void setPlatformDevInfo(String platformName, HashMap<String, Object> info) {
        devInfo.put(platformName, info);
    }

    public static Platform getPlatform(String platformName) {
        return new Platform(platformName);
    }
}
