package dranonor.travel.passenger.service.socket.message;

import dranonor.travel.passenger.service.socket.message.base.Message;

/**
 * Asks the server for the position of the driver of an order; it answers with a driver position
 * push.
 */
public class GetDriverLocationMessage extends Message {

    private String orderUuid;

    public GetDriverLocationMessage(String orderUuid) {
        super(Type.GET_DRIVER_LOCATION);
        this.orderUuid = orderUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }
}
