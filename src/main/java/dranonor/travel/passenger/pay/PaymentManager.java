/*
 * Runs alipay payments on a worker thread and hands the result map back through a Handler. The
 * Handler posts a PayResultEvent with 1 for status 9000 and 2 for failure, and only toasts for
 * 8000. The payType field is set by each payment call and read when the result arrives. payWithUms
 * instead passes a reworked request to the chinaums pppay SDK.
 */
package dranonor.travel.passenger.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.a.e;
import com.chinaums.pppay.a.f;

import java.util.Map;

import dranonor.travel.passenger.event.PayResultEvent;
import dranonor.travel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class PaymentManager {
    private static PaymentManager instance;
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_CHECK_RESULT = 2;

    public static final int TYPE_ORDER = 1;
    public static final int TYPE_RECHARGE = 2;

    /**
     * new Handler() binds to the Looper of the thread that constructs the singleton. The first
     * getInstance call therefore needs a Looper thread, and handleMessage runs there rather than
     * on the payment thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    PayResultParser payResult = new PayResultParser((Map<String, String>) msg.obj);
                    String status = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(status, "9000")) {
                        EventBus.getDefault().post(new PayResultEvent(1));
                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(status, "8000")) {
                            // No event is posted for this status, so EventBus subscribers hear
                            // nothing of this outcome.
                            ToastUtils.getInstance().show("支付结果确认中");

                        } else {
                            // 其他值判断为支付失败
                            EventBus.getDefault().post(new PayResultEvent(2));
                            // Only adds a toast for TYPE_RECHARGE. The failure event above is
                            // posted for both types.
                            if (payType == TYPE_RECHARGE)
                                ToastUtils.getInstance().show("充值失败");
                        }
                    }
                    break;
                case MSG_CHECK_RESULT:
                    ToastUtils.getInstance().show("检查结果为：" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    private int payType;

    public static PaymentManager getInstance() {
        if (instance == null) {
            synchronized (PaymentManager.class) {
                if (instance == null)
                    instance = new PaymentManager();
            }
        }
        return instance;
    }

    public void startPay(final Context context, final String payInfo, final int type) {
        this.payType = type;
        // payWithAlipay blocks until alipay returns, so it runs on a new thread and reports only
        // through the handler.
        new Thread(() -> payWithAlipay(context, payInfo)).start();
    }

    private void payWithAlipay(final Context context, final String payInfo) {
        // The cast requires context to be an Activity. Any other Context throws ClassCastException
        // on the worker thread.
        Map<String, String> result = new PayTask((Activity) context).payV2(payInfo, true);
        Message msg = new Message();
        msg.what = MSG_PAY_RESULT;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    public void payWithUms(Context context, String payInfo, int type) {
        this.payType = type;
        // If payInfo has no appPayRequest object, getJSONObject returns null and the put below
        // throws.
        JSONObject jsonObject = JSON.parseObject(payInfo).getJSONObject("appPayRequest");
        // Any appScheme already in the request is replaced before the object is serialized again.
        jsonObject.put("appScheme", "limaocxandroid");
        f appPayRequest = new f();
        appPayRequest.q = "04";
        appPayRequest.p = jsonObject.toJSONString();

        e.a(context).a(appPayRequest);
    }
}
