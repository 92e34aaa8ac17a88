/*
 * Turns one decoded socket push into an EventBus event. The push's opCode picks the case, fastjson
 * parses the data string into the matching bean, and a BusEvent is posted on the default bus. That
 * event carries a type number together with an order uuid or a driver position.
 * WebSocketConnection calls this after it acknowledges the push. Codes with no case here are
 * dropped silently.
 */
package dranonor.travel.passenger.service.socket;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;

import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.service.socket.message.PushDriverPositionBean;

import org.greenrobot.eventbus.EventBus;

public class PushDispatcher {

    public static void dispatchPush(SocketPushContent socketPushContent) {
        switch (socketPushContent.getOpCode()) {

            // Both codes post type 101 with the order uuid. A null or unparsable data string
            // throws here, and the exception propagates to the caller
            // (WebSocketConnection.dispatchMessage catches it).
            case OpCode.OP_1010:
            case OpCode.OP_10201: {
                PushOrderBean pushOrderBean = JSON.parseObject(socketPushContent.getData(), PushOrderBean.class);
                EventBus.getDefault().post(new BusEvent(101, pushOrderBean.getOrderUuid()));
            }
            break;

            // These codes never read their payload. Each one posts a bare type 102 event.
            case OpCode.OP_1009:
            case OpCode.OP_3004:
            case OpCode.OP_3005:
            case OpCode.OP_10202:
            case OpCode.OP_10203:
            case OpCode.OP_10204:
            case OpCode.OP_10205:
            case OpCode.OP_10206:
            case OpCode.OP_10209:
            case OpCode.OP_10210:
            case OpCode.OP_10211:
                EventBus.getDefault().post(new BusEvent(102));
                break;

            // Same parse as above, but the event is posted as type 202.
            case OpCode.OP_1012: {
                PushOrderBean pushOrderBean2 = JSON.parseObject(socketPushContent.getData(), PushOrderBean.class);
                EventBus.getDefault().post(new BusEvent(202, pushOrderBean2.getOrderUuid()));
            }
            break;

            case OpCode.OP_40201: {
                PushOrderBean pushOrderBeanAls = JSON.parseObject(socketPushContent.getData(), PushOrderBean.class);
                EventBus.getDefault().post(new BusEvent(900, pushOrderBeanAls.getOrderUuid()));
            }
            break;


            // The position sits in a nested bean. Its latitude and longitude become an AMap
            // LatLng, posted as type 201. A missing nested object throws NullPointerException.
            case OpCode.OP_40301: {
                PushDriverPositionBean driverPositionBean =
                        JSON.parseObject(socketPushContent.getData(), PushDriverPositionBean.class);
                LatLng latLng = new LatLng(
                        driverPositionBean.getDriverPositionBean().getLat(),
                        driverPositionBean.getDriverPositionBean().getLng()
                );
                EventBus.getDefault().post(new BusEvent(201, latLng));
            }
            break;


        }
    }
}
