package dranonor.travel.passenger.service.socket;

/**
 * The data of an order push: the order it concerns.
 */
public class PushOrderBean {

    private String orderUuid;

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }
}
