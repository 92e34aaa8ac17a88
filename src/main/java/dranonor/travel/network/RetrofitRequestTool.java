/*
 * Static holder for request settings. The signing key and appid live only in memory, for the life
 * of the process. Token, uuid, phone and extra headers are stored through the AppUtils instance
 * passed in. The headers are kept as one JSON object text under a single key, so adding a header
 * reads, parses, updates and rewrites the whole map.
 */
package dranonor.travel.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

import dranonor.travel.utils.AppUtils;

/**
 * 请求公共数据: 签名的 key、appid, 以及保存在 AppUtils 中的 token、uuid、手机号和请求头
 */
public class RetrofitRequestTool {

    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_UUID = "KEY_UUID";
    private static final String KEY_PHONE = "KEY_PHONE";
    private static final String KEY_HEADERS = "KEY_HEADERS";

    /**
     * Null until setKey is called.
     */
    private static String key;   //签名使用的 key

    private static String appid;

    /**
     * No instances: every member is static.
     */
    private RetrofitRequestTool() {
    }

    public static void setKey(String key) {
        RetrofitRequestTool.key = key;
    }

    public static String getKey() {
        return key;
    }

    public static void setAppid(String appid) {
        RetrofitRequestTool.appid = appid;
    }

    public static String getAppid() {
        return appid;
    }

    /**
     * 保存 token, 传 null 即清除
     */
    public static void saveToken(AppUtils sp, String token) {
        sp.putString(KEY_TOKEN, token);
    }

    public static String getToken(AppUtils sp) {
        return sp.getString(KEY_TOKEN);
    }

    public static void saveUuid(AppUtils sp, String uuid) {
        sp.putString(KEY_UUID, uuid);
    }

    public static String getUuid(AppUtils sp) {
        return sp.getString(KEY_UUID);
    }

    public static void savePhone(AppUtils sp, String phone) {
        sp.putString(KEY_PHONE, phone);
    }

    public static String getPhone(AppUtils sp) {
        return sp.getString(KEY_PHONE);
    }

    /**
     * 添加一个请求头, 同名的请求头被替换
     */
    public static void addHeader(AppUtils sp, String name, String value) {
        Map<String, String> headers = getHeaders(sp);
        // Map.put replaces a header of the same name: adding "a" twice keeps the later value.
        headers.put(name, value);
        sp.putString(KEY_HEADERS, JSON.toJSONString(headers));
    }

    /**
     * 每个请求都要带上的请求头
     */
    public static Map<String, String> getHeaders(AppUtils sp) {
        // A new map on each call, so changes to it are not saved unless they are written back
        // through addHeader.
        Map<String, String> headers = new HashMap<>();
        String json = sp.getString(KEY_HEADERS);
        // Null or empty text gives an empty map instead of a parse.
        if (!TextUtils.isEmpty(json)) {
            headers.putAll(JSON.parseObject(json, new TypeReference<Map<String, String>>() {
            }));
        }
        return headers;
    }
}
