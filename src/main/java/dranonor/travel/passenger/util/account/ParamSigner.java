/*
 * Builds a request signature. It adds appid and a fixed noncestr to the caller's map (changing
 * that map), joins every entry as key=value& in ascending key order, appends key= plus the
 * configured sign key, and returns Md5.encrypt of the result. For example, {b=2, a=1} becomes
 * a=1&appid=…&b=2&noncestr=1&key=….
 */
package dranonor.travel.passenger.util.account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import dranonor.travel.passenger.car.AppConfig;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.crypto.Md5;

/**
 * 参数签名工具类
 */
public class ParamSigner {

    public static String sign(HashMap<String, String> maps) {
        //拼接参数
        maps.put("appid", AppConfig.appId);
        maps.put("noncestr", "1");
        //获取key并按字典序排序
        ArrayList<String> keyArr = new ArrayList<>(maps.keySet());
        Collections.sort(keyArr, (o1, o2) -> o1.toString().compareTo(o2));
        StringBuilder stringSignTemp = new StringBuilder();
        for (String key : keyArr) {
            stringSignTemp.append(key);
            stringSignTemp.append("=");
            stringSignTemp.append(maps.get(key));
            stringSignTemp.append("&");
        }
        // The logged text is taken before the sign key is appended, so the key itself is not
        // printed.
        Logger.e("stringSignTemp = " + stringSignTemp.toString());
        stringSignTemp.append("key="+ AppConfig.signKey);
        //加密
        return Md5.encrypt(stringSignTemp.toString());
    }

}
