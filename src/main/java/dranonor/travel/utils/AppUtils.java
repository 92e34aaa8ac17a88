/*
 * Caches values in the default SharedPreferences, always as strings. Every put variant routes
 * through put, which stores strings as-is, stores other values as fastjson text and removes the
 * key on null. The getters read the string back and parse it as an object, list, boolean or
 * number.
 */
package dranonor.travel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 本地缓存: 值以文本保存在 SharedPreferences 中, 对象和列表保存为 JSON
 */
public class AppUtils {

    private final SharedPreferences preferences;

    public AppUtils(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 保存一个值: 字符串原样保存, 其余转为 JSON 文本; null 即删除
     */
    public void put(String key, Object value) {
        // Null removes the key, so a later getString returns null.
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else if (value instanceof String) {
            preferences.edit().putString(key, (String) value).apply();
        } else {
            // Numbers and booleans become their JSON text, e.g. 5 as "5" and true as "true", which
            // getInt and getBoolean parse back.
            preferences.edit().putString(key, JSON.toJSONString(value)).apply();
        }
    }

    /**
     * save, putString, saveString and putList are all the same call as put.
     */
    public void save(String key, Object value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void saveString(String key, String value) {
        put(key, value);
    }

    public void putList(String key, List<?> list) {
        put(key, list);
    }

    /**
     * 没有保存时为 null
     */
    public String getString(String key) {
        // Every getter reads through this; a missing key gives null.
        return preferences.getString(key, null);
    }

    public Object get(String key) {
        return getString(key);
    }

    public <T> T get(String key, Class<T> clazz) {
        return JSON.parseObject(getString(key), clazz);
    }

    public <T> List<T> getList(String key, Class<T> clazz) {
        return JSON.parseArray(getString(key), clazz);
    }

    /**
     * True only for "true" in any letter case; a missing key gives false.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public int getInt(String key) {
        String value = getString(key);
        // A missing key gives 0; text that is not an integer throws NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value);
    }

    public Long getLong(String key) {
        String value = getString(key);
        return value == null ? 0L : Long.parseLong(value);
    }

    /**
     * 小数, 以 double 读出以保留精度 (如经纬度)
     */
    public double getFloat(String key) {
        String value = getString(key);
        // Returns a double despite the name; a missing key gives 0.
        return value == null ? 0 : Double.parseDouble(value);
    }
}
