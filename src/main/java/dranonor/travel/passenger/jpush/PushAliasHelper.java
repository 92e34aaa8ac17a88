/*
 * Registers the device with the push service under an alias equal to the given device id and under
 * the single tag "passenger". Both calls take callbacks that only log the returned code, alias and
 * tag set.
 */
package dranonor.travel.passenger.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.socks.library.KLog;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送别名助手
 *
 */

public class PushAliasHelper {

    public static void registerAliasAndTags(final Context context,String deviceId){
        //设置 别名
        JPushInterface.setAlias(context, deviceId, (int i, String s, Set<String> set) -> logAliasResult(i, s, set));

        //设置 标签
        Set<String> tags = new HashSet<>();
        tags.add("passenger");
        JPushInterface.setTags(context, tags, (int i, String s, Set<String> set) -> logTagsResult(i, s, set));

    }
    //设置别名的回调
    private static void logAliasResult(int i, String s, Set set){

        KLog.e("i:" + i , "s:" + s , "set:" + set);

    }
    //设置标签的回调
    private static void logTagsResult(int i, String s, Set set){

        KLog.e("i:" + i , "s:" + s , "set:" + set);

    }

}
