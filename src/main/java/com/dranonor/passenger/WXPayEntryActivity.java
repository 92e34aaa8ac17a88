/*
 * Receives WeChat Open SDK payment callbacks. onCreate and onNewIntent hand the intent to an
 * IWXAPI built from the app key resource, and the SDK then calls back onReq or onResp on this
 * handler. onResp acts only on type 5 responses: errCode 0 posts PayResultEvent 1 and any other
 * code posts 2, each with a toast in recharge mode. The activity finishes after every response.
 */
package com.dranonor.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dranonor.travel.passenger.car.WechatPayHelper;
import dranonor.travel.passenger.event.PayResultEvent;
import dranonor.travel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity  extends Activity implements
        IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onCreate must run first.
     */
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.app_config_wechat_app_key));
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest callback
        // rather than the first.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("sdk","123 onReq "+req);

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("sdk","123 resp "+resp.getType());
        // 5: 微信支付回调
        if (resp.getType() == 5) {
            // 充值成功
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new PayResultEvent(1));
                if(isRechargeMode()){
                    ToastUtils.getInstance().show("充值成功");

                }

            } else {
                EventBus.getDefault().post(new PayResultEvent(2));
                if(isRechargeMode()){
                    ToastUtils.getInstance().show("充值失败");

                }

            }

        }
        // Runs for every response type, so non-payment responses close the activity too.
        finish();
    }

    /**
     * 是否是充值模式
     */
    private boolean isRechargeMode(){
        // Uses the same static recharge flag as the other payment callback activities.
        return WechatPayHelper.requestCode == 2;
    }



}
