/*
 * Stand-in for the push SDK's TagAliasCallback (the push SDK is served by no registry): the
 * callback of JPushInterface.setAlias and setTags, given a result code (0 would be success; the
 * stand-in always reports a failure), the alias and the tags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
