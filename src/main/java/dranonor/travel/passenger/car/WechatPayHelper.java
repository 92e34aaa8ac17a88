/*
 * Sends WeChat payment requests and opens a mini-program charge page through one shared helper.
 * getInstance stores the Context and builds a fresh IWXAPI on every call, so both static fields
 * reflect the latest caller, while the instance itself is created only once. Each request method
 * first records the caller's requestCode in a static field, which stays readable after the call
 * returns. getInstance must run before either method, because both use the stored context and
 * sendPayRequest uses the stored wxApi.
 */
package dranonor.travel.passenger.car;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.WechatEntity;
import dranonor.travel.passenger.event.PayResultEvent;
import dranonor.travel.utils.ToastUtils;

/**
 * 微信支付
 */
public class WechatPayHelper {

    /**
     * 请求类型
     * type_charge：充值
     * type_pay： 支付
     */
    public static final int TYPE_PAY = 1;
    public static final int TYPE_CHARGE = 2;
    public static int requestCode;
    private static WechatPayHelper instance;
    private static IWXAPI wxApi;
    private static Context context;

    public static WechatPayHelper getInstance(Context context) {
        WechatPayHelper.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, null);
        if (instance == null) {
            synchronized(WechatPayHelper.class) {
                if (instance == null) {
                    instance = new WechatPayHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 发送支付请求
     */

    public void sendPayRequest(WechatEntity entity, int requestCode) {
        // A null entity returns silently: no toast, no event, and requestCode keeps its previous
        // value.
        if (entity == null)
            return;
        WechatPayHelper.requestCode = requestCode;
        // The api from getInstance was created with a null app id, so the entity's app id is
        // registered here before any check or request.
        wxApi.registerApp(entity.getAppid());
        // 判断是否安装了微信客户端
        if(!wxApi.isWXAppInstalled()) {
            ToastUtils.getInstance().showToast("未安装微信，请先安装微信");
            // Posts PayResultEvent(2) before returning, so listeners learn of this failure; the
            // low-version branch below shows a toast but posts no event.
            EventBus.getDefault().post(new PayResultEvent(2));
            return;
        }
        // The client's reported support level is compared with this fixed threshold; anything
        // below it stops the request.
        final boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 620823552;
        if (!isPaySupported) {
            Toast.makeText(context,"您当前微信版本过低，请更后进行支付",Toast.LENGTH_SHORT).show();
            return;
        }

        // Every PayReq field is copied one to one from the server-provided entity; nothing is
        // computed on the device.
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPkg();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign= entity.getSign();
        wxApi.sendReq(req);
    }

    /**
     *@desc: 调起微信小程序充值
     */
    public void launchChargeMiniProgram(WechatEntity entity, int requestCode) {
        WechatPayHelper.requestCode = requestCode;
        // Unlike sendPayRequest, the app id comes from resources rather than the entity, a
        // separate IWXAPI is built, and no installed-client check is made.
        String wxAppId = context.getString(R.string.app_config_wechat_app_key);
        //通过WXAPIFactory工厂获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);

        // entity must be non-null here, since there is no guard as in sendPayRequest.
        String token = entity.getToken();
        String money = entity.getMoney();
        String orderId = entity.getOrderId();

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //填小程序原始id
        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID";
        //拉起小程序页面的可带参路径
        String path = "/pages/app/charge/main"
                + "?token="
                + token
                + "&totalAmount="
                + money
                + "&orderId="
                + orderId;
        // The three values are appended as-is, e.g. token abc, money 10.00, orderId 7 gives
        // /pages/app/charge/main?token=abc&totalAmount=10.00&orderId=7; a null value appears as
        // the text "null".
        req.path = path;
            //可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

}
