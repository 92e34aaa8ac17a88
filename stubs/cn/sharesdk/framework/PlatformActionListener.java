/*
 * Stand-in for the share SDK's PlatformActionListener (the share SDK is served by no registry):
 * the result callback of Platform.share. The stand-in Platform only ever calls onError.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
