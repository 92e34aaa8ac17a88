/*
 * Extends ShareSDK's WechatHandlerActivity to handle messages WeChat sends into the app. It also
 * implements IWXAPIEventHandler to receive mini program launch responses. onCreate builds the API
 * with signature checking off, passes it the intent, and finishes at once if the intent is not a
 * WeChat one. A type 19 response posts PayResultEvent 1 when extMsg is "2" and 2 when it is "0".
 * Any other extMsg with errCode 0 posts nothing. A non-zero errCode posts 2.
 */
package com.dranonor.passenger.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.dranonor.passenger.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dranonor.travel.passenger.car.WechatPayHelper;
import dranonor.travel.passenger.event.PayResultEvent;
import dranonor.travel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		Log.i("sdk", "onGetMessageFromWXReq " + msg);
		if (msg != null) {
			// Starts the app's own launcher entry so that a message opened from WeChat brings the
			// app forward.
			Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(iLaunchMyself);
		}
	}
	
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		Log.i("sdk", "onShowMessageFromWXReq " + msg);
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			// Shows the extInfo of an app-extend message as a short toast; other media types are
			// ignored.
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Incoming requests are ignored here, and unlike onResp this does not finish the activity.
	 */
	@Override
	public void onReq(BaseReq baseReq) {

    }

	@Override
	public void onResp(BaseResp baseResp) {
		// 19: 小程序支付回调
		if(baseResp.getType() == 19) {
			// The type 19 check is relied on to mean a mini program launch response, which carries
			// extMsg.
			WXLaunchMiniProgram.Resp launchReq = (WXLaunchMiniProgram.Resp) baseResp;
			if (baseResp.errCode == 0) {
				String status = launchReq.extMsg;
				// A null extMsg matches neither branch, so errCode 0 with no extMsg posts no
				// event.
				if("2".equalsIgnoreCase(status)){
					// 充值成功
					EventBus.getDefault().post(new PayResultEvent(1));
					if(isRechargeMode()){
						ToastUtils.getInstance().show("充值成功");

					}
				}else if("0".equalsIgnoreCase(status)){

					// 充值失败
					EventBus.getDefault().post(new PayResultEvent(2));
					if(isRechargeMode()){
						ToastUtils.getInstance().show("充值失败");

					}
				}
			} else {

				// 充值失败
				EventBus.getDefault().post(new PayResultEvent(2));
				if(isRechargeMode()){
					ToastUtils.getInstance().show("充值失败");

				}
			}
		}
		//无论支付成功或失败，都要关掉当前页面
		finish();
	}

	/**
	 * 是否是充值模式
	 */
	private boolean isRechargeMode(){
		// Reads the static request code shared through WechatPayHelper; 2 selects the recharge
		// toasts.
		return WechatPayHelper.requestCode == 2;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //保存微信sdk对象
        wxApi = WXAPIFactory.createWXAPI(this,getString(R.string.app_config_wechat_app_key), false);
        // If handleIntent throws, the exception is printed and finish is skipped, leaving the
        // activity open.
        try {
            //解析微信回调意图消息
            if (!wxApi.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
