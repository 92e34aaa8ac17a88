/*
 * Stand-in for the share SDK's WechatHandlerActivity (the share SDK is served by no registry and no
 * WeChat client is here to send messages): an ordinary Activity whose two message hooks are never
 * called by the stand-in; subclasses override them.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
