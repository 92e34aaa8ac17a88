/*
 * Holds one shared helper that launches a UnionPay payment from a JSON string. getInstance stores
 * the given Context in a static field on every call, replacing the previous one, and creates the
 * instance only once under a class lock. startUnionPay reads the "tn" field and passes it, with
 * that stored context, to UPPayAssistEx.startPay.
 */
package dranonor.travel.passenger.car;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unionpay.UPPayAssistEx;

import dranonor.travel.passenger.data.entity.WechatEntity;

/**
 * 支付处理
 */
public class UnionPayHelper {
    /**
     * 请求类型
     * type_charge：充值
     * type_pay： 支付
     */
    public static final int TYPE_PAY = 1;
    public static final int TYPE_CHARGE = 2;
    public static int requestCode;
    private static UnionPayHelper instance;
    private static IWXAPI wxApi;
    private static Context context;

    public static UnionPayHelper getInstance(Context context) {
        UnionPayHelper.context = context;
        if (instance == null) {
            synchronized(UnionPayHelper.class) {
                if (instance == null) {
                    instance = new UnionPayHelper();
                }
            }
        }
        return instance;
    }

    public void payWechat(WechatEntity entity, int type) {

    }

    /**
     * 调起银联
     */
    public void startUnionPay(String tnAuthPay){
        // If the JSON has no "tn" key, getString yields null and that null is passed on as the
        // transaction number.
        JSONObject jsonObject = JSON.parseObject(tnAuthPay);
        String tn = jsonObject.getString("tn");
        UPPayAssistEx.startPay(context,null,null,tn,"00");
    }
}
