/*
 * Turns each incoming push message into an EventBus BusEvent. dispatch copies the operate code and
 * data string into a SocketPushContent and switches on the code. For each known code it parses the
 * data with fastjson into the bean that code carries and posts a BusEvent whose first argument is
 * the event code listeners filter on, followed by an order uuid, a flag or the parsed object.
 * Several push codes share one event code, and codes not listed post nothing.
 */
package dranonor.travel.passenger.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;

import dranonor.travel.passenger.ALS.bean.ALSSyncData;
import dranonor.travel.passenger.ALS.bean.SyncDataBody;
import dranonor.travel.passenger.ALS.utils.GzipUtils;
import dranonor.travel.passenger.client.message.PushCommon;
import dranonor.travel.passenger.data.entity.BankcardPayResult;
import dranonor.travel.passenger.data.entity.BankcardRechargeResult;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.service.socket.PushOrderBean;
import dranonor.travel.passenger.service.socket.PushSystemMsg;
import dranonor.travel.passenger.service.socket.SocketPushContent;
import dranonor.travel.passenger.service.socket.message.PushDriverPositionBean;

/**
 * 消息分发
 *
 */
public class PushDispatcher {

    public static void dispatch(PushCommon pushCommon) {

        // The copy supplies the op code and, for order, position and message pushes, the data; the
        // cases from 40302 on read pushCommon.getData() instead.
        SocketPushContent content = new SocketPushContent();
        content.setOpCode(pushCommon.getOperateCode());
        content.setData(pushCommon.getData());

        switch (content.getOpCode()) {
            // Both codes map to event 101 with the order uuid; each order case dereferences the
            // parsed bean directly, so the data must parse to an object.
            case 10201:
            case 10212:
                PushOrderBean confirmBean = JSON.parseObject(content.getData(), PushOrderBean.class);
                EventBus.getDefault().post(new BusEvent(101, confirmBean.getOrderUuid()));
                break;
            case 10207:
                PushOrderBean departBean = JSON.parseObject(content.getData(), PushOrderBean.class);
                EventBus.getDefault().post(new BusEvent(202, departBean.getOrderUuid()));
                break;
            case 40201:
                PushOrderBean finishBean = JSON.parseObject(content.getData(), PushOrderBean.class);
                EventBus.getDefault().post(new BusEvent(900, finishBean.getOrderUuid()));
                break;
            // Event 102 here carries Boolean.TRUE, which sets it apart from the refresh cases
            // below that post 102 with no payload.
            case 10301:
                EventBus.getDefault().post(new BusEvent(102, Boolean.TRUE));
                break;

            // 刷新页面
            case 10202:
            case 10203:
            case 10204:
            case 10205:
            case 10206:
            case 10209:
            case 10210:
            case 10211:
            case 10215:
                // Nine status codes collapse into one payload-less event 102, so listeners get no
                // order uuid from these pushes.
                EventBus.getDefault().post(new BusEvent(102));
                break;
            case 10217:
                PushOrderBean cancelledBean = JSON.parseObject(content.getData(), PushOrderBean.class);
                EventBus.getDefault().post(new BusEvent(902, cancelledBean.getOrderUuid()));
                break;


            // 司机位置
            case 40301:
                PushDriverPositionBean pushDriverPositionBean = JSON.parseObject(content.getData(),
                        PushDriverPositionBean.class);
                EventBus.getDefault().post(new BusEvent(201,
                        pushDriverPositionBean));
                break;

            // 系统消息
            case 30401:
                PushSystemMsg pushSystemMsg = JSON.parseObject(content.getData(), PushSystemMsg.class);
                EventBus.getDefault().post(new BusEvent(901,
                        pushSystemMsg));
                break;

            // ALS数据同步
            case 40302:
                // The wrapper's data is either a hex string of gzip bytes or plain JSON text, and
                // isZip chooses which.
                SyncDataBody body = JSONObject.parseObject(pushCommon.getData(), SyncDataBody.class);
                String sysData;
                if (body.isZip()) {// 是否解压
                    // The hex text is turned into bytes and decompressed to a string, which is
                    // then parsed like the unzipped case; both branches cast getData() to String,
                    // so a non-string payload throws ClassCastException.
                    sysData = GzipUtils.uncompressToString(GzipUtils.hexToByteArray((String) body.getData()));
                } else {
                    sysData = (String) body.getData();
                }

                ALSSyncData syncData = JSONObject.parseObject(sysData, ALSSyncData.class);

                EventBus.getDefault().post(new BusEvent(9000, syncData));
                break;
            // 银行卡支付结果
            case 10216:
                // Event 1000 carries both the order uuid and the success flag, in that order.
                BankcardPayResult bankcardPayResult = JSON.parseObject(pushCommon.getData(),
                        BankcardPayResult.class);
                EventBus.getDefault().post(new BusEvent(1000,
                        bankcardPayResult.getOrderUuid(),
                        bankcardPayResult.getSuccess()));
                break;
            // 充值结果
            case 40501:
                // Event 2000 carries only the success flag; no order id is forwarded for recharge
                // results.
                BankcardRechargeResult bankcardRechargeResult = JSON.parseObject(pushCommon.getData(),
                        BankcardRechargeResult.class);
                EventBus.getDefault()
                        .post(new BusEvent(2000,
                                bankcardRechargeResult.getSuccess()));
                break;
            default:
				break;
        }
    }
}
