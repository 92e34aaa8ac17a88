/*
 * Receives a payment result delivered as a URI on the launching intent. It reads errCode and
 * errStr from the URI's query and logs them together with a readable status taken from a fixed
 * code table. It then broadcasts the outcome through EventBus and closes itself. Only errCode
 * "0000" posts PayResultEvent 1, with a "confirming" toast. Every other code posts 2, with a
 * failure toast shown only in recharge mode. The activity has no layout, and handlePayResult calls
 * finish on every path, including after a caught exception.
 */
package com.dranonor.passenger;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import dranonor.travel.passenger.car.WechatPayHelper;
import dranonor.travel.passenger.event.PayResultEvent;
import dranonor.travel.utils.ToastUtils;
import dranonor.travel.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class AlipayActivity extends Activity {

    /**
     * Maps result codes to status text. It is filled in onCreate before handlePayResult runs,
     * because getStatusMessage reads it.
     */
    HashMap<String, String> codeMessages = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMessages();
        handlePayResult();
    }

    private void initMessages() {
        codeMessages.put("0000", "支付请求发送成功。商户订单是否成功支付应该以商户后台收到支付结果。");
        codeMessages.put("1000", "用户取消支付");
        codeMessages.put("1001", "参数错误");
        codeMessages.put("1002", "网络连接错误");
        codeMessages.put("1003", "支付客户端未安装");
        codeMessages.put("2001", "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态");
        codeMessages.put("2002", "订单号重复");
        codeMessages.put("2003", "订单支付失败");
        codeMessages.put("9999", "其他支付错误");
    }

    /**
     * Trims the code first, so " 1000 " still matches "1000". Unknown codes, null and empty
     * strings all fall back to the "状态不存在" text: "2002" gives the duplicate-order text, while
     * "5000" gives the fallback.
     */
    private String getStatusMessage(String code) {
        if (!TextUtils.isEmpty(code)) {
            code = code.trim();
        }
        String status = codeMessages.get(code);
        if (TextUtils.isEmpty(status)) {
            status = "状态不存在";
        }
        return status;
    }

    /**
     * 处理支付结果回调
     */
    private void handlePayResult() {
        if (null != getIntent()) {
            try {
                Uri uri = getIntent().getData();
                // If the intent carries no data, getData returns null and this call throws. The
                // catch below then swallows it, so no event is posted before finish.
                uri.toString();
                String errCode = uri.getQueryParameter("errCode");
                String errStr = uri.getQueryParameter("errStr");
                StringBuilder sb = new StringBuilder();
                sb.append("支付结果 ===》 errCode = ").append(errCode).append(" ------ errStr = ")
                        .append(errStr)
                        .append("\n 支付状态 ---> ").append(getStatusMessage(errCode));
                String result = sb.toString();
                Logger.debug(" 123== " + result);
                // The constant comes first, so a null errCode lands in the else branch. The code
                // is not trimmed here, so " 0000" shows the success status in the log but still
                // posts event 2.
                if ("0000".equals(errCode)) {
                    // 支付结果需要服务器再次确认
                    EventBus.getDefault().post(new PayResultEvent(1));

                    ToastUtils.getInstance().show("支付结果确认中");

                } else {
                    EventBus.getDefault().post(new PayResultEvent(2));
                    if(isRechargeMode()){
                        ToastUtils.getInstance().show("充值失败");

                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }else{
            EventBus.getDefault().post(new PayResultEvent(2));
        }
        finish();
    }

    /**
     * 是否是充值模式
     */
    private boolean isRechargeMode(){
        // Reads the static request code shared through WechatPayHelper; the value 2 selects the
        // recharge-mode toasts.
        return WechatPayHelper.requestCode == 2;
    }
}
